package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <h4>SharePrefrences</h4>
 * <p>The provider's stored values (App.sharePrefrences), kept in the app's SharedPreferences</p>
 */
public class SharePrefrences {

    SharedPreferences sharedPreferences;

    public SharePrefrences(Context context) {
        sharedPreferences = context.getSharedPreferences("dorrinex_pref", Context.MODE_PRIVATE);
    }

    public void setPref(String strKey, String strValue) {
        sharedPreferences.edit().putString(strKey, strValue).apply();
    }

    /** Returns "" for a key never set: callers compare the result without a null check. */
    public String getStringPref(String strKey) {
        return sharedPreferences.getString(strKey, "");
    }

    public void clearPref() {
        sharedPreferences.edit().clear().apply();
    }
}
