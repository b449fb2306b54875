/*
 * Holds the online flag from a JSON response, as a string.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class OnlineOfflineModel {
    @SerializedName("is_online")
    public String is_online;
}
