/*
 * Presents an incoming ride request as a dialog with a pickup address and a circular countdown,
 * and lets the provider accept it or let it lapse. onCreate builds the Retrofit client and loading
 * dialog, reads the request's ids from the intent, and one second later fetches the booking
 * details. A successful detail response fills in the address and, after another second, starts a
 * 32-second countdown; if the countdown runs out before an accept response arrives, the dashboard
 * opens. Accept sends the booking id, the requesting user id, the stored provider id and status
 * "1"; any response with a status clears all notifications, blocks the timeout navigation and
 * opens the dashboard.
 */
package com.dorrinex;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.api.ApiService;
import com.google.gson.Gson;
import com.model.BookIdModel;
import com.response.BookIdDetailResponse;
import com.response.CommonResponse;
import com.utils.CircularImageView;
import com.utils.Constants;
import com.utils.CustomRotateLoadingDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActDialogNotificationAlarmForNewReq extends Activity {
    //TODO Declare Variables
    String TAG = "==ActDialogNotificationAlarmForNewReq==";
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @BindView(R.id.ivMap)
    CircularImageView ivMap;

    @BindView(R.id.tvPickupAddress)
    TextView tvPickupAddress;

    @BindView(R.id.tvAccept)
    TextView tvAccept;

    @BindView(R.id.progressBarCircle)
    ProgressBar progressBarCircle;

    //-----CUSTOM DIALOG INITIALIZE-----API CALL
    CustomRotateLoadingDialog customRotateLoadingDialog;
    // API CALL
    ApiService apiService;
    /**
     * Holds the most recent call. Both requests reuse this field, so a later request replaces the
     * reference to an earlier one.
     */
    Call callApiMethod;
    Retrofit retrofitApiCall;

    //Get Intent Data
    String strNotificationMessage = "";
    String strNotiProviderHistoryId = "";
    String strNotiBookID = "";
    String strNotiUserId = "";
    /**
     * Set once an accept response with a status arrives. onFinish checks it so a timeout after the
     * request has been answered does not open the dashboard again.
     */
    boolean isCancel = false;

    // Timer
    private CountDownTimer countDownTimer;
    /**
     * Starting length of the countdown in milliseconds. setTimerValues overwrites it with 32 000
     * before every start in this class.
     */
    private long timeCountInMilliSeconds = 60 * 1000;
    /**
     * timerStatus only ever holds STOPPED in this class, both as its initial value and after
     * onFinish.
     */
    private enum TimerStatus {
        STARTED, STOPPED
    }
    private TimerStatus timerStatus = TimerStatus.STOPPED;

    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Touches outside the dialog do not close it, so the request stays visible until
            // Cancel, Accept, Back or the timeout.
            setFinishOnTouchOutside(false);
            setContentView(R.layout.act_dialog_notification_alarm_for_req);
            App.showLogTAG(TAG);
            ButterKnife.bind(this);

            //-----CALL NOTIFICATION API----->
            setApiData();
            // The API client and loading dialog are created first because the delayed detail
            // request below uses both; the ids read here are the ones that request sends.
            getIntentData();
            setFonts();

            // The detail request runs one second after creation on the current thread's looper.
            // Without network only a snackbar with an Ok action appears, and no countdown starts,
            // since only a successful response starts it.
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    // Get Book Detail For New Request After Notification Receive
                    if (App.isInternetAvail(ActDialogNotificationAlarmForNewReq.this)) {
                        asyncBookDetailForNewRequest();
                    } else {
                        App.showSnackBarWithAction(tvCancel, getResources().getString(R.string.strNetError), "Ok");
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // TODO SET API DATA
    void setApiData() {
        try {
            // Connect and read timeouts are both five minutes, so a stalled request can keep the
            // loading dialog up that long before onFailure runs.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();

            // Responses are parsed with Gson into the response classes that ApiService declares,
            // against the app's base URL.
            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();

            apiService = retrofitApiCall.create(ApiService.class);
            customRotateLoadingDialog = new CustomRotateLoadingDialog(ActDialogNotificationAlarmForNewReq.this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //TODO GET Intent DATA
    private void getIntentData() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null){
                // Same copy rule as the other dialog: each key is taken only when it is non-null
                // and non-empty, otherwise the field stays empty.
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
            tvPickupAddress.setTypeface(App.getREG());
            tvCancel.setTypeface(App.getBOLD());
            tvAccept.setTypeface(App.getBOLD());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimerValues() {
        try {
            // Fixes the countdown at 32 seconds and resets the bar, so both the bar's maximum and
            // its starting progress become 32.
            timeCountInMilliSeconds = (32 * 1000);
            setProgressBarValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCountDownTimer() {
        try {
            // Ticks once per second. Each tick sets the bar to the whole seconds left, e.g. 31 500
            // ms left shows 31, so the bar drains from 32 toward 0.
            countDownTimer = new CountDownTimer(timeCountInMilliSeconds, 1000) {
                public void onTick(long millisUntilFinished) {
                    progressBarCircle.setProgress((int) (millisUntilFinished / 1000));
                }

                public void onFinish() {
                    // On expiry the bar is refilled to its full 32 and the status is set to
                    // STOPPED. The dashboard opens only when no accept response has set isCancel.
                    setProgressBarValues();
                    timerStatus = TimerStatus.STOPPED;

                    if (!isCancel){
                        App.showToastLong(ActDialogNotificationAlarmForNewReq.this, "Times UP!");
                        Intent intentDash = new Intent(ActDialogNotificationAlarmForNewReq.this,ActDashboard.class);
                        App.myStartActivity(ActDialogNotificationAlarmForNewReq.this,intentDash);
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopCountDownTimer() {
        try {
            // The timer exists only after a successful detail response, so a stop before then
            // finds it null and does nothing. Cancelling also suppresses onFinish, so a stopped
            // timer never triggers the timeout navigation.
            if (countDownTimer != null){
                countDownTimer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setProgressBarValues() {
        try {
            // The cast applies to the long before the division, so 32 000 ms gives 32. Max and
            // progress are equal, which shows a full ring.
            progressBarCircle.setMax((int) timeCountInMilliSeconds / 1000);
            progressBarCircle.setProgress((int) timeCountInMilliSeconds / 1000);
            App.showLogTAG(TAG+"==progress value=="+timeCountInMilliSeconds / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //TODO CANCEL_CLICK
    @OnClick(R.id.tvCancel)
    void cancelClick() {
        try {
            stopCountDownTimer();
            // The timer is stopped at once, but the screen closes one second later through
            // onBackPressed.
            new Handler().postDelayed( new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //TODO ACCEPT_CLICK
    @OnClick(R.id.tvAccept)
    void acceptClick() {
        try {
            // Without network only a snackbar is shown and the countdown keeps running; otherwise
            // the request is sent with status "1" for this booking.
            if (!App.isInternetAvail(ActDialogNotificationAlarmForNewReq.this)) {
                App.showSnackBarWithAction(tvCancel, getResources().getString(R.string.strNetError), "Ok");
            } else {
                asyncAcceptRejectProvider(strNotiBookID, strNotiUserId, "1");
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    //Book Detail For New Request After Notification Receive From Server - ----------->
    public void asyncBookDetailForNewRequest() {
        try {
            // The dialog is shown and started only when isStartLoding() returns false, so it is
            // not opened again while it is already running.
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            // Sends the op code with the booking id and the requesting user id from the intent.
            // Empty strings are sent if those extras were missing.
            callApiMethod = apiService.BookDetailForNewRequest(App.OP_GET_USER_INFO_BY_USER_ID, strNotiBookID, strNotiUserId);
            App.showLogApi("--OP_GET_USER_INFO_BY_USER_ID--?op=" + App.OP_GET_USER_INFO_BY_USER_ID + "&book_id=" + strNotiBookID + "&user_id=" + strNotiUserId);
            callApiMethod.enqueue(new Callback<BookIdDetailResponse>() {
                @Override
                public void onResponse(Call<BookIdDetailResponse> call, Response<BookIdDetailResponse> response) {
                    try {
                        // The dialog is dismissed before the body is inspected, so it closes on
                        // every HTTP response, whether it succeeded or not.
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();

                        BookIdDetailResponse bookIdDetailResponse = response.body();
                        // A null body means an error status or an empty body. The snackbar appears
                        // only when an error body exists; otherwise the null body is only logged.
                        if (bookIdDetailResponse == null) {
                            App.showLogTAG("--asyncBookDetailForNewRequest--null response--==Something Wrong=");
                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    App.showLogTAG("--asyncBookDetailForNewRequest---error- -/- " + responseBody.string());
                                    App.showSnackBar(tvCancel, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncBookDetailForNewRequest==> ", new Gson().toJson(response.body()));
                            // Status "1" fills the screen from Response, any other non-empty
                            // status closes the dialog, and a missing or empty status shows the
                            // generic error.
                            if (bookIdDetailResponse.status != null && bookIdDetailResponse.status.length() > 0) {

                                if (bookIdDetailResponse.status.equalsIgnoreCase("1")) {
                                    App.showLog(TAG + "====Main Success==if==");
                                    if (bookIdDetailResponse.Response != null) {
                                        setData(bookIdDetailResponse.Response);
                                    }
                                } else {
                                    App.showLog(TAG + "====Main==else====");
                                    onBackPressed();
                                }
                            } else {
                                App.showLog(TAG + "======else========");
                                App.showSnackBar(tvCancel, getString(R.string.strSomethingWentwrong));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BookIdDetailResponse> call, Throwable t) {
                    App.showLog(TAG + "======onFailure========");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                    App.showSnackBar(tvCancel, getString(R.string.strSomethingWentwrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Set Data
    private void setData(BookIdModel bookIdModel) {
        // A null model leaves the screen unchanged and starts no countdown.
        if (bookIdModel != null) {
            try {
                if (bookIdModel.pickup_address != null && bookIdModel.pickup_address.length() > 0) {
                    tvPickupAddress.setText(bookIdModel.pickup_address);
                }
                // The countdown begins one second after the address is set. setTimerValues runs
                // before startCountDownTimer so the bar's maximum is in place before the first
                // tick.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // set Timer Values
                        setTimerValues();
                        // start the countdown
                        startCountDownTimer();
                    }
                }, 1000);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //-----TODO Accept Reject For Provider---------------------->
    public void asyncAcceptRejectProvider(String strNotiBookID, String strNotiUserId, String strReqStatus) {
        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..","");
            }
            // The provider id comes from shared preferences under the user id key, while
            // strNotiUserId is the requesting user's id from the intent. strReqStatus fills the
            // ride status parameter, which is logged as is_status_ride.
            callApiMethod = apiService.RejectRide(App.OP_RIDE_REJECT_PROVIDER,
                    strNotiBookID, strNotiUserId, App.sharePrefrences.getStringPref(Constants.strUserId), strReqStatus);
            App.showLogApi("--OP_RIDE_ACCEPT_REJECT_PROVIDER--op=" + App.OP_RIDE_REJECT_PROVIDER + "&book_id=" + strNotiBookID +
                    "&user_id=" + strNotiUserId + "&provider_id=" + App.sharePrefrences.getStringPref(Constants.strUserId) + "&is_status_ride=" + strReqStatus);
            callApiMethod.enqueue(new Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                    // Dismissed on every HTTP response, before the body is checked.
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();

                    CommonResponse commonResponse = response.body();
                    if (commonResponse == null) {
                        App.showLogTAG("--asyncAcceptRejectProvider--null response--==Something Wrong=");
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            try {
                                App.showLogTAG("--asyncAcceptRejectProvider---error- -/- " + responseBody.string());
                                App.showSnackBar(tvCancel, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncAcceptRejectProvider==> ", new Gson().toJson(response.body()));
                        if (commonResponse.status != null && commonResponse.status.length() > 0) {

                            // Any non-empty status counts as answered. All of the app's
                            // notifications are cleared and isCancel is set, so the countdown's
                            // onFinish will not navigate; then the dashboard opens with the
                            // booking and requesting user ids.
                            NotificationManager notificationManager = (NotificationManager) ActDialogNotificationAlarmForNewReq.this.getSystemService(NOTIFICATION_SERVICE);
                            notificationManager.cancelAll();
                            isCancel = true;

                            Intent i = new Intent(ActDialogNotificationAlarmForNewReq.this, ActDashboard.class);
                            i.putExtra(Constants.ITAG_FROM, "ActDialogNotificationAlarmForNewReq");
                            i.putExtra(Constants.strBookingId, ActDialogNotificationAlarmForNewReq.this.strNotiBookID);
                            i.putExtra(Constants.strTempUserId, ActDialogNotificationAlarmForNewReq.this.strNotiUserId);
                            App.myStartActivity(ActDialogNotificationAlarmForNewReq.this, i);

                            // Statuses 1 to 4 each show the server's message, when it has one, in
                            // a snackbar with an Ok action anchored to this dialog's view; any
                            // other status is only logged.
                            if (commonResponse.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==1==if==");
                                if (commonResponse.message != null && commonResponse.message.length() > 0) {
                                    App.showSnackBarWithAction(tvCancel, commonResponse.message, "Ok");
                                }
                            } else if (commonResponse.status.equalsIgnoreCase("2")) {
                                App.showLog(TAG + "====Main==else==2==if==");
                                if (commonResponse.message != null && commonResponse.message.length() > 0) {
                                    App.showSnackBarWithAction(tvCancel, commonResponse.message, "Ok");
                                }
                            } else if (commonResponse.status.equalsIgnoreCase("3")) {
                                App.showLog(TAG + "====Main==else==3==if==");
                                if (commonResponse.message != null && commonResponse.message.length() > 0) {
                                    App.showSnackBarWithAction(tvCancel, commonResponse.message, "Ok");
                                }
                            } else if (commonResponse.status.equalsIgnoreCase("4")) {
                                App.showLog(TAG + "====Main==else==4==if==");
                                if (commonResponse.message != null && commonResponse.message.length() > 0) {
                                    App.showSnackBarWithAction(tvCancel, commonResponse.message, "Ok");
                                }
                            } else {
                                App.showLog(TAG + "====Main==else====");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<CommonResponse> call, Throwable t) {
                    App.showLog(TAG + "====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back, Cancel and a detail status other than "1" all leave through the app's finish
        // helper.
        App.myFinishActivity(ActDialogNotificationAlarmForNewReq.this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer before destruction keeps its callbacks from updating this screen's
        // views or opening the dashboard after the dialog is gone.
        stopCountDownTimer();
        super.onDestroy();
    }
}
