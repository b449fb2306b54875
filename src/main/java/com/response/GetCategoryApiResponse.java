/*
 * Server reply listing categories: a status, a message and the array under the JSON key Response,
 * one GetCategoryApiModel per entry.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.GetCategoryApiModel;
import java.util.ArrayList;

public class GetCategoryApiResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public ArrayList<GetCategoryApiModel> Response;
}
