/*
 * Server reply for one trip's details: a status, a message and the trip object under the JSON key
 * Response.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.CurrentTripsResponseArrModel;

public class TripDetailResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public CurrentTripsResponseArrModel Response;
}
