/*
 * Holds one subcategory entry from JSON, with its name in two fields and all other values as
 * strings.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class GetSubCat_ArModel {
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("parent_category_id")
    public String parent_category_id;
    @SerializedName("category_name")
    public String category_name;
    @SerializedName("category_name_ar")
    public String category_name_ar;
    @SerializedName("category_image")
    public String category_image;
    @SerializedName("is_tranpotation")
    public String is_tranpotation;
    @SerializedName("category_type")
    public String category_type;
    @SerializedName("category_status")
    public String category_status;
    @SerializedName("cdate")
    public String cdate;
    /**
     * Local selection flag with no annotation; it starts false, and Gson would fill it only from a
     * key literally named isChecked.
     */
    public boolean isChecked = false;
}
