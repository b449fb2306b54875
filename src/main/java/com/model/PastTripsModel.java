/*
 * Describes one past trip, read from JSON by Gson. Unlike the current-trips element, the booking
 * fields sit at the top level, and only the customer details and rating are nested objects filled
 * into the inner classes below. All leaf values are strings, and a missing nested object leaves
 * its field null.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class PastTripsModel {
    @SerializedName("book_id")
    public String book_id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("main_cat_id")
    public String main_cat_id;
    @SerializedName("child_cat_id")
    public String child_cat_id;
    @SerializedName("sub_cat_id")
    public String sub_cat_id;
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
    @SerializedName("is_cancelride_userid")
    public String is_cancelride_userid;
    @SerializedName("cdate")
    public String cdate;
    @SerializedName("vehical_type_id")
    public String vehical_type_id;
    @SerializedName("is_transpotation")
    public String is_transpotation;
    @SerializedName("is_request_job")
    public String is_request_job;
    /**
     * Not present in CurrentTripsResponseArrModel's booking object; held as a string like the
     * other flags.
     */
    @SerializedName("is_auto_cancel")
    public String is_auto_cancel;
    @SerializedName("payment_type")
    public String payment_type;
    @SerializedName("is_schedule")
    public String is_schedule;
    @SerializedName("schedule_date")
    public String schedule_date;
    @SerializedName("schedule_time")
    public String schedule_time;
    /**
     * The key customer_info maps to a differently named field, so only the annotation value has to
     * match the server.
     */
    @SerializedName("customer_info")
    public PastCustomerInfoModel customerInfoModel;
    /**
     * Case-sensitive key; Rating must keep its capital R to be read.
     */
    @SerializedName("Rating")
    public RattingModel Rating;

    /**
     * Same keys as CurrentTripsResponseArrModel.ProviderInfoModel but a separate type, so values
     * cannot be passed between the two without copying.
     */
    public class PastCustomerInfoModel{
        @SerializedName("provider_history_id")
        public String provider_history_id;
        @SerializedName("book_id")
        public String book_id;
        @SerializedName("user_id")
        public String user_id;
        @SerializedName("provider_id")
        public String provider_id;
        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        public String phone;
        @SerializedName("email")
        public String email;
        @SerializedName("photo")
        public String photo;
        @SerializedName("is_request_job")
        public String is_request_job;
        @SerializedName("is_cancelride_id")
        public String is_cancelride_id;
        @SerializedName("is_status_ride")
        public String is_status_ride;
        @SerializedName("cdate")
        public String cdate;
    }

    /**
     * Its own rating type, not the one in CurrentTripsResponseArrModel, even though both hold one
     * string.
     */
    public class RattingModel{
        @SerializedName("rating")
        public String rating;
    }
}
