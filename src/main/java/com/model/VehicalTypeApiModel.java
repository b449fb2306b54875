/*
 * One vehicle type, an id and a label, as Gson reads it from the server's JSON.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class VehicalTypeApiModel {
    @SerializedName("vahical_type_id")
    public String vahical_type_id;
    @SerializedName("vahical_type")
    public String vahical_type;
}
