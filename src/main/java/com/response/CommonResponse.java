/*
 * The bare status and message that the server returns, mapped by Gson.
 */
package com.response;

import com.google.gson.annotations.SerializedName;

public class CommonResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
}
