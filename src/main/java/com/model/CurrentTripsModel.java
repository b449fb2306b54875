/*
 * Current-trips response: a busy flag as text plus the trip list, null when its key is absent.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CurrentTripsModel {
    @SerializedName("is_driver_busy")
    public String is_driver_busy;
    @SerializedName("Response_arr")
    public ArrayList<CurrentTripsResponseArrModel> Response_arr;
}
