/*
 * Server reply listing subcategories: a status, a message and the array under the JSON key
 * Response, one GetSubCategoryApiModel per entry.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.GetSubCategoryApiModel;
import java.util.ArrayList;

public class GetSubCategoryApiResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public ArrayList<GetSubCategoryApiModel> Response;
}
