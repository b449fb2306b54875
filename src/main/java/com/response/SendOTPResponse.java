package com.response;

import com.google.gson.annotations.SerializedName;

public class SendOTPResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    /**
     * The key is "Response" with a capital R. Gson matches names exactly, so a lowercase key would
     * leave this null.
     */
    @SerializedName("Response")
    public OTPModel Response;

    /** The code itself goes to the phone only, never in this answer. */
    public class OTPModel {
    }
}
