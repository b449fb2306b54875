/*
 * One category, an id and a name, as Gson reads it from the server's JSON keys.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class GetCategoryApiModel {
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("category_name")
    public String category_name;
}
