/*
 * Sets up process-wide state when the application starts and offers static helpers that the
 * screens call. onCreate reads the server base address from a string resource into WEB_URL,
 * creates the shared preferences wrapper and initialises Fresco, so code that uses WEB_URL,
 * sharePrefrences or Fresco images relies on it having run. The constants name the op values sent
 * to the API, the user types and the status labels indexed by trip status code. The helpers cover
 * logging, snackbars, toasts, fonts, plain-text request bodies, a connectivity check, activity
 * starts and finishes, keyboard hiding, bitmap scaling and date reformatting.
 */
package com.dorrinex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.utils.SharePrefrences;

import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <h4>App</h4>
 * <p>The Application: server settings, preferences and the helpers every screen uses</p>
 */
public class App extends Application {

    /**
     * Empty until onCreate fills it from the strWebUrl resource.
     */
    public static String WEB_URL = "";

    /**
     * Operation names passed as the op argument of API calls, for example OP_TRIP_DETAIL in the
     * trip detail request.
     */
    public static final String OP_LOGIN_USER_API = "login";
    public static final String OP_SOCIAL_LOGIN_API = "social_login";
    public static final String OP_GET_OTP = "send_otp";
    public static final String OP_OTP_VARIFIED_API = "otp_verified";
    public static final String OP_PHONE_VALIDATE_API = "phone_number_valid";
    public static final String OP_GET_COUNTRY_LIST_API = "country_list";
    public static final String OP_UPDATE_PROVIDER = "update_provider";
    public static final String OP_GET_PROVIDER_CURRENT_HISTORY_API = "provider_current_history";
    public static final String OP_GET_PROVIDER_PAST_HISTORY_API = "provider_past_history";
    public static final String OP_GET_USER_INFO_BY_USER_ID = "book_detail_for_new_request";
    public static final String OP_RIDE_REJECT_PROVIDER = "ride_reject_provider";
    public static final String OP_START_FINISH_RIDE_API = "start_finish_ride";
    public static final String OP_PAYMENT_DONE_RIDE_API = "payment_done";
    public static final String OP_GET_NOTIFICATION_PROVIDER_LIST = "notification_provider_list";
    public static final String OP_UPDATE_DEVICE_TOKEN = "update_device_token";
    public static final String OP_ONLINE_OFFLINE = "online_offline";
    public static final String OP_CUSTOMER_LIST_DASHBOARD = "customer_list_dashboard";
    public static final String OP_BOOK_DETAIL = "book_detail";
    public static final String OP_ACCEPT_REJECT_PROVIDER = "accept_reject_provider";
    public static final String OP_ARRIVE_AT_LOCATION = "arrive_at_location";
    public static final String OP_TRIP_DETAIL = "trip_detail";
    public static final String singup_provider = "singup_provider";
    public static final String forgetpassword = "forgetpassword";
    public static final String get_category_api = "get_category_api";
    public static final String get_sub_category_api = "get_sub_category_api";
    public static final String vahical_type_api = "vahical_type_api";
    public static final String edit_provider_api = "edit_provider_api";

    public static final String TRUE = "true";
    public static final String NORMAL_USERTYPE = "normal";
    public static final String FB_USERTYPE = "facebook";
    public static final String GOOGLE_USERTYPE = "google";
    public static final String PROVIDER_USERTYPE = "provider";

    /**
     * Labels indexed by trip status code 0 to 6 in showActions. STATUS_2 is a prefix that gets
     * completed with who cancelled.
     */
    public static final String STATUS_0 = "New Request";
    public static final String STATUS_1 = "Accepted";
    public static final String STATUS_2 = "Cancelled by";
    public static final String STATUS_3 = "Started";
    public static final String STATUS_4 = "Finished";
    public static final String STATUS_5 = "Payment Received";
    public static final String STATUS_6 = "Rated";
    public static final String STATUS_NO_ACCESS = "Not Accessible";
    /**
     * Ends with a space so that an amount can be appended directly.
     */
    public static final String _RS = "\u20B9 ";
    public static final String APP_NOTIFICATION = "Notifications";

