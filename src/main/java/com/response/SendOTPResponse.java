package com.response;

import com.google.gson.annotations.SerializedName;

public class SendOTPResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public OTPModel Response;

    public class OTPModel {
        @SerializedName("otp")
        public String otp;
    }
}
