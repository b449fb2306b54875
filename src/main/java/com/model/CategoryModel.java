/*
 * Groups three category identifiers as strings; the constructor sets them all, and passing null
 * replaces the empty-string defaults.
 */
package com.model;

public class CategoryModel {
    public String main_cat_id = "";
    public String category_id = "";
    public String sub_category_id = "";
    public CategoryModel(String main_cat_id, String category_id,String sub_category_id) {
        this.main_cat_id = main_cat_id;
        this.category_id = category_id;
        this.sub_category_id = sub_category_id;
    }
}
