/*
 * Holds one notification entry read from JSON by Gson: the message text, its date and the booking,
 * user, provider and status identifiers it refers to, all as strings.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class NotificationListModel {
    @SerializedName("book_id")
    public String book_id;
    @SerializedName("user_id")
    public String user_id;
    @SerializedName("provider_id")
    public String provider_id;
    @SerializedName("provider_history_id")
    public String provider_history_id;
    @SerializedName("is_status_ride")
    public String is_status_ride;
    @SerializedName("notification_id")
    public String notification_id;
    @SerializedName("msg")
    public String msg;
    @SerializedName("cdate")
    public String cdate;
}
