/*
 * Holds the string keys used for SharedPreferences entries and intent extras, plus one helper that
 * loads an image URL into a Fresco SimpleDraweeView at a requested decode size. Each key's value
 * equals its own name, so a stored entry can be traced back to the constant that wrote it.
 */
package com.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * <h4>Constants</h4>
 * <p>Intent and preference keys, and the Fresco image helper</p>
 */
public class Constants {

    /**
     * An intent extra key. ActOTP is opened with it set to "ActLogin".
     */
    public static final String ITAG_FROM = "ITAG_FROM";
    /**
     * Compared with App.TRUE. It stays "" until login or OTP verification completes.
     */
    public static final String isLogin = "isLogin";
    public static final String strUserId = "strUserId";
    public static final String strUserFullName = "strUserFullName";
    public static final String strUserEmail = "strUserEmail";
    public static final String strUserPhoneNo = "strUserPhoneNo";
    /**
     * The login and OTP tests expect this entry to stay empty after a successful login.
     */
    public static final String strUserPassword = "strUserPassword";
    public static final String strUserPic = "strUserPic";
    public static final String strUserType = "strUserType";
    public static final String strUserFBId = "strUserFBId";
    public static final String strUserGId = "strUserGId";
    public static final String strUserSocialType = "strUserSocialType";
    public static final String strUserSocialImageSDCardPath = "strUserSocialImageSDCardPath";
    public static final String strIsVerified = "strIsVerified";
    public static final String strUserServceApiList = "strUserServceApiList";
    public static final String strDeviceId = "strDeviceId";
    /**
     * Going online on the dashboard stores "1" under this key.
     */
    public static final String strMenuSelectedId = "strMenuSelectedId";
    /**
     * An intent extra naming the booking to show in ActDashboard or ActTripsDetails.
     */
    public static final String strBookingId = "strBookingId";
    /**
     * Sent together with strBookingId when the dashboard is opened for a specific booking.
     */
    public static final String strTempUserId = "strTempUserId";
    public static final String strProviderHistoryId = "strProviderHistoryId";
    public static final String strNotificationMessage = "strNotificationMessage";
    public static final String strNotiProviderHistoryId = "strNotiProviderHistoryId";
    public static final String strNotiBookID = "strNotiBookID";
    public static final String strNotiUserId = "strNotiUserId";
    public static final String strNotiProviderId = "strNotiProviderId";

    /**
     * width and height set the decode size, not the view size.
     */
    public static void setFrescoImageToImageView(SimpleDraweeView simpleDraweeView, String strUrl, int width, int height) {
        try {
            // Passing the old controller lets Fresco reuse it instead of building a fresh one for
            // each call.
            simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(strUrl))
                            .setResizeOptions(new ResizeOptions(width, height))
                            .build())
                    .build());
        } catch (Exception e) {
            // Any exception, such as one from parsing the URL, is only printed. Because
            // setController runs last, the view keeps its current controller when this happens.
            e.printStackTrace();
        }
    }
}
