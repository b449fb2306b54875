/*
 * Holds one country entry read from JSON by Gson, with every value as a string, including the
 * numeric codes and phone_valid; missing keys stay null.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class CountryListModel {
    @SerializedName("id")
    public String  id;
    @SerializedName("name")
    public String name;
    @SerializedName("nicename")
    public String nicename;
    @SerializedName("iso3")
    public String iso3;
    @SerializedName("numcode")
    public String numcode;
    @SerializedName("phonecode")
    public String phonecode;
    @SerializedName("phone_valid")
    public String phone_valid;
    @SerializedName("flag")
    public String flag;
}
