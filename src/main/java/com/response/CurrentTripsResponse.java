/*
 * Server reply for current trips: a status, a message and one trips object from the JSON key
 * Response.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.CurrentTripsModel;

public class CurrentTripsResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public CurrentTripsModel currentTripsList;
}