    /**
     * Static and null until onCreate runs. Screens read and write preferences through it.
     */
    public static SharePrefrences sharePrefrences;
    static String TAG = "==App==";

    @Override
    public void onCreate() {
        try {
            super.onCreate();
            WEB_URL = getString(R.string.strWebUrl);
            sharePrefrences = new SharePrefrences(this);
            // Fresco has to be initialised before any drawee view loads an image.
            Fresco.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLog(String strMessage) {
        Log.d(TAG, strMessage);
    }

    public static void showLog(String strTag, String strMessage) {
        // Concatenating with "" turns a null message into the text null, since Log does not accept
        // a null message.
        Log.d(strTag, "" + strMessage);
    }

    public static void showLogTAG(String strMessage) {
        // Info level under the App tag; screens pass their own tag as the message.
        Log.i(TAG, strMessage);
    }

    public static void showLogApi(String strMessage) {
        Log.v("==Api==", strMessage);
    }

    public static void showLogResponce(String strTag, String strMessage) {
        Log.v(strTag, strMessage);
    }

    public static void showSnackBar(View view, String strMessage) {
        try {
            // Exceptions, such as when no suitable parent for the snackbar is found, are printed
            // and swallowed.
            Snackbar.make(view, strMessage, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showSnackBarWithAction(View view, String strMessage, String strAction) {
        try {
            // Indefinite, so it stays until its action is tapped, which dismisses it.
            final Snackbar snackbar = Snackbar.make(view, strMessage, Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(strAction, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbar.dismiss();
                }
            });
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastLong(Context context, String strMessage) {
        Toast.makeText(context, strMessage, Toast.LENGTH_LONG).show();
    }

    public static Typeface getREG() {
        return Typeface.DEFAULT;
    }

    public static Typeface getBOLD() {
        return Typeface.DEFAULT_BOLD;
    }

    public static RequestBody get_RequestBody(String strValue) {
        // A null value becomes an empty text/plain part rather than failing.
        return RequestBody.create(MediaType.parse("text/plain"), strValue == null ? "" : strValue);
    }

    public static boolean isInternetAvail(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null and counts as offline; a network that exists but is not
        // connected also gives false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void myStartActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static void myFinishActivity(Activity activity) {
        activity.finish();
    }

    public static void myFinishActivityRefresh(Activity activity, Intent intent) {
        // CLEAR_TOP finishes any activities above an existing instance of the target, and the
        // current activity is then finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void hideSoftKeyboardMy(Activity activity) {
        try {
            // Without a focused view there is no window token to hide the keyboard from, so
            // nothing happens.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int maxSize) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scales so that the longer side equals maxSize, keeping the ratio. With maxSize 400,
        // 800×600 gives a ratio of 1.33 and 400×300, and 600×800 gives 300×400. A square takes the
        // else branch and becomes maxSize on both sides.
        float ratio = (float) width / (float) height;
        if (ratio > 1) {
            width = maxSize;
            // The cast truncates: 1000×333 with maxSize 300 gives a height of 99.9, which becomes
            // 99.
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static String getddMMMyyyyFromCDate(String strCDate) {
        return formatDate(strCDate, "yyyy-MM-dd HH:mm:ss", "dd MMM yyyy");
    }

    public static String getAMPMTimeFromCDate(String strCDate) {
        return formatDate(strCDate, "yyyy-MM-dd HH:mm:ss", "hh:mm a");
    }

    public static String getAMPMTime(String strTime) {
        return formatDate(strTime, "HH:mm", "hh:mm a");
    }

    static String formatDate(String strDate, String strFrom, String strTo) {
        try {
            // Parses with the source pattern and formats with the target, both in English so month
            // names and AM/PM do not follow the device locale. For example, getAMPMTime turns
            // "14:05" into "02:05 PM".
            return new SimpleDateFormat(strTo, Locale.ENGLISH).format(new SimpleDateFormat(strFrom, Locale.ENGLISH).parse(strDate));
        } catch (Exception e) {
            e.printStackTrace();
            // Unparsable input is returned unchanged, so callers show the raw text instead of
            // failing.
            return strDate;
        }
    }
}
