/*
 * Server reply listing countries: a status, a message, and the JSON array under Response, read
 * into countryList.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.CountryListModel;
import java.util.ArrayList;

public class CountryListResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public ArrayList<CountryListModel> countryList;
}
