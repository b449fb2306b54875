/*
 * Carries one booking record read from JSON by Gson, which matches each field to the key named in
 * its annotation. Every value, including coordinates, fares and dates, stays a String, so callers
 * parse numbers themselves; a key absent from the JSON leaves its field null.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class BookIdModel {
    @SerializedName("book_id")
    public String book_id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("provider_id")
    public String provider_id;
    @SerializedName("pickup_address")
    public String pickup_address;
    /**
     * Coordinates arrive as text and need parsing, with a null or non-numeric check, before any
     * use as numbers.
     */
    @SerializedName("pickup_lat")
    public String pickup_lat;
    @SerializedName("pickup_lang")
    public String pickup_lang;
    @SerializedName("drop_addr")
    public String drop_addr;
    @SerializedName("drop_lat")
    public String drop_lat;
    @SerializedName("drop_lang")
    public String drop_lang;
    @SerializedName("estimate_fare")
    public String estimate_fare;
    @SerializedName("estimate_distance")
    public String estimate_distance;
    @SerializedName("estimate_time")
    public String estimate_time;
    @SerializedName("is_status_ride")
    public String is_status_ride;
    @SerializedName("is_cancelride_userid")
    public String is_cancelride_userid;
    /**
     * Date and time fields keep whatever format the server sends; nothing here parses them.
     */
    @SerializedName("cdate")
    public String cdate;
    @SerializedName("is_request_job")
    public String is_request_job;
    @SerializedName("is_schedule")
    public String is_schedule;
    @SerializedName("schedule_date")
    public String schedule_date;
    @SerializedName("schedule_time")
    public String schedule_time;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    @SerializedName("photo")
    public String photo;
    @SerializedName("cat_min")
    public String cat_min;
    @SerializedName("cat_km")
    public String cat_km;
    @SerializedName("cat_fare")
    public String cat_fare;
    /**
     * Read independently of book_id; the two keys are separate values.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("user_rating")
    public String user_rating;
}
