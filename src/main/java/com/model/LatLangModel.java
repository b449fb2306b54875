/*
 * Pairs two coordinate strings, both set through the constructor.
 */
package com.model;

public class LatLangModel {
    public String lat = "";
    public String lang = "";

    public LatLangModel(String lat, String lang) {
        this.lat = lat;
        this.lang = lang;
    }
}
