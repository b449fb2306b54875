/*
 * A subcategory as Gson maps it from JSON: its id, its parent category's id, its name and a nested
 * list read from the key category_ar.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetSubCategoryApiModel {
    @SerializedName("category_id")
    public String category_id;
    @SerializedName("parent_category_id")
    public String parent_category_id;
    @SerializedName("category_name")
    public String category_name;
    @SerializedName("category_ar")
    public ArrayList<GetSubCat_ArModel> Arraycategory_ar;
}
