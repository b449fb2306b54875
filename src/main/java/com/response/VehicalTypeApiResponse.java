/*
 * Server reply listing vehicle types: a status, a message and the array under the JSON key
 * Response, one model per entry.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.VehicalTypeApiModel;
import java.util.ArrayList;

public class VehicalTypeApiResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public ArrayList<VehicalTypeApiModel> Response;
}
