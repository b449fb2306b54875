/*
 * Holds one ride shown on the dashboard, read from JSON by Gson with every value kept as a string.
 * It combines booking fields such as addresses, coordinates, estimates and scheduling with contact
 * fields and a second coordinate pair at the end, all at a single level with no nested objects.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class DashboardRideModel {
    @SerializedName("book_id")
    public String book_id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("vehical_type_id")
    public String vehical_type_id;
    @SerializedName("pickup_address")
    public String pickup_address;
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
    @SerializedName("cdate")
    public String cdate;
    @SerializedName("is_request_job")
    public String is_request_job;
    @SerializedName("payment_type")
    public String payment_type;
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
    /**
     * These keys are spelled latitide and langitude in the JSON and must stay that way for Gson to
     * match them; they are separate from the pickup and drop coordinates.
     */
    @SerializedName("latitide")
    public String latitide;
    @SerializedName("langitude")
    public String langitude;
}
