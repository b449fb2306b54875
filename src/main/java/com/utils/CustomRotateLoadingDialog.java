/*
 * A dialog with no title that the user can't cancel, showing a spinner and a message from its own
 * layout. startRotateLoading and dismissRotateLoading only show or hide the spinner and set the
 * flag that isStartLoding reports; showing or closing the dialog itself is still up to the caller.
 */
package com.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorrinex.R;

/**
 * <h4>CustomRotateLoadingDialog</h4>
 * <p>The loading dialog shown while a server call runs</p>
 */
public class CustomRotateLoadingDialog extends Dialog {

    ProgressBar progressBar;
    TextView tvMessage;
    boolean isStartLoding = false;

    public CustomRotateLoadingDialog(Context context) {
        super(context);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rotate_loading);
        setCancelable(false);
        progressBar = findViewById(R.id.progressBar);
        tvMessage = findViewById(R.id.tvMessage);
    }

    public void startRotateLoading() {
        isStartLoding = true;
        progressBar.setVisibility(View.VISIBLE);
    }

    public void dismissRotateLoading() {
        isStartLoding = false;
        progressBar.setVisibility(View.GONE);
    }

    public boolean isStartLoding() {
        return isStartLoding;
    }

    public void setMessage(String strMessage, String strSubMessage) {
        // The two parts are joined with no separator, so any space must already be in one of them.
        tvMessage.setText(strMessage + strSubMessage);
    }
}
