/*
 * Server reply after a provider's profile is edited: a status, a message and the updated profile
 * under Response.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.EditProviderApiModel;

public class EditProviderApiResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public EditProviderApiModel Response;
}
