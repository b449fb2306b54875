/*
 * Server reply to going online or offline: a status, a message and the result object under the
 * JSON key Response.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.OnlineOfflineModel;

public class OnlineOfflineResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public OnlineOfflineModel Response;
}
