/*
 * Shows a forgot-password screen inside the base activity's container and sends the entered email
 * to a password-reset endpoint. setApiData builds the Retrofit service and the loading dialog.
 * setClickEvents attaches a listener that checks the email, checks connectivity and then calls
 * asyncForgot. asyncForgot enqueues the request, and its callback hides the dialog and acts on the
 * returned status. Status "1" shows the server message and leaves the screen after one second;
 * status "2" only shows the message. The service and dialog fields are shared between these steps,
 * so setApiData must have run before a click reaches asyncForgot.
 */
package com.dorrinex;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.api.ApiService;
import com.google.gson.Gson;
import com.response.LoginResponse;
import com.utils.CustomRotateLoadingDialog;
import com.utils.EmailValidator;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActForgotPassword extends ActBase {

    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvForgotPassswordTitle)
    TextView tvForgotPassswordTitle;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;

    String TAG = "==ActForgotPassword==";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            super.onCreate(savedInstanceState);
            // The layout is inflated into llContainerSub before binding, because ButterKnife.bind
            // needs these views to exist.
            ViewGroup.inflate(this, R.layout.act_forgot_password, llContainerSub);
            ButterKnife.bind(this);
            App.showLogTAG(TAG);

        }catch (Exception w){
            w.printStackTrace();
        }
    }

    @Override
    void getIntentData() {

    }

    @Override
    void setApiData() {
        try{
            // Connect and read each wait up to five minutes before the call reaches onFailure.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5,TimeUnit.MINUTES).build();
            // Gson parses each reply into the type that the ApiService method declares; for this
            // screen that is LoginResponse.
            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            apiService = retrofitApiCall.create(ApiService.class);
            customRotateLoadingDialog = new CustomRotateLoadingDialog(this);

        }catch (Exception w){
            w.printStackTrace();
        }
    }

    @Override
    void initialisation() {
        hideBaseHeaderBackButtonShow();
    }

    @Override
    void setFonts() {

    }

    @Override
    void setClickEvents() {
        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example checks: "   " trims to length 0 and gets the 'enter your email' prompt.
                // "abc" is not empty, so it gets the 'valid email' prompt if EmailValidator
                // rejects it. An accepted address moves on to the network check.
                boolean isValidEmail = true;
                EmailValidator emailValidator = new EmailValidator();
                isValidEmail = emailValidator.validate(edtEmail.getText().toString());
                if(edtEmail.getText().toString().trim() == null || (edtEmail.getText().toString().trim()!=null && edtEmail.getText().toString().trim().length()==0)) {
                    App.showSnackBar(edtEmail,"Please enter your email address.");
                    edtEmail.requestFocus();
                }
                else if(edtEmail.getText().toString().trim() == null || (edtEmail.getText().toString().trim()!=null && edtEmail.getText().toString().trim().length()!=0) && !isValidEmail) {
                    App.showSnackBar(edtEmail,"Please enter valid email address.");
                    edtEmail.requestFocus();
                }
                else {
                    // With no connection only a snackbar is shown, and no request is made.
                    if (!App.isInternetAvail(ActForgotPassword.this))
                        App.showSnackBarWithAction(edtEmail, getResources().getString(R.string.strNetError), "Ok");
                    else {
                        asyncForgot();
                    }
                }
            }
        });
    }

    @Override
    void classBody() {

    }

    /**
     * Holds the most recent request; each click replaces it.
     */
    Call callApiMethod;
    Retrofit retrofitApiCall;

    ApiService apiService;
    CustomRotateLoadingDialog customRotateLoadingDialog;

    public void asyncForgot() {
        try{
            // The dialog is shown only if it is not already spinning, so a second request does not
            // open another one.
            if(!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            // Sends the operation name from App.forgetpassword together with the trimmed email.
            callApiMethod = apiService.Forgetpassword(App.forgetpassword,edtEmail.getText().toString().trim());
            App.showLogApi("--forgetpassword--op="+App.forgetpassword+"&email=="+edtEmail.getText().toString());
            // enqueue returns at once; on Android, Retrofit runs these callbacks on the main
            // thread, so they may touch views directly.
            callApiMethod.enqueue(new retrofit2.Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // The dialog is closed before any branch runs, so it goes away whatever the
                    // status.
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();

                    // body() is null for a non-2xx reply or an empty body; the else branch below
                    // handles that case.
                    LoginResponse model = response.body();
                    if (model != null) {
                        App.showLogResponce(TAG,"===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncLogin==> ", new Gson().toJson(response.body()));
                        // A null or empty status falls through every branch: the dialog closes and
                        // the user sees nothing.
                        if(model.status != null && model.status.length() > 0){
                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG+"====Main Success==if==");
                                // If the status is "1" but there is no Response object, only a log
                                // line is written and the screen stays open.
                                if (model.Response != null) {
                                    App.showLog(TAG+"====Main Success====model.Response NOT null====");

                                    if (model.message != null && model.message.length() > 0)
                                        App.showSnackBarWithAction(edtEmail, model.message, "Ok");

                                    Handler handler = new Handler();
                                    // The one-second delay lets the snackbar be seen before
                                    // onBackPressed closes the screen.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            onBackPressed();
                                        }
                                    }, 1000);


                                } else {
                                    App.showLog(TAG+"====Main Success====model.Response null====");
                                }
                            } else if (model.status.equalsIgnoreCase("2")) {
                                App.showLog(TAG+"====Main==else==if==");

                                if (model.message != null && model.message.length() > 0)
                                    App.showSnackBarWithAction(edtEmail, model.message, "Ok");
                            } else {
                                App.showLog(TAG+"====Main==else====");
                            }
                        }
                    } else {
                        App.showLogTAG("--asyncLogin--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        // If there is no error body either, nothing is shown to the user.
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncLogin---error- -/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    App.showLog(TAG+"====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                    App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                }
            });
        }catch (Exception w){
            w.printStackTrace();
        }
    }
}
