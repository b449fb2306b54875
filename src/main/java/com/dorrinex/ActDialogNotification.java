/*
 * Shows a dialog-style screen with a notification message from the launching intent, then sends
 * the user on. onCreate binds the views, copies up to four string extras into fields, applies
 * fonts and displays the message. The Show button passes the stored provider-history, booking and
 * user ids to the dashboard when a booking id is present, or to the notification list otherwise.
 * Cancel and Back both close the screen through the app helper.
 */
package com.dorrinex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.utils.Constants;

public class ActDialogNotification extends Activity {
    String TAG = "==ActDialogNotification==";
    @BindView(R.id.tvAppName)
    TextView tvAppName;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvShow)
    TextView tvShow;

    //Get Intent Data
    String strNotificationMessage = "";
    /**
     * The intent fields default to an empty string, so a missing or empty extra leaves them empty
     * rather than null; showClick relies on this when it tests the booking id.
     */
    String strNotiProviderHistoryId = "";
    String strNotiBookID = "";
    String strNotiUserId = "";

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Touches outside the dialog window do not dismiss it, so only Cancel, Show or Back
            // leave the screen.
            setFinishOnTouchOutside(false);
            setContentView(R.layout.act_dialog_notification);
            App.showLogTAG(TAG);
            ButterKnife.bind(this);

            // Extras must be read before the message is set below; with no message extra the view
            // shows an empty string.
            getIntentData();
            setFonts();

            tvMessage.setText(strNotificationMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //TODO GET Intent DATA
    private void getIntentData() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Each key is copied only when its value is non-null and non-empty, so an extra
                // sent as an empty string keeps the field's default.
                if (bundle.getString(Constants.strNotificationMessage) != null && bundle.getString(Constants.strNotificationMessage).length() > 0) {
                    strNotificationMessage = bundle.getString(Constants.strNotificationMessage);
                    App.showLog(TAG + " ==strNotificationMessage== " + strNotificationMessage);
                }
                if (bundle.getString(Constants.strNotiProviderHistoryId) != null && bundle.getString(Constants.strNotiProviderHistoryId).length() > 0) {
                    strNotiProviderHistoryId = bundle.getString(Constants.strNotiProviderHistoryId);
                    App.showLog(TAG + " ==strNotiProviderHistoryId== " + strNotiProviderHistoryId);
                }
                if (bundle.getString(Constants.strNotiBookID) != null && bundle.getString(Constants.strNotiBookID).length() > 0) {
                    strNotiBookID = bundle.getString(Constants.strNotiBookID);
                    App.showLog(TAG + " ==strNotiBookID== " + strNotiBookID);
                }
                if (bundle.getString(Constants.strNotiUserId) != null && bundle.getString(Constants.strNotiUserId).length() > 0) {
                    strNotiUserId = bundle.getString(Constants.strNotiUserId);
                    App.showLog(TAG + " ==strNotiUserId== " + strNotiUserId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //TODO SET FONTS
    private void setFonts() {
        try {
            tvAppName.setTypeface(App.getREG());
            tvMessage.setTypeface(App.getREG());
            tvCancel.setTypeface(App.getREG());
            tvShow.setTypeface(App.getREG());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //TODO CANCEL_CLICK
    @OnClick(R.id.tvCancel)
    void cancelClick() {
        onBackPressed();
    }

    @OnClick(R.id.tvShow)
    void showClick() {
        try {
            // A non-empty booking id opens the dashboard, otherwise the notification list opens.
            // Both intents carry the same three ids, so the else branch passes an empty booking
            // id.
            if (strNotiBookID != null && strNotiBookID.length() > 0) {
                Intent intent = new Intent(ActDialogNotification.this, ActDashboard.class);
                intent.putExtra(Constants.ITAG_FROM, "ActDialogNotification");
                intent.putExtra(Constants.strProviderHistoryId, strNotiProviderHistoryId);
                intent.putExtra(Constants.strBookingId, strNotiBookID);
                intent.putExtra(Constants.strTempUserId, strNotiUserId);
                // This screen is finished before the next one is started, so it is not left behind
                // the new screen.
                finish();
                App.myStartActivity(ActDialogNotification.this, intent);
            } else {
                Intent intent = new Intent(ActDialogNotification.this, ActNotification.class);
                intent.putExtra(Constants.ITAG_FROM, "ActDialogNotification");
                intent.putExtra(Constants.strProviderHistoryId, strNotiProviderHistoryId);
                intent.putExtra(Constants.strBookingId, strNotiBookID);
                intent.putExtra(Constants.strTempUserId, strNotiUserId);
                finish();
                App.myStartActivity(ActDialogNotification.this, intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Cancel also ends up here through onBackPressed, so both exits use the app's finish
        // helper.
        App.myFinishActivity(ActDialogNotification.this);
    }
}
