/*
 * Server reply to a login: a status, a message and the account data under the JSON key Response.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.LoginModel;

public class LoginResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public LoginModel Response;
}
