/*
 * Server reply for one booking's details: a status, a message and the booking read from the JSON
 * key Response.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.BookIdModel;

public class BookIdDetailResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public BookIdModel Response;
}
