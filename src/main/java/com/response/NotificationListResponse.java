/*
 * Server reply listing notifications: a status, a message, and the JSON array under Response, read
 * into the field notificationList.
 */
package com.response;

import com.google.gson.annotations.SerializedName;
import com.model.NotificationListModel;
import java.util.ArrayList;

public class NotificationListResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("Response")
    public ArrayList<NotificationListModel> notificationList;
}
