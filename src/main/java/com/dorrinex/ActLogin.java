/*
 * Runs the sign-in screen, which offers email and password login and social login through Facebook
 * or Google, each sent to the backend through Retrofit. Email login goes loginClick → Validation →
 * asyncLogin; Facebook goes facebookClick → setFacebookLoginWithPermission → Graph "me" request →
 * asyncSocialLogin; Google goes googleClick → onActivityResult → handleSignInResult →
 * asyncSocialLogin. On success the user's profile fields are written to shared preferences and the
 * dashboard opens after a one-second delay. The social profile strings are instance fields shared
 * by these callbacks and by the delayed register intent, so they must be filled before that
 * runnable reads them. Unverified accounts get a dialog that can request an OTP through
 * asyncSendOTP and then open the OTP screen, and a social profile picture is downloaded in the
 * background and saved as a JPEG whose path goes to registration.
 */
package com.dorrinex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.api.ApiService;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.response.LoginResponse;
import com.response.SendOTPResponse;
import com.utils.Constants;
import com.utils.CustomRotateLoadingDialog;
import com.utils.EmailValidator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements OnConnectionFailedListener because initialisation passes this activity to
 * enableAutoManage as the Google client's failure listener.
 */
public class ActLogin extends ActBase implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Prefix added to this screen's log lines.
     */
    String TAG = "==ActLogin==";

    @BindView(R.id.tvLoginTitle)
    TextView tvLoginTitle;
    @BindView(R.id.tvTagRegister)
    TextView tvTagRegister;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.tvForgotPassword)
    TextView tvForgotPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvTagJustJoined)
    TextView tvTagJustJoined;
    @BindView(R.id.tvOrLoginWith)
    TextView tvOrLoginWith;
    @BindView(R.id.ivFB)
    ImageView ivFB;
    @BindView(R.id.ivGoogle)
    ImageView ivGoogle;

    /**
     * One loading dialog is shared by asyncLogin, asyncSocialLogin and asyncSendOTP, and each
     * shows it only when isStartLoding reports it is not already running.
     */
    CustomRotateLoadingDialog customRotateLoadingDialog;
    ApiService apiService;
    /**
     * Reassigned by each request method, so it holds only the most recently enqueued call.
     */
    Call callApiMethod;
    Retrofit retrofitApiCall;

    /**
     * Limits the Facebook authorization retry in onError to one attempt. Nothing resets it, so any
     * later failure in the same activity instance is not retried.
     */
    boolean blnRetry = false;
    /**
     * Request code passed to startActivityForResult in googleClick and matched in onActivityResult
     * to route the Google sign-in result to handleSignInResult.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleApiClient mGoogleApiClient;

    /**
     * Credentials from the form plus the social profile data gathered by the Facebook and Google
     * callbacks. They default to empty, and a field that a later sign-in does not fill keeps its
     * value from an earlier attempt.
     */
    String strEmailId = "", strPassword = "", strSocialImageUrl = "" ,strUserType = "",strSocialUserType = "" , strFbId = "", strGId = "";
    String strSocialFirstName = "", strSocialLastName = "", strSocialName = "", strSocialUsername = "", strSocialEmail = "";
    GraphRequest request;
    AccessToken accessToken;
    CallbackManager callbackManager;
    /**
     * Most recent social picture decoded by GetBitmapFromUri, or null when the last download
     * failed.
     */
    Bitmap photoBitmap;
    /**
     * Absolute path of the saved profile JPEG. saveBitmapToSDCard sets it before writing, and the
     * social register intent forwards it.
     */
    String socialImageURI = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // The layout is inflated into the base container before ButterKnife.bind, because
            // binding looks the annotated views up in the inflated hierarchy and would find
            // nothing earlier.
            ViewGroup.inflate(this, R.layout.act_login, llContainerSub);
            ButterKnife.bind(this);
            App.showLogTAG(TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls the ActBase getDeviceToken helper each time the activity returns to the
        // foreground, not only on creation.
        getDeviceToken();
    }

    @Override
    void getIntentData() {

    }


    @Override
    void setApiData() {
        try {
            // Five-minute connect and read timeouts keep slow backend replies from failing early.
            // The single Retrofit instance and ApiService built here serve all three requests on
            // this screen.
            final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            apiService = retrofitApiCall.create(ApiService.class);
            // The request methods dereference this dialog, so they depend on setApiData having run
            // first.
            customRotateLoadingDialog = new CustomRotateLoadingDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void initialisation() {
        try {
            // The callback manager has to exist before the Facebook login callback is registered
            // and before onActivityResult forwards results to it.
            callbackManager = CallbackManager.Factory.create();
            FacebookSdk.sdkInitialize(getApplicationContext());
            // Configure sign-in to request the user's ID, email address, and basic
            // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().build();
            // enableAutoManage ties the client's connect and disconnect to this activity's
            // lifecycle and reports failures to onConnectionFailed.
            mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this,this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
            hideBaseHeaderBackButtonShow();
            // The underline spans the whole text, from index 0 to its length, so the link reads
            // "Register." fully underlined.
            SpannableString content = new SpannableString("Register.");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvRegister.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setFonts() {
        try {
            // The title, register link and login button use the bold face, and every other label
            // and field uses the regular one.
            tvLoginTitle.setTypeface(App.getBOLD());
            tvTagRegister.setTypeface(App.getREG());
            tvRegister.setTypeface(App.getBOLD());
            tvEmail.setTypeface(App.getREG());
            edtEmail.setTypeface(App.getREG());
            tvPassword.setTypeface(App.getREG());
            edtPassword.setTypeface(App.getREG());
            tvForgotPassword.setTypeface(App.getREG());
            tvLogin.setTypeface(App.getBOLD());
            tvTagJustJoined.setTypeface(App.getREG());
            tvOrLoginWith.setTypeface(App.getREG());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setClickEvents() {
        try {

            // The keyboard's Done key on the password field hides the keyboard and calls
            // performClick on the login button, so it takes exactly the same path as tapping
            // login. Returning true consumes the action, and other actions return false so the
            // default handling still runs.
            edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        App.hideSoftKeyboardMy(ActLogin.this);
                        tvLogin.performClick();
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void classBody() {
        // Skips this screen when the stored login flag equals App.TRUE, ignoring case.
        // equalsIgnoreCase returns false for a null preference, so a missing flag keeps the login
        // screen, while a match opens the dashboard and finish removes this screen.
        if (App.TRUE.equalsIgnoreCase(App.sharePrefrences.getStringPref(Constants.isLogin))) {
            App.myStartActivity(this, new Intent(this, ActDashboard.class));
            finish();
        }
    }

    @OnClick(R.id.tvRegister)
    void registetrClick() {
        try {
            // This also overwrites the field the social flows use, marking the register flow as a
            // normal user before it is passed along as an extra.
            strSocialUserType = App.NORMAL_USERTYPE;
            Intent intentRegister = new Intent(ActLogin.this, ActRegister.class);
            // Marks the origin as "ActLogin"; the social path to the same screen uses
            // "ActSocialLogin" instead.
            intentRegister.putExtra(Constants.ITAG_FROM, "ActLogin");
            intentRegister.putExtra(Constants.strUserSocialType, strSocialUserType);
            App.myStartActivity(ActLogin.this, intentRegister);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvForgotPassword)
    void forgotPasswordClick() {
        try {
            Intent intentForgotPass = new Intent(ActLogin.this, ActForgotPassword.class);
            intentForgotPass.putExtra(Constants.ITAG_FROM, "ActLogin");
            App.myStartActivity(this, intentForgotPass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivFB)
    void facebookClick() {
        try {
            // Connectivity is checked before Facebook login starts, and a long toast is shown when
            // it is missing.
            if (App.isInternetAvail(ActLogin.this)) {
                setFacebookLoginWithPermission();
            } else {
                App.showToastLong(ActLogin.this, getString(R.string.strNetError));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivGoogle)
    void googleClick() {
        try {
            if (App.isInternetAvail(ActLogin.this)) {
                // The Google sign-in screen opens for a result, which returns through
                // onActivityResult under RC_SIGN_IN.
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                startActivityForResult(signInIntent, RC_SIGN_IN);
            } else {
                App.showToastLong(this, getString(R.string.strNetError));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvLogin)
    void loginClick() {
        try {
            App.hideSoftKeyboardMy(this);
            // Both values are trimmed, so leading and trailing spaces are removed from the
            // password before the length check and before it is sent.
            strEmailId = edtEmail.getText().toString().trim();
            strPassword = edtPassword.getText().toString().trim();
            Validation(strEmailId, strPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void Validation(String strEmailId, String strPassword) {
        try {
            EmailValidator emailValidator = new EmailValidator();
            boolean blnEmailvalid = emailValidator.validate(strEmailId);

            if (strEmailId == null || strEmailId.length() == 0) {
                App.showSnackBar(edtPassword, "Please enter your email address.");
                edtEmail.requestFocus();
            } else if (strEmailId == null || strEmailId.length() == 0 || !blnEmailvalid) {
                App.showSnackBar(edtPassword, "Please enter valid email address.");
                edtEmail.requestFocus();
            } else if (strPassword == null || strPassword.length() == 0) {
                App.showSnackBar(edtPassword, "Please enter enter a password.");
                edtPassword.requestFocus();
            } else if (strPassword == null || strPassword.length() < 6) {
                App.showSnackBar(edtPassword, "Password should have minimum 6 characters.");
                edtPassword.requestFocus();
            } else {
                if (!App.isInternetAvail(ActLogin.this)) {
                    // When offline, a snackbar with an Ok action replaces the request.
                    App.showSnackBarWithAction(edtPassword, getResources().getString(R.string.strNetError), "Ok");
                } else {
                    asyncLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks for the public_profile, user_friends and email read permissions, then registers the
     * callback. The login result reaches that callback only because onActivityResult forwards
     * every result to callbackManager.
     */
    private void setFacebookLoginWithPermission() {
        try {
            App.showLog(TAG + "==setFacebookLoginWithPermission==");
            LoginManager.getInstance().logInWithReadPermissions(ActLogin.this, Arrays.asList("public_profile", "user_friends", "email"));
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // On success a Graph "me" request is built with the current token. Its
                    // callback runs only after executeAsync below completes with the fields set in
                    // the parameters bundle.
                    accessToken = AccessToken.getCurrentAccessToken();
                    request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            try {
                                App.showLog("Response", object.toString());
                                // The id is required: getString throws JSONException if it is
                                // missing, the catch below swallows it, and no social login is
                                // sent.
                                String fb_id = object.getString("id");
                                strFbId = fb_id;
                                App.showLogTAG(TAG + "==fid==" + fb_id);
                                String fb_fname = "";
                                if (object.getString("first_name") != null) {
                                    fb_fname = object.getString("first_name");
                                    strSocialFirstName = fb_fname;
                                    App.showLogTAG(TAG + "==fname==" + fb_fname);
                                }
                                if (object.getString("last_name") != null) {
                                    String fb_lname = object.getString("last_name");
                                    strSocialLastName = fb_lname;
                                    // The full name joins first and last with a space, so "Ana"
                                    // and "Lee" become "Ana Lee".
                                    String fb_name = fb_fname + " " + fb_lname;
                                    strSocialName = fb_name;
                                    App.showLogTAG(TAG + "==lname==" + fb_lname);
                                }
                                // Email can be absent when the user declines that permission. The
                                // has check avoids an exception, and without an email
                                // strSocialEmail and strSocialUsername keep their previous values.
                                if(object.has("email")) {
                                    if (object.getString("email") != null) {
                                        String fb_email = object.getString("email");
                                        App.showLogTAG(TAG + "==email==" + fb_email);
                                        strSocialEmail = fb_email;
                                        if (strSocialEmail != null && strSocialEmail.length() > 0) {
                                            String[] parts = strSocialEmail.split("@");
                                            strSocialUsername = parts[0];
                                        }
                                    }
                                }
                                // Reads the nested picture.data.url, which throws and aborts the
                                // social login if absent. The value is then replaced by a Graph
                                // picture URL built from the id that asks for 300 by 300 pixels.
                                String fb_image_Url = object.getJSONObject("picture").getJSONObject("data").getString("url");
                                strSocialImageUrl = fb_image_Url;
                                try {
                                    URL imageUrl = new URL("https://graph.facebook.com/" + fb_id + "/picture?width=300&height=300");
                                    strSocialImageUrl = imageUrl.toString();
                                    App.showLog("==strSocialImageUrl=="+strSocialImageUrl);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The login call is enqueued before the picture download starts.
                                // The two run independently, and the register intent reads
                                // socialImageURI only when its delayed runnable fires.
                                strSocialUserType = App.FB_USERTYPE;
                                asyncSocialLogin(strFbId,"",strSocialEmail,strSocialUserType);
                                new GetBitmapFromUri().execute(strSocialImageUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    Bundle parameters = new Bundle();
                    // Only id, first_name, last_name, email and picture from this list are read in
                    // the callback above.
                    parameters.putString("fields", "id,name,first_name,last_name,age_range,about,picture,gender,email");
                    request.setParameters(parameters);
                    request.executeAsync();
                }
                @Override
                public void onCancel() {
                    App.showLog("Cancel", "cancel");
                }

                @Override
                public void onError(FacebookException error) {
                    App.showLog("error", error.getMessage());
                    // On an authorization error while a token is still present, the token is
                    // logged out and the Facebook button is clicked again. This happens only once,
                    // because blnRetry is set before the click.
                    if (error instanceof FacebookAuthorizationException) {
                        if (AccessToken.getCurrentAccessToken() != null) {
                            LoginManager.getInstance().logOut();
                            if (!blnRetry) {
                                // try again
                                blnRetry = true;
                                ivFB.performClick();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Every result is first handed to Facebook's callback manager so its login callback
            // can fire. The Google result is then picked out by its request code.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (requestCode == RC_SIGN_IN) {
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 to ProfilePicture/<name>.jpeg under the app's
     * external files directory. mkdir returning false for an existing folder is ignored, and the
     * path is recorded before writing, so it is set even if the write then fails.
     */
    public void saveBitmapToSDCard(Bitmap bitmap, String name) {
        try {
            String strFilePath = "";
            File sd = getApplicationContext().getExternalFilesDir(null);
            strFilePath = sd.getAbsolutePath();
            App.showLogTAG(TAG + "==create dir==file path==" + strFilePath);
            File dest = new File(strFilePath, "ProfilePicture");
            dest.mkdir();
            File photo = new File(dest, name + ".jpeg");
            socialImageURI = photo.getAbsolutePath();
            FileOutputStream fileOutputStream = new FileOutputStream(photo);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                // Closes the stream in finally, so it is released even when compress or flush
                // throws.
                fileOutputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On success this takes the Google id, display name and email, derives the username and first
     * and last names, starts the photo download if there is a photo, and sends the social login.
     * On failure or cancellation it shows the generic error.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {
            App.showLog(TAG, "==handleSignInResult==" + result.isSuccess());
            App.showLog(TAG, "==result==getStatus==" + result.getStatus());
            if (result.isSuccess()) {
                GoogleSignInAccount acct = result.getSignInAccount();
                strGId = acct.getId();
                strSocialName = acct.getDisplayName();
                strSocialEmail = acct.getEmail();
                // Same username rule as the Facebook path: the text before "@".
                if (strSocialEmail != null && strSocialEmail.length() > 0) {
                    String[] parts = strSocialEmail.split("@");
                    strSocialUsername = parts[0];
                }

                // The display name is split on spaces, with the first token as the first name and
                // the second as the last name. "Ana Maria Lee" gives "Ana" and "Maria" and drops
                // "Lee". A single-word name leaves both fields as they were.
                if (strSocialName != null && strSocialName.length() > 0) {
                    if (strSocialName.contains(" ")) {
                        String[] strArrSocialName = strSocialName.split(" ");
                        if (strArrSocialName[0] != null && strArrSocialName[0].length() > 0) {
                            strSocialFirstName = strArrSocialName[0];
                        }
                        if (strArrSocialName.length > 1 && strArrSocialName[1] != null && strArrSocialName[1].length() > 0) {
                            strSocialLastName = strArrSocialName[1];
                        }
                    }
                }
                App.showLogTAG(TAG + "==strGId==" + strGId);
                App.showLogTAG(TAG + "==strSocialName==" + strSocialName);
                App.showLogTAG(TAG + "==strSocialEmail==" + strSocialEmail);
                App.showLogTAG(TAG + "==strSocialFirstName==" + strSocialFirstName);
                App.showLogTAG(TAG + "==strSocialLastName==" + strSocialLastName);
                App.showLogTAG(TAG + "==strSocialUsername==" + strSocialUsername);
                if(acct != null) {
                    if (acct.getPhotoUrl() != null) {
                        if (acct.getPhotoUrl().toString() != null) {
                            App.showLog("==gPlus photo url==" + acct.getPhotoUrl().toString());
                            strSocialImageUrl = acct.getPhotoUrl().toString();
                            // The photo is downloaded only when the account has a photo URL, and
                            // it is saved through GetBitmapFromUri like the Facebook picture.
                            new GetBitmapFromUri().execute(strSocialImageUrl);
                        }
                    }
                }
                strSocialUserType = App.GOOGLE_USERTYPE;
                // The Google path sends an empty Facebook id and the Facebook path sends an empty
                // Google id, so exactly one id is filled per request.
                asyncSocialLogin("",strGId,strSocialEmail,strSocialUserType);
            } else {
                App.showSnackBar(edtPassword, getString(R.string.strSomethingWentwrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads and decodes an image synchronously, so it must run off the main thread, as it does
     * in GetBitmapFromUri. It returns null on IOException or when BitmapFactory cannot decode the
     * stream.
     */
    public Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    class DownloadImage extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                photoBitmap = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                if (photoBitmap == null) {
                    App.showLog(TAG, "photoBitmap--null--" + photoBitmap);
                } else {
                    App.showLog(TAG, "photoBitmap--not null--" + photoBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String strFromDoInBg) {
            if (photoBitmap != null) {
                App.showLog("===getting image sucessfully===");
            }
            super.onPostExecute(strFromDoInBg);
        }
    }

    /**
     * Fetches the picture in doInBackground and, back on the main thread in onPostExecute, keeps
     * it and saves it as "ProfPic". Each social sign-in therefore overwrites the same
     * ProfilePicture/ProfPic.jpeg.
     */
    private class GetBitmapFromUri extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            try {
                return getBitmapFromURL(strings[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                photoBitmap = bitmap;
                saveBitmapToSDCard(bitmap,"ProfPic");
            } else {
                // A failed download clears the earlier bitmap instead of keeping it.
                photoBitmap = null;
            }
        }
    }

    /**
     * Sends the op code, trimmed email, password and PROVIDER_USERTYPE, and handles the reply on
     * the main thread through Retrofit's callback. Status "1" logs in, "2" stores the profile and
     * checks verification, "3" shows the server's message, and anything else is only logged.
     */
    public void asyncLogin() {
        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            callApiMethod = apiService.Login(App.OP_LOGIN_USER_API, strEmailId, strPassword,App.PROVIDER_USERTYPE);

            // The password is masked in this log line while the email is logged as typed.
            App.showLogApi("--OP_LOGIN--op=" + App.OP_LOGIN_USER_API + "&email=" + strEmailId + "&password=****&user_type=" + App.PROVIDER_USERTYPE);
            callApiMethod.enqueue(new retrofit2.Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, final Response<LoginResponse> response) {
                    // The loading dialog is dismissed first in every response outcome, before the
                    // body is examined.
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    final LoginResponse model = response.body();
                    // A null body means an unsuccessful or empty reply. The error body is logged
                    // and a generic snackbar is shown only when an error body exists.
                    if (model == null) {
                        App.showLogTAG("--asyncLogin--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncLogin---error--/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncLogin==> ", new Gson().toJson(response.body()));
                        if (model.status != null && model.status.length() > 0) {
                            // Status "1" with a Response stores every profile field together with
                            // the login flag. It then refreshes the side menu and opens the
                            // dashboard after a 1000 ms delay.
                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");
                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====model.Response NOT null====");
                                    App.sharePrefrences.setPref(Constants.isLogin, App.TRUE);
                                    App.sharePrefrences.setPref(Constants.strUserId, model.Response.user_id);
                                    App.sharePrefrences.setPref(Constants.strUserFullName, model.Response.name);
                                    App.sharePrefrences.setPref(Constants.strUserEmail, model.Response.email);
                                    App.sharePrefrences.setPref(Constants.strUserPhoneNo, model.Response.phone);
                                    App.sharePrefrences.setPref(Constants.strUserPic, model.Response.photo);
                                    App.sharePrefrences.setPref(Constants.strUserType, model.Response.user_type);
                                    App.sharePrefrences.setPref(Constants.strUserFBId, model.Response.facebookid);
                                    App.sharePrefrences.setPref(Constants.strUserGId, model.Response.googleid);
                                    App.sharePrefrences.setPref(Constants.strUserSocialType, model.Response.socialtype);
                                    App.sharePrefrences.setPref(Constants.strIsVerified, model.Response.is_varified);
                                    // Runs only after every preference above has been written, so
                                    // it sees the new user's data.
                                    setUserDataToSideMenu();
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Intent intentLoging = new Intent(ActLogin.this, ActDashboard.class);
                                            intentLoging.putExtra(Constants.ITAG_FROM, "ActLogin");
                                            App.myStartActivity(ActLogin.this, intentLoging);
                                        }
                                    }, 1000);
                                } else {
                                    App.showLog(TAG + "====Main Success====model.Response null====");
                                }
                            } else if(model.status.equalsIgnoreCase("2")) {
                                App.showLog(TAG + "====Main==else==if==");
                                if (model.Response != null) {
                                    // Status "2" stores the profile without setting the login
                                    // flag. is_varified "0" then offers the OTP dialog, while any
                                    // other non-empty value logs the user in. A null or empty
                                    // value does nothing further.
                                    App.sharePrefrences.setPref(Constants.strUserId, model.Response.user_id);
                                    App.sharePrefrences.setPref(Constants.strUserFullName, model.Response.name);
                                    App.sharePrefrences.setPref(Constants.strUserEmail, model.Response.email);
                                    // The phone number stored here is what asyncSendOTP later
                                    // reads from preferences.
                                    App.sharePrefrences.setPref(Constants.strUserPhoneNo, model.Response.phone);
                                    App.sharePrefrences.setPref(Constants.strUserPic, model.Response.photo);
                                    App.sharePrefrences.setPref(Constants.strUserType, model.Response.user_type);
                                    App.sharePrefrences.setPref(Constants.strUserFBId, model.Response.facebookid);
                                    App.sharePrefrences.setPref(Constants.strUserGId, model.Response.googleid);
                                    App.sharePrefrences.setPref(Constants.strUserSocialType, model.Response.socialtype);
                                    App.sharePrefrences.setPref(Constants.strIsVerified, model.Response.is_varified);
                                    if(model.Response.is_varified != null && model.Response.is_varified.length() > 0) {
                                        if(model.Response.is_varified.equalsIgnoreCase("0")) {
                                            showOTPNotVerifyDialog();
                                        }else{
                                            App.sharePrefrences.setPref(Constants.isLogin, App.TRUE);
                                            App.sharePrefrences.setPref(Constants.strUserId, model.Response.user_id);
                                            App.sharePrefrences.setPref(Constants.strUserFullName, model.Response.name);
                                            App.sharePrefrences.setPref(Constants.strUserEmail, model.Response.email);
                                            App.sharePrefrences.setPref(Constants.strUserPhoneNo, model.Response.phone);
                                            App.sharePrefrences.setPref(Constants.strUserPic, model.Response.photo);
                                            App.sharePrefrences.setPref(Constants.strUserType, model.Response.user_type);
                                            App.sharePrefrences.setPref(Constants.strUserFBId, model.Response.facebookid);
                                            App.sharePrefrences.setPref(Constants.strUserGId, model.Response.googleid);
                                            App.sharePrefrences.setPref(Constants.strUserSocialType, model.Response.socialtype);
                                            App.sharePrefrences.setPref(Constants.strIsVerified, model.Response.is_varified);
                                            setUserDataToSideMenu();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final Intent intentLoging = new Intent(ActLogin.this, ActDashboard.class);
                                                    intentLoging.putExtra(Constants.ITAG_FROM, "ActLogin");
                                                    App.myStartActivity(ActLogin.this, intentLoging);
                                                }
                                            },1000);
                                        }
                                    }
                                }
                            } else if (model.status.equalsIgnoreCase("3")) {
                                // Status "3" shows the server's message with an Ok action, and
                                // shows nothing when the message is empty.
                                App.showLog(TAG + "====Main==else==if==");
                                if (model.message != null && model.message.length() > 0) {
                                    App.showSnackBarWithAction(edtEmail, model.message, "Ok");
                                }
                            } else {
                                // Unknown statuses, and a missing or empty status, produce no
                                // message on this path.
                                App.showLog(TAG + "====Main==else====");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Network or conversion failures dismiss the dialog and show the generic
                    // error.
                    App.showLog(TAG + "====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                    App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The parameters shadow the fields of the same names, which is why the register runnable reads
     * ActLogin.this.strSocialEmail explicitly. Status "1" opens registration with the social data,
     * and status "2" either logs in or offers OTP verification. Unlike asyncLogin, a missing
     * status shows the generic error.
     */
    public void asyncSocialLogin(final String strFBId, final String strGId, final String strSocialEmail, final String strSocialUserType) {
        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            callApiMethod = apiService.SocialLogin(App.OP_SOCIAL_LOGIN_API, strFBId,strGId,strSocialEmail,App.PROVIDER_USERTYPE,strSocialUserType);
            // The log line includes both ids and the email as sent.
            App.showLogApi("--OP_SOCIAL_LOGIN_API--op=" + App.OP_SOCIAL_LOGIN_API + "&facebookid=" + strFBId + "&googleid=" + strGId+"&email="+strSocialEmail+"&usertype="+App.PROVIDER_USERTYPE+"&social_type="+strSocialUserType);
            callApiMethod.enqueue(new retrofit2.Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, final Response<LoginResponse> response) {
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    final LoginResponse model = response.body();
                    if (model == null) {
                        App.showLogTAG("--asyncSocialLogin--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncSocialLogin---error--/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncSocialLogin==> ", new Gson().toJson(response.body()));
                        if (model.status != null && model.status.length() > 0) {
                            if (model.status.equalsIgnoreCase("1")) {
                                 /*   Seccess And need to register*/
                                App.showLog(TAG + "====Main Success==if==");
                                // register intent
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 1000 ms after the reply and reads the social fields
                                        // at that moment, together with the picture path if it has
                                        // been saved by then. The origin tag "ActSocialLogin"
                                        // separates this from a normal registration.
                                        Intent intentRegister = new Intent(ActLogin.this, ActRegister.class);
                                        intentRegister.putExtra(Constants.ITAG_FROM, "ActSocialLogin");
                                        intentRegister.putExtra(Constants.strUserFullName, strSocialUsername);
                                        intentRegister.putExtra(Constants.strUserFullName, strSocialName);
                                        intentRegister.putExtra(Constants.strUserEmail, ActLogin.this.strSocialEmail);
                                        intentRegister.putExtra(Constants.strUserPic, strSocialImageUrl);
                                        intentRegister.putExtra(Constants.strUserType,App.PROVIDER_USERTYPE);
                                        intentRegister.putExtra(Constants.strUserFBId, strFBId);
                                        intentRegister.putExtra(Constants.strUserGId, strGId);
                                        intentRegister.putExtra(Constants.strUserSocialType, strSocialUserType);
                                        intentRegister.putExtra(Constants.strUserSocialImageSDCardPath, socialImageURI);
                                        App.myStartActivity(ActLogin.this, intentRegister);
                                    }
                                },1000);
                            } else if(model.status.equalsIgnoreCase("2")) {
                                    /*  If already registers and success click*/
                                App.showLog(TAG + "====Main==else==if==");
                                // Status "2" needs a Response; without one it is only logged.
                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====model.Response NOT null====");
                                    if(model.Response.is_varified != null && model.Response.is_varified.length() > 0) {
                                        if(model.Response.is_varified.equalsIgnoreCase("1")) {
                                            // Only a verified value of "1" writes the profile and
                                            // login flag and opens the dashboard after 1000 ms.
                                            App.sharePrefrences.setPref(Constants.isLogin, App.TRUE);
                                            App.sharePrefrences.setPref(Constants.strUserId, model.Response.user_id);
                                            App.sharePrefrences.setPref(Constants.strUserFullName, model.Response.name);
                                            App.sharePrefrences.setPref(Constants.strUserEmail, model.Response.email);
                                            App.sharePrefrences.setPref(Constants.strUserPhoneNo, model.Response.phone);
                                            App.sharePrefrences.setPref(Constants.strUserPic, model.Response.photo);
                                            App.sharePrefrences.setPref(Constants.strUserType, model.Response.user_type);
                                            App.sharePrefrences.setPref(Constants.strUserFBId, model.Response.facebookid);
                                            App.sharePrefrences.setPref(Constants.strUserGId, model.Response.googleid);
                                            App.sharePrefrences.setPref(Constants.strUserSocialType, model.Response.socialtype);
                                            App.sharePrefrences.setPref(Constants.strIsVerified, model.Response.is_varified);
                                            setUserDataToSideMenu();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    final Intent intentLoging = new Intent(ActLogin.this, ActDashboard.class);
                                                    intentLoging.putExtra(Constants.ITAG_FROM, "ActLogin");
                                                    App.myStartActivity(ActLogin.this, intentLoging);
                                                }
                                            }, 1000);
                                        }else if(model.Response.is_varified.equalsIgnoreCase("0")){
                                            // For "0" the OTP prompt appears without writing any
                                            // preferences here, so asyncSendOTP uses whatever
                                            // phone number is already stored.
                                            showOTPNotVerifyDialog();
                                        }
                                    }
                                } else {
                                    App.showLog(TAG + "====Main Success====model.Response null====");
                                }
                            } else {
                                App.showLog(TAG + "====Main==else====");
                            }
                        } else {
                            // A null or empty status shows the generic error.
                            App.showLog(TAG + "======else========");
                            App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                        }

                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    App.showLog(TAG + "===onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                    App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the popup_exit layout with its texts replaced, turning it into a verify prompt with
     * Cancel and Verify.
     */
    public void showOTPNotVerifyDialog() {
        try {
            final Dialog dialog = new Dialog(this);
            // requestWindowFeature and dim clearing must come before setContentView, because
            // Android rejects window features requested after content is added.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_exit);
            TextView tvMessage = dialog.findViewById(R.id.tvMessage);
            TextView tvCancel = dialog.findViewById(R.id.tvCancel);
            TextView tvOk = dialog.findViewById(R.id.tvOk);
            tvMessage.setTypeface(App.getREG());
            tvOk.setTypeface(App.getREG());
            tvCancel.setTypeface(App.getREG());
            tvMessage.setText("Your account is not verified, Would You like to Verify now ?");
            tvCancel.setText("Cancel");
            tvOk.setText("Verify");
            dialog.show();

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel closes the dialog after a 280 ms delay and does nothing else.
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
                    // Verify closes the dialog at once. After 280 ms it checks connectivity and
                    // either shows the offline snackbar or requests the OTP.
                    dialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!App.isInternetAvail(ActLogin.this)) {
                                App.showSnackBarWithAction(edtEmail, getResources().getString(R.string.strNetError), "Ok");
                            } else {
                                asyncSendOTP();
                            }
                        }
                    }, 280);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an OTP for the phone number stored in preferences. Status "1" with a Response opens
     * the OTP screen after 1000 ms, while status "2" and any other status are only logged.
     */
    public void asyncSendOTP() {
        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            callApiMethod = apiService.SendOTP(App.OP_GET_OTP, App.sharePrefrences.getStringPref(Constants.strUserPhoneNo));
            App.showLogApi("--OP_GET_OTP--op=" + App.OP_GET_OTP+ "&phone=" + App.sharePrefrences.getStringPref(Constants.strUserPhoneNo));
            callApiMethod.enqueue(new retrofit2.Callback<SendOTPResponse>() {
                @Override
                public void onResponse(Call<SendOTPResponse> call, final Response<SendOTPResponse> response) {
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    final SendOTPResponse model = response.body();
                    // A null body shows the generic error only when an error body is present, the
                    // same as in asyncLogin.
                    if (model == null) {
                        App.showLogTAG("--asyncLogin--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncLogin---error--/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncLogin==> ", new Gson().toJson(response.body()));
                        if (model.status != null && model.status.length() > 0) {
                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");
                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====model.Response NOT null====");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Intent intentLoging = new Intent(ActLogin.this, ActOTP.class);
                                            intentLoging.putExtra(Constants.ITAG_FROM, "ActLogin");
                                            App.myStartActivity(ActLogin.this, intentLoging);
                                        }
                                    }, 1000);
                                } else {
                                    App.showLog(TAG + "====Main Success====model.Response null====");
                                }
                            } else if (model.status.equalsIgnoreCase("2")) {
                                App.showLog(TAG + "====Main==else==if==");
                            } else {
                                App.showLog(TAG + "====Main==else====");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<SendOTPResponse> call, Throwable t) {
                    // On failure the dialog is dismissed and the generic error is shown.
                    App.showLog(TAG + "====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                    App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press opens the ActBase exit dialog instead of the default back navigation.
        showExitDialog();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
