/*
 * Gson fills these public string fields from one provider service entry in JSON. Each field takes
 * the key of the same name, and "vehical_no" is spelled exactly that way.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class ProviderServiceInfoModel {
    @SerializedName("main_cat_id")
    public String main_cat_id;
    @SerializedName("main_cat_name")
    public String main_cat_name;
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("address")
    public String address;
    @SerializedName("shop_name")
    public String shop_name;
    @SerializedName("vehical_no")
    public String vehical_no;
    @SerializedName("license_no")
    public String license_no;
    @SerializedName("city")
    public String city;
}
