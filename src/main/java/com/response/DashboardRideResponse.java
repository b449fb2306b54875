/*
 * Server reply for the dashboard: a status, a message and the array of ride entries under the JSON
 * key Response.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.DashboardRideModel;
import java.util.ArrayList;

public class DashboardRideResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public ArrayList<DashboardRideModel> Response;
}
