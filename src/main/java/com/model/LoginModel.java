/*
 * Holds the user account returned at login, read from JSON by Gson with every value as a string;
 * it has the same keys as EditProviderApiModel except created_date and the service list.
 */
package com.model;

import com.google.gson.annotations.SerializedName;

public class LoginModel {
    /**
     * The id key lands in user_id, so code reading the account id uses this field.
     */
    @SerializedName("id")
    public String user_id;
    @SerializedName("name")
    public String name;
    @SerializedName("password")
    public String password;
    @SerializedName("socialtype")
    public String socialtype;
    @SerializedName("is_varified")
    public String is_varified;
    @SerializedName("facebookid")
    public String facebookid;
    @SerializedName("googleid")
    public String googleid;
    @SerializedName("device_token")
    public String device_token;
    @SerializedName("device_type")
    public String device_type;
    @SerializedName("latitide")
    public String latitide;
    @SerializedName("langitude")
    public String langitude;
    @SerializedName("status")
    public String status;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("photo")
    public String photo;
    @SerializedName("address")
    public String address;
    @SerializedName("user_type")
    public String user_type;
}
