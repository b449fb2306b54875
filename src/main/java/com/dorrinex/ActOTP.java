/*
 * Runs the one-time-password screen: the user types a code into the pin view and taps verify, or
 * asks for a new code through a confirmation dialog. The ActBase hook overrides inflate the layout
 * into the base container, read the caller's ITAG_FROM extra, build the Retrofit ApiService and a
 * shared loading dialog, and set fonts. Both network requests read the user id or phone number
 * from App.sharePrefrences, reuse the callApiMethod field and the loading dialog, and report
 * results through snackbars anchored on the pin view. A verified code stores the returned profile
 * in preferences and then opens ActDashboard.
 */
package com.dorrinex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.api.ApiService;
import com.goodiebag.pinview.Pinview;
import com.google.gson.Gson;
import com.response.LoginResponse;
import com.response.SendOTPResponse;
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

public class ActOTP extends ActBase {
    @BindView(R.id.tvOTPTitle) TextView tvOTPTitle;
    @BindView(R.id.tvTag) TextView tvTag;
    @BindView(R.id.pinView) Pinview pinView;
    @BindView(R.id.tvVerify) TextView tvVerify;
    @BindView(R.id.tvResendOTP) TextView tvResendOTP;

    /**
     * Prefix for every log line written by this screen.
     */
    String TAG = "==ActOTP==";
    /**
     * strFrom keeps its empty default unless the intent carries a non-empty ITAG_FROM extra;
     * strOTP holds the last value read from the pin view, and it is this field, not the Validation
     * argument, that asyncOTPVerified sends.
     */
    String strFrom = "", strOTP = "";
    /**
     * Both request methods reassign this field, so it only ever refers to the most recent request.
     */
    Call callApiMethod;
    /**
     * apiService, retrofitApiCall and the loading dialog stay null until setApiData runs, and both
     * request methods dereference apiService and the dialog.
     */
    ApiService apiService;
    Retrofit retrofitApiCall;
    CustomRotateLoadingDialog customRotateLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every step of onCreate sits in one try block; an exception is only printed and the
        // screen stays open.
        try {
            super.onCreate(savedInstanceState);

            // The screen's layout goes inside llContainerSub from ActBase, so ButterKnife.bind has
            // to come after this line to find the views in the inflated hierarchy.
            ViewGroup.inflate(ActOTP.this, R.layout.act_otp, llContainerSub);

            // Binding fills the annotated fields and attaches the verifyClick and resendOTPClick
            // handlers; until then those fields are null.
            ButterKnife.bind(ActOTP.this);
            App.showLogTAG(TAG);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void getIntentData() {
        try {
            // getExtras returns null when the intent has no extras, hence the null check before
            // reading.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {

                // Only a non-empty value replaces the default, so an extra of "" leaves strFrom as
                // "".
                if (bundle.getString(Constants.ITAG_FROM) != null &&
                        bundle.getString(Constants.ITAG_FROM).length() > 0) {
                    strFrom = bundle.getString(Constants.ITAG_FROM);
                    App.showLog(TAG + " ==strFrom== " + strFrom);
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setApiData() {
        try {
            // With both timeouts at five minutes, a stalled request keeps the loading dialog up
            // that long before onFailure runs.
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();

            // Relative paths in ApiService resolve against App.WEB_URL, and the Gson converter
            // maps JSON bodies onto the LoginResponse and SendOTPResponse models.
            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okClient)
                    .build();

            apiService = retrofitApiCall.create(ApiService.class);

            // One dialog instance serves both requests; isStartLoding lets each request skip
            // showing it again while it is already spinning.
            customRotateLoadingDialog = new CustomRotateLoadingDialog(ActOTP.this);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setClickEvents() {

    }

    @Override
    void initialisation() {
        try {
            hideBaseHeaderBackButtonShow();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setFonts() {
        try {
            // Title and verify action take the bold face, the tag line and resend link the regular
            // one.
            tvOTPTitle.setTypeface(App.getBOLD());
            tvTag.setTypeface(App.getREG());
            tvVerify.setTypeface(App.getBOLD());
            tvResendOTP.setTypeface(App.getREG());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void classBody() {

    }

    /**
     * Checks run in order: a null or empty code shows a prompt, then a missing connection shows
     * the network error with an Ok action, and only when both pass is the verify request sent.
     */
    void Validation(String enterdOTPStr) {

        if (enterdOTPStr == null || enterdOTPStr.length() == 0) {
            App.showSnackBar(pinView, "Please enter OTP for verify.");
        }
        else if (!App.isInternetAvail(ActOTP.this)) {
            App.showSnackBarWithAction(pinView, getResources().getString(R.string.strNetError), "Ok");
        }
        else {

            asyncOTPVerified();

        }
    }

    @OnClick(R.id.tvVerify)
    void verifyClick() {
        try {
            // The keyboard is hidden, then the pin view's current value is copied into strOTP
            // before validation, because asyncOTPVerified reads the field.
            App.hideSoftKeyboardMy(ActOTP.this);

            strOTP = pinView.getValue();
            Validation(strOTP);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvResendOTP)
    void resendOTPClick() {
        try {
            // Nothing is sent here; a resend only happens after the user confirms in the dialog.
            showResendOTPDialog();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showResendOTPDialog() {
        try {
            // A new dialog is built on every tap, so listeners never carry over from an earlier
            // one.
            final Dialog dialog = new Dialog(ActOTP.this);

            // Clearing FLAG_DIM_BEHIND leaves the screen behind the popup undimmed.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Android requires window features to be requested before content is set, so this call
            // must stay ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The popup_exit layout is reused; its message and button labels are replaced below.
            dialog.setContentView(R.layout.popup_exit);

            TextView tvMessage = dialog.findViewById(R.id.tvMessage);
            TextView tvCancel = dialog.findViewById(R.id.tvCancel);
            TextView tvOk = dialog.findViewById(R.id.tvOk);

            tvMessage.setTypeface(App.getBOLD());
            tvOk.setTypeface(App.getREG());
            tvCancel.setTypeface(App.getREG());

            tvMessage.setText("Do you want to resend OTP again ?");
            tvCancel.setText("Cancel");
            tvOk.setText("Yes, Resend");

            dialog.show();

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel closes the dialog after a 280 ms delay and sends nothing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 280);
                }
            });

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Yes closes the dialog at once; 280 ms later connectivity is checked, and
                    // only with a connection is the resend request made, otherwise the network
                    // error snackbar appears.
                    dialog.dismiss();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (!App.isInternetAvail(ActOTP.this)) {
                                App.showSnackBarWithAction(pinView, getResources().getString(R.string.strNetError), "Ok");
                            }
                            else {

                                asyncReSendOTP();

                            }
                        }
                    }, 280);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; closing the screen is left entirely to App.myFinishActivity.
        App.myFinishActivity(ActOTP.this);
    }

    public void asyncOTPVerified() {

        try {
            // The guard stops a second show and animation restart when the shared dialog is
            // already spinning.
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            // Sends the operation code, the user id saved in preferences and the code stored in
            // strOTP.
            callApiMethod = apiService.OTPVerified(
                    App.OP_OTP_VARIFIED_API,
                    App.sharePrefrences.getStringPref(Constants.strUserId),
                    strOTP
            );

            // The code is written as **** in this log line while the id is logged as is.
            App.showLogApi("--OP_OTP_VARIFIED_API--op=" + App.OP_OTP_VARIFIED_API + "&id=" +
                    App.sharePrefrences.getStringPref(Constants.strUserId) + "&otp=****");

            callApiMethod.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // The loading dialog is dismissed first on every response, whatever its
                    // outcome.
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();

                    // Retrofit leaves the body null for a non-2xx status or an empty body; the
                    // user sees the generic error only when an error body exists, otherwise just
                    // the log line runs.
                    LoginResponse model = response.body();
                    if (model == null) {
                        App.showLogTAG("--asyncLogin--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                // errorBody.string() consumes the stream, so the error text can be
                                // read only once.
                                App.showLogTAG("--asyncLogin---error- -/- " + errorBody.string());
                                App.showSnackBar(pinView, getString(R.string.strSomethingWentwrong));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncLogin==> ", new Gson().toJson(response.body()));

                        // A null or empty status shows nothing; "1" (case-insensitive compare)
                        // completes login, "2" shows the server message, and any other value is
                        // only logged.
                        if (model.status != null && model.status.length() > 0) {

                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");

                                // With status "1" but no Response object, the screen only logs and
                                // stays open.
                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====model.Response NOT null====");

                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(pinView, model.message, "Ok");
                                    }

                                    // Marks the user as logged in and copies each profile field
                                    // into preferences, replacing the stored strUserId with the
                                    // user_id the server returned.
                                    App.sharePrefrences.setPref(Constants.isLogin, App.TRUE);
                                    App.sharePrefrences.setPref(Constants.strUserId, model.Response.user_id);
                                    App.sharePrefrences.setPref(Constants.strUserFullName, model.Response.name);
                                    App.sharePrefrences.setPref(Constants.strUserEmail, model.Response.email);
                                    App.sharePrefrences.setPref(Constants.strUserPhoneNo, model.Response.phone);
                                    App.sharePrefrences.setPref(Constants.strUserPic, model.Response.photo);
                                    App.sharePrefrences.setPref(Constants.strUserType, model.Response.user_type);
                                    App.sharePrefrences.setPref(Constants.strUserFBId, model.Response.facebookid);
                                    App.sharePrefrences.setPref(Constants.strUserGId, model.Response.googleid);
                                    App.sharePrefrences.setPref(Constants.strIsVerified, model.Response.is_varified);

                                    // Runs after the preferences are written, so it sees the new
                                    // profile values.
                                    setUserDataToSideMenu();

                                    // The dashboard opens 1000 ms later, so the success snackbar
                                    // is visible for that second; the extra tells the dashboard it
                                    // was reached from this screen.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            Intent intent = new Intent(ActOTP.this, ActDashboard.class);
                                            intent.putExtra(Constants.ITAG_FROM, "ActOTP");
                                            App.myStartActivity(ActOTP.this, intent);

                                        }
                                    }, 1000);
                                }
                                else {
                                    App.showLog(TAG + "====Main Success====model.Response null====");
                                }

                            }
                            else if (model.status.equalsIgnoreCase("2")) {
                                App.showLog(TAG + "====Main==else==if==");

                                if (model.message != null && model.message.length() > 0) {
                                    App.showSnackBarWithAction(pinView, model.message, "Ok");
                                }
                            }
                            else { // When Status Not Define.
                                App.showLog(TAG + "====Main==else====");

                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Retrofit calls this for network errors and for responses it cannot convert;
                    // the dialog is closed and a generic error shown.
                    App.showLog(TAG + "====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();

                    t.printStackTrace();
                    App.showSnackBar(pinView, getString(R.string.strSomethingWentwrong));
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void asyncReSendOTP() {

        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            // Requests a fresh code for the phone number saved in preferences, not for anything
            // entered on this screen.
            callApiMethod = apiService.SendOTP(
                    App.OP_GET_OTP,
                    App.sharePrefrences.getStringPref(Constants.strUserPhoneNo)
            );

            App.showLogApi("--OP_GET_OTP--op=" + App.OP_GET_OTP + "&phone=" +
                    App.sharePrefrences.getStringPref(Constants.strUserPhoneNo));

            // Same response handling as verification except that success only shows the server
            // message, and status "2" is only logged with nothing shown to the user.
            callApiMethod.enqueue(new Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, Response<SendOTPResponse> response) {
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();

                    SendOTPResponse model = response.body();
                    if (model == null) {
                        App.showLogTAG("--asyncLogin--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncLogin---error- -/- " + errorBody.string());
                                App.showSnackBar(pinView, getString(R.string.strSomethingWentwrong));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncLogin==> ", new Gson().toJson(response.body()));

                        if (model.status != null && model.status.length() > 0) {

                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");

                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====model.Response NOT null====");

                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(pinView, model.message, "Ok");
                                    }
                                }
                                else {
                                    App.showLog(TAG + "====Main Success====model.Response null====");
                                }

                            }
                            else if (model.status.equalsIgnoreCase("2")) {
                                App.showLog(TAG + "====Main==else==if==");

                            }
                            else { // When Status Not Define.
                                App.showLog(TAG + "====Main==else====");

                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    // Same recovery as the verify request: close the dialog and show the generic
                    // error.
                    App.showLog(TAG + "====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();

                    t.printStackTrace();
                    App.showSnackBar(pinView, getString(R.string.strSomethingWentwrong));
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

}
