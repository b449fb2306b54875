/*
 * Server reply listing past trips: a status, a message, and the JSON array under Response, read
 * into pastTripsList.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.PastTripsModel;
import java.util.ArrayList;

public class PastTripsResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public ArrayList<PastTripsModel> pastTripsList;
}
