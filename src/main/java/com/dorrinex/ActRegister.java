/*
 * Runs an account sign-up form and sends it to the server. Besides name, email, country code with
 * phone, and password, it collects a category, the sub-categories and child entries under it, an
 * optional cropped profile photo, and either address and shop name or vehicle, licence and city.
 * classBody starts the category, country and vehicle-type lookups. Picking a category loads its
 * sub-categories, and the checkbox and radio adapters record each pick in catModelList, mirrored
 * as JSON in myCustomArray. A register tap runs Validation, then asyncPhoneNumberValid, then
 * asyncSignUp, which leads to asyncSendOTP and ActOTP or to ActDashboard, all sharing one loading
 * dialog and the form fields.
 */
package com.dorrinex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.api.ApiService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.model.CategoryModel;
import com.model.CountryListModel;
import com.model.GetCategoryApiModel;
import com.model.GetSubCat_ArModel;
import com.model.GetSubCategoryApiModel;
import com.model.VehicalTypeApiModel;
import com.response.CommonResponse;
import com.response.CountryListResponse;
import com.response.GetCategoryApiResponse;
import com.response.GetSubCategoryApiResponse;
import com.response.LoginResponse;
import com.response.SendOTPResponse;
import com.response.VehicalTypeApiResponse;
import com.squareup.picasso.Picasso;
import com.utils.Constants;
import com.utils.CustomRotateLoadingDialog;
import com.utils.EmailValidator;
import com.utils.image_cropper.CropImage;
import com.utils.image_cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Extends ActBase and fills in its hook methods. All screen state lives in instance fields, so the
 * nested adapters, AsyncTasks and Retrofit callbacks, being inner classes, read and change that
 * state directly instead of passing values around.
 */
public class ActRegister extends ActBase {
    String TAG = "==ActRegister==";

    @BindView(R.id.tvRegisterTitle)
    TextView tvRegisterTitle;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.edtUserName)
    EditText edtUserName;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.edtMobile)
    EditText edtMobile;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.tvPassword)
    TextView tvPassword;
    @BindView(R.id.llCategory)
    LinearLayout llCategory;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvBrowser)
    TextView tvBrowser;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.edtShopName)
    EditText edtShopName;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.edtAddress)
    EditText edtAddress;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTagCategory)
    TextView tvTagCategory;
    @BindView(R.id.llFirst)
    LinearLayout llFirst;
    @BindView(R.id.llSecond)
    LinearLayout llSecond;
    @BindView(R.id.tvTagVehicleNo)
    TextView tvTagVehicleNo;
    @BindView(R.id.edtVehicleNo)
    EditText edtVehicleNo;
    @BindView(R.id.tvTagLicenceNo)
    TextView tvTagLicenceNo;
    @BindView(R.id.edtLicenseNo)
    EditText edtLicenseNo;
    @BindView(R.id.tvTagCity)
    TextView tvTagCity;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.ivUserImage)
    SimpleDraweeView ivUserImage;
    @BindView(R.id.tvSubcategory)
    TextView tvSubcategory;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;

    /**
     * Built once in setApiData with five-minute connect and read timeouts. Every request except
     * sign-up goes through it, so those requests need setApiData to have run first.
     */
    ApiService apiService;
    Retrofit retrofitApiCall;
    /**
     * Holds only the most recent request. Each async method overwrites it, and each callback works
     * with its own call argument, so a request already in flight keeps running after the field is
     * replaced.
     */
    Call callApiMethod;

    /**
     * One dialog shared by every request. Each method shows it only when it isn't already
     * spinning, and each callback closes it. When requests overlap, as the three started in
     * classBody do, the first response to arrive hides it for all of them.
     */
    CustomRotateLoadingDialog customRotateLoadingDialog;
    private RecyclerView rvCategory, rvCSubCategory, rvVehicleType;
    private CategoryAdapter catadapter;
    private CSubCategoryAdapter cSubCatadapter;
    private SubCategoryAdapter subCatadapter;
    private VehicleTypeAdapter vehicleAdapter;
    /**
     * JSON copy of catModelList, rebuilt with Gson after every add or remove. Validation needs it
     * non-null and non-empty, and asyncSignUp sends its text as one of the form parts. Choosing a
     * new category while online resets it to an empty array.
     */
    private JsonArray myCustomArray;
    /**
     * CatId is the category last tapped in the category sheet, and subCatId is the sub-category
     * last checked. Both go into new CategoryModel entries, so an entry added from the child sheet
     * carries whichever sub-category was checked most recently.
     */
    private String CatId, subCatId;
    /**
     * Profile image to upload. It is set when a crop is decoded, or decoded from
     * strUserSocialImageSDCardPath at sign-up time if it is still null. A cropped image therefore
     * takes precedence over the social picture.
     */
    Bitmap photoBitmap = null;
    ArrayList<GetCategoryApiModel> CatList = new ArrayList<>();
    ArrayList<VehicalTypeApiModel> VehicleList = new ArrayList<>();
    ArrayList<GetSubCategoryApiModel> SubCatList = new ArrayList<>();
    ArrayList<GetSubCat_ArModel> CSubCatList = new ArrayList<>();
    /**
     * Picks made in the two sub-category adapters. Entries for a sub-category without children are
     * created with "0" as their last constructor value. Before adding its own entry, the child
     * sheet drops every entry whose sub_category_id is set and isn't "0".
     */
    ArrayList<CategoryModel> catModelList = new ArrayList<>();
    String strFrom = "";
    String strFullName = "";
    String strEmailId = "";
    String strFbId = "";
    String strSocialImageUrl = "";
    String strGId = "";
    String strUserSocialType = "";
    String strPhone = "";
    String strPassword = "";
    /**
     * Filled as decimal strings from the last known location in classBody. They stay empty when
     * permission isn't granted or no fix is cached, and are sent empty in that case.
     */
    String strUserCurrentLat = "";
    String strUserCurrentLng = "";
    String strUserSocialImageSDCardPath = "";
    /**
     * Replaced by asyncCountryList, and set to null when the server returns no countries or a
     * status other than "1". The country sheet then opens with no adapter.
     */
    ArrayList<CountryListModel> arrayListCountryList = new ArrayList<>();
    String strPhNoValidation = "";
    /**
     * Phone code without the plus sign. It is set only by tapping a row in the country sheet and
     * stays empty until then. It is sent on its own to phone validation and inside the sign-up
     * phone string.
     */
    String strCountryCode = "";
    int ph_no_validation = 0;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * On-screen list of the chosen category's sub-categories. classBody finds it and gives it a
     * layout manager, and asyncGetSubCat sets a new adapter on it for each loaded category.
     */
    RecyclerView rvSubCategory;
    @BindView(R.id.ivCountryImage)
    ImageView ivCountryImage;
    /**
     * Looked up by hand in initialisation rather than through ButterKnife. setClickEvents attaches
     * the crop launcher to it, so it must be found before that hook runs.
     */
    RelativeLayout rlUserImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            ViewGroup.inflate(ActRegister.this, R.layout.act_register, llContainerSub);
            ButterKnife.bind(this);
            App.showLogTAG(TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls ActBase's getDeviceToken every time the screen comes back to the front, not only on
     * first creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDeviceToken();
    }

    /**
     * Copies each extra only when it is present and non-empty, so a missing or empty extra leaves
     * its field at the initial empty string. classBody later reads the name, email and picture
     * URL, and asyncSignUp sends the social ids, the type and the saved picture path.
     */
    @Override
    void getIntentData() {
        try {
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.getString(Constants.ITAG_FROM) != null && bundle.getString(Constants.ITAG_FROM).length() > 0) {
                    strFrom = bundle.getString(Constants.ITAG_FROM);
                    App.showLog(TAG + " ==strFrom== " + strFrom);
                }
                if (bundle.getString(Constants.strUserFullName) != null && bundle.getString(Constants.strUserFullName).length() > 0) {
                    strFullName = bundle.getString(Constants.strUserFullName);
                    App.showLog(TAG + " ==strFullName== " + strFullName);
                }
                if (bundle.getString(Constants.strUserEmail) != null && bundle.getString(Constants.strUserEmail).length() > 0) {
                    strEmailId = bundle.getString(Constants.strUserEmail);
                    App.showLog(TAG + " ==strEmailId== " + strEmailId);
                }
                if (bundle.getString(Constants.strUserFBId) != null && bundle.getString(Constants.strUserFBId).length() > 0) {
                    strFbId = bundle.getString(Constants.strUserFBId);
                    App.showLog(TAG + " ==strFbId== " + strFbId);
                }
                if (bundle.getString(Constants.strUserPic) != null && bundle.getString(Constants.strUserPic).length() > 0) {
                    strSocialImageUrl = bundle.getString(Constants.strUserPic);
                    App.showLog(TAG + " ==strSocialImageUrl== " + strSocialImageUrl);
                }
                if (bundle.getString(Constants.strUserGId) != null && bundle.getString(Constants.strUserGId).length() > 0) {
                    strGId = bundle.getString(Constants.strUserGId);
                    App.showLog(TAG + " ==strGId== " + strGId);
                }
                if (bundle.getString(Constants.strUserSocialType) != null && bundle.getString(Constants.strUserSocialType).length() > 0) {
                    strUserSocialType = bundle.getString(Constants.strUserSocialType);
                    App.showLog(TAG + " ==strUserSocialType== " + strUserSocialType);
                }
                if (bundle.getString(Constants.strUserSocialImageSDCardPath) != null && bundle.getString(Constants.strUserSocialImageSDCardPath).length() > 0) {
                    strUserSocialImageSDCardPath = bundle.getString(Constants.strUserSocialImageSDCardPath);
                    App.showLog(TAG + " ==strUserSocialImageSDCardPath== " + strUserSocialImageSDCardPath);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The five-minute connect and read timeouts mean a stalled request can keep the loading dialog
     * up that long before onFailure runs. The loading dialog is also created here, so every async
     * method depends on this hook having run.
     */
    @Override
    void setApiData() {
        try {
            OkHttpClient okClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();

            retrofitApiCall = new Retrofit.Builder()
                    .baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okClient)
                    .build();

            apiService = retrofitApiCall.create(ApiService.class);
            customRotateLoadingDialog = new CustomRotateLoadingDialog(ActRegister.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the fused location client that classBody reads the last location from. It also finds
     * rlUserImage, which setClickEvents needs to be non-null.
     */
    @Override
    void initialisation() {
        hideBaseHeaderBackButtonShow();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(ActRegister.this);
        rlUserImage = findViewById(R.id.rlUserImage);
    }

    /**
     * Uses the bold face for the title and the register button and the regular face everywhere
     * else. A null view throws, and the remaining views keep their default font.
     */
    @Override
    void setFonts() {
        try {
            tvRegisterTitle.setTypeface(App.getBOLD());
            tvUserName.setTypeface(App.getREG());
            edtUserName.setTypeface(App.getREG());
            tvEmail.setTypeface(App.getREG());
            edtEmail.setTypeface(App.getREG());
            tvMobile.setTypeface(App.getREG());
            tvCountryCode.setTypeface(App.getREG());
            edtMobile.setTypeface(App.getREG());
            tvPassword.setTypeface(App.getREG());
            edtPassword.setTypeface(App.getREG());
            tvTagCategory.setTypeface(App.getREG());
            tvCategory.setTypeface(App.getREG());
            tvAddress.setTypeface(App.getREG());
            edtAddress.setTypeface(App.getREG());
            tvShopName.setTypeface(App.getREG());
            edtShopName.setTypeface(App.getREG());
            tvTagVehicleNo.setTypeface(App.getREG());
            edtVehicleNo.setTypeface(App.getREG());
            tvTagLicenceNo.setTypeface(App.getREG());
            edtLicenseNo.setTypeface(App.getREG());
            tvTagCity.setTypeface(App.getREG());
            edtCity.setTypeface(App.getREG());
            tvRegister.setTypeface(App.getBOLD());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setClickEvents() {
        try {
            edtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Done on the password keyboard hides the keyboard and fires tvRegister's
                    // click, which ButterKnife routes to registerClick, so it runs the same
                    // validation as a tap. Other actions return false and are left to the system.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        App.hideSoftKeyboardMy(ActRegister.this);
                        tvRegister.performClick();
                        return true;
                    }
                    return false;
                }
            });
            llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategoryBottomSheet();
                }
            });
            rlUserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Opens the cropper with guidelines and an oval crop shape. The result
                        // comes back through onActivityResult under
                        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setActivityTitle("Crop")
                                .setBackgroundColor(R.color.colorPrimary)
                                .setActivityMenuIconColor(R.color.colorPrimary)
                                .setCropShape(CropImageView.CropShape.OVAL)
                                .setCropMenuCropButtonTitle("Done")
                                .start(ActRegister.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills the form from the extras that getIntentData stored, reads the last known location
     * if permission is already granted, prepares the sub-category list, and starts the three
     * lookups that the pickers depend on.
     */
    @Override
    void classBody() {
        try {

            // The flag image stays hidden until a country row is tapped in RVAdapter.
            ivCountryImage.setVisibility(View.GONE);
            if (strFullName != null && strFullName.length() > 0)
                edtUserName.setText(strFullName);
            if (strEmailId != null && strEmailId.length() > 0)
                edtEmail.setText(strEmailId);
            if (strSocialImageUrl != null && strSocialImageUrl.length() > 0) {
                Constants.setFrescoImageToImageView(ivUserImage, strSocialImageUrl, 200, 200);
            }

            //Get current lat and long
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                // getLastLocation can deliver null when the device has no cached fix, and then lat
                // and lng stay empty strings. Only an existing grant is checked here; no
                // permission request is made.
                mFusedLocationClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        if (location != null) {
                            strUserCurrentLat = "" + location.getLatitude();
                            strUserCurrentLng = "" + location.getLongitude();
                            App.showLog(TAG + "==lat==" + location.getLatitude());
                            App.showLog(TAG + "==long==" + location.getLongitude());
                        }
                    }
                });
            }

            // A one-column grid acts as a vertical list. Nested scrolling is turned off so the
            // list doesn't scroll on its own inside the form.
            rvSubCategory = findViewById(R.id.rvSubCategory);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ActRegister.this, 1);
            rvSubCategory.setLayoutManager(gridLayoutManager);
            rvSubCategory.setItemAnimator(new DefaultItemAnimator());
            rvSubCategory.setNestedScrollingEnabled(false);

            // When offline, none of the lookups start. The category, country and vehicle lists
            // then stay empty on this screen, and the category sheet shows "No data available".
            if (!App.isInternetAvail(ActRegister.this))
                App.showSnackBar(tvBrowser, "You don't have internet connection.");
            else {
                asyncGetCat();
                asyncCountryList();
                asyncGetVehicleType();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads trimmed text into the fields that asyncPhoneNumberValid and asyncSendOTP use later,
     * then validates. Sign-up only starts from inside Validation.
     */
    @OnClick(R.id.tvRegister)
    void registerClick() {
        try {
            App.hideSoftKeyboardMy(ActRegister.this);
            strFullName = edtUserName.getText().toString().trim();
            strEmailId = edtEmail.getText().toString().trim();
            strPhone = edtMobile.getText().toString().trim();
            strPassword = edtPassword.getText().toString().trim();
            Validation(strFullName, strEmailId, strPhone, strPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvCountryCode)
    void countryCodeClick() {
        try {
            openCountryListBottomSheet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its message and
     * focuses its field. For example, the name "Al" passes the empty check but fails the
     * three-character minimum, and the password "abc12" fails the six-character minimum. Only when
     * every check passes does asyncPhoneNumberValid start. Validation sends nothing itself.
     */
    private void Validation(String strFullName, String strEmailId, String strPhone, String strPassword) {
        try {
            EmailValidator emailValidator = new EmailValidator();
            boolean isEmailValid = emailValidator.validate(strEmailId);
            if (strFullName == null || strFullName.length() == 0) {
                App.showSnackBar(edtPassword, "Please enter your full name.");
                edtUserName.requestFocus();
            } else if (strFullName != null && strFullName.length() != 0 && strFullName.length() < 3) {
                App.showSnackBar(edtPassword, "Please enter valid full name.");
                edtUserName.requestFocus();
            } else if (strEmailId == null || strEmailId.length() == 0) {
                App.showSnackBar(edtPassword, "Please enter your email address.");
                edtEmail.requestFocus();
            } else if (strEmailId != null && strEmailId.length() != 0 && !isEmailValid) {
                App.showSnackBar(edtPassword, "Please enter valid email address.");
                edtEmail.requestFocus();
            } else if (strPhone == null || strPhone.length() == 0) {
                App.showSnackBar(edtPassword, "Please enter your mobile number.");
                edtMobile.requestFocus();
            } else if (strPassword == null || strPassword.length() == 0) {
                App.showSnackBar(edtPassword, "Please enter a password.");
                edtPassword.requestFocus();
            } else if (strPassword != null && strPassword.length() < 6) {
                App.showSnackBar(edtPassword, "Password should have minimum 6 characters.");
                edtPassword.requestFocus();
            } else if (tvCategory == null || tvCategory.getText().length() <= 0) {
                App.showSnackBar(edtPassword, "Please enter category");
                tvCategory.requestFocus();
            } else if (myCustomArray == null || myCustomArray.size() <= 0 || !App.isInternetAvail(ActRegister.this)) {
                if (myCustomArray == null || myCustomArray.size() == 0) {
                    App.showSnackBar(edtPassword, "Please enter sub category");
                } else
                    App.showSnackBarWithAction(edtPassword, getResources().getString(R.string.strNetError), "Ok");
            } else {
                // The category name decides which group of extra fields is required, using the
                // same case-insensitive "Transportation" test that CategoryAdapter uses to switch
                // llSecond and llFirst. The other group's fields aren't checked and are sent as
                // typed.
                if (tvCategory.getText().toString().equalsIgnoreCase("Transportation")) {
                    if (edtVehicleNo.getText().toString().trim() == null || edtVehicleNo.getText().toString().trim().length() == 0) {
                        App.showSnackBar(edtPassword, "Please enter enter vehicle number.");
                        edtVehicleNo.requestFocus();
                    } else if (edtLicenseNo.getText().toString().trim() == null || edtLicenseNo.getText().toString().trim().length() == 0) {
                        App.showSnackBar(edtPassword, "Please enter enter license number.");
                        edtLicenseNo.requestFocus();
                    } else if (edtCity.getText().toString().trim() == null || edtCity.getText().toString().trim().length() == 0) {
                        App.showSnackBar(edtPassword, "Please enter enter city.");
                        edtCity.requestFocus();
                    } else {
                        asyncPhoneNumberValid();
                    }

                } else {
                    if (edtAddress.getText().toString().trim() == null || edtAddress.getText().toString().trim().length() == 0) {
                        App.showSnackBar(edtPassword, "Please enter enter address.");
                        edtAddress.requestFocus();
                    } else if (edtShopName.getText().toString().trim() == null || edtShopName.getText().toString().trim().length() == 0) {
                        App.showSnackBar(edtPassword, "Please enter enter shop name.");
                        edtShopName.requestFocus();
                    } else {
                        asyncPhoneNumberValid();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles only the cropper's result, and only when it succeeds; a cancelled crop changes
     * nothing. The preview is set at once, but photoBitmap is set only when GetBitmapFromUri
     * finishes decoding in the background.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            App.showLogTAG(TAG + "==onActivityResult==requestCode==" + requestCode);
            App.showLogTAG(TAG + "==onActivityResult==data==" + data);

            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Constants.setFrescoImageToImageView(ivUserImage, resultUri.toString(), 150, 150);
                    ivUserImage.setImageURI(resultUri);
                    // Decode the cropped image into a bitmap and save it
                    new GetBitmapFromUri().execute(result.getUri());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to ProfilePicture/<name>.jpeg inside the app's
     * external files directory, replacing any file with that name. mkdir returns false when the
     * folder already exists, and the write still proceeds. asyncSignUp later rewrites the same
     * ProfPic file before uploading it.
     */
    public void saveBitmapToSDCard(Bitmap bitmap, String UserOrGroupName) {

        try {

            String sdcard = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            App.showLogTAG(TAG + "==create dir==file path==" + sdcard);
            File folder = new File(sdcard, "ProfilePicture");
            folder.mkdir();
            File file = new File(folder, UserOrGroupName + ".jpeg");

            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            out.flush();
            out.close();


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Prepares the profile image file, then posts every form value as multipart parts, using
     * SignUp when there is an image and SignUpWithout otherwise. It builds its own Retrofit with a
     * lenient Gson and no custom client, so this request doesn't use the five-minute timeouts from
     * setApiData.
     */
    public void asyncSignUp() {
        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            File profFile = null;
            // The social picture path from the extras is used only when no cropped image is held.
            // get() waits on this thread for the decode to finish and takes its bitmap directly.
            if (strUserSocialImageSDCardPath != null && strUserSocialImageSDCardPath.length() > 0 && photoBitmap == null) {
                photoBitmap = new GetBitmapFromUriWithoutSaveBitmap().execute(Uri.fromFile(new File(strUserSocialImageSDCardPath))).get();
            }

            FileOutputStream outputStream = null;
            if (photoBitmap != null) {
                try {
                    String sdcard = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
                    App.showLogTAG(TAG + "==create dir==file path==" + sdcard);
                    File folder = new File(sdcard, "ProfilePicture");
                    folder.mkdir();
                    profFile = new File(folder, "ProfPic" + ".jpeg");
                    outputStream = new FileOutputStream(profFile);
                    // Images taller than 1000 px are first passed to App.getResizedBitmap with
                    // 1000. Either way the file is written at JPEG quality 100, overwriting the
                    // ProfPic.jpeg that the crop flow may have saved at quality 80.
                    if (photoBitmap.getHeight() > 1000) {
                        App.showLog("==Resize to ===800===");
                        photoBitmap = App.getResizedBitmap(photoBitmap, 1000);
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    } else {
                        App.showLog("===else==100=");
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    try {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // profFile is set as soon as its output stream opens, so even a failed compress still
            // leads to the image variant of the request.
            if (profFile != null) {
                App.showLogTAG(TAG + "#### USER IMAGE FOUND ####");
            } else {
                App.showLogTAG(TAG + "**** NO IMAGE FOUND ****");
            }

            Call<LoginResponse> call;
            if (profFile != null) {
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/jpg"), profFile);
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(App.WEB_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();

                ApiService apiService = retrofit.create(ApiService.class);

                // The phone is sent as "+" + code + "-" + number, so the code "44" with the number
                // "12345" becomes "+44-12345". Retrofit maps these parts by position to the SignUp
                // parameters. The last text part is always empty, and the image part is typed
                // image/jpg.
                call = apiService.SignUp(App.singup_provider, App.get_RequestBody(edtUserName.getText().toString()),
                        App.get_RequestBody(edtEmail.getText().toString()),
                        App.get_RequestBody("+" + strCountryCode + "-" + edtMobile.getText().toString()),
                        App.get_RequestBody(edtPassword.getText().toString()),
                        App.get_RequestBody(strFbId),
                        App.get_RequestBody(strGId),
                        App.get_RequestBody("android"),
                        App.get_RequestBody(strUserCurrentLat),
                        App.get_RequestBody(strUserCurrentLng),
                        App.get_RequestBody(strUserSocialType),
                        App.get_RequestBody(myCustomArray.toString()),
                        App.get_RequestBody(edtAddress.getText().toString()),
                        App.get_RequestBody(edtShopName.getText().toString()),
                        App.get_RequestBody(edtVehicleNo.getText().toString()),
                        App.get_RequestBody(edtLicenseNo.getText().toString()),
                        App.get_RequestBody(edtCity.getText().toString()),
                        App.get_RequestBody(""), imageRequestBody);

            } else {
                App.showLog("============No Group image add=========");
                Gson gson = new GsonBuilder()
                        .setLenient()
                        .create();

                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(App.WEB_URL)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();

                ApiService apiService = retrofit.create(ApiService.class);

                // The same text parts in the same order as the image variant, without the image
                // part.
                call = apiService.SignUpWithout(App.singup_provider, App.get_RequestBody(edtUserName.getText().toString()),
                        App.get_RequestBody(edtEmail.getText().toString()),
                        App.get_RequestBody("+" + strCountryCode + "-" + edtMobile.getText().toString()),
                        App.get_RequestBody(edtPassword.getText().toString()),
                        App.get_RequestBody(strFbId),
                        App.get_RequestBody(strGId),
                        App.get_RequestBody("android"),
                        App.get_RequestBody(strUserCurrentLat),
                        App.get_RequestBody(strUserCurrentLng),
                        App.get_RequestBody(strUserSocialType),
                        App.get_RequestBody(myCustomArray.toString()),
                        App.get_RequestBody(edtAddress.getText().toString()),
                        App.get_RequestBody(edtShopName.getText().toString()),
                        App.get_RequestBody(edtVehicleNo.getText().toString()),
                        App.get_RequestBody(edtLicenseNo.getText().toString()),
                        App.get_RequestBody(edtCity.getText().toString()),
                        App.get_RequestBody(""));
            }
            // The logged request line masks the password but shows every other value sent.
            App.showLogApi("--OP_SINGUP--op=" + App.singup_provider + "&name=" + edtUserName.getText().toString() + "&email=" + edtEmail.getText().toString() + "&phone=+" + strCountryCode + "-" + edtMobile.getText().toString() + "&password=****&facebookid=" + strFbId + "&googleid=" + strGId + "&device_type=android&latitide=" + strUserCurrentLat + "&langitude=" + strUserCurrentLng + "&socialtype=" + strUserSocialType + "&cr_arry=" + myCustomArray.toString() + "&Adrress=" + edtAddress.getText().toString() + "&Shop_name=" + edtShopName.getText().toString() + "&Vehicle_No=" + edtVehicleNo.getText().toString() + "&License_No=" + edtLicenseNo.getText().toString() + "&City=" + edtCity.getText().toString());

            call.enqueue(new retrofit2.Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    // A null body means the server gave an error status or an empty reply. A
                    // message is shown only when an error body exists, so an empty successful
                    // reply ends quietly after the dialog closes.
                    LoginResponse model = response.body();
                    if (model == null) {
                        App.showLogTAG("--asyncLogin--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncLogin---error- -/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncLogin==> ", new Gson().toJson(response.body()));
                        if (model.status != null && model.status.length() > 0) {
                            // Status "1" with a Response object stores the account in shared
                            // preferences and marks the user as logged in. Statuses "2" and "3"
                            // only show the server's message, and any other value is only logged.
                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");
                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====model.Response NOT null====");
                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(edtPassword, model.message, "Ok");
                                    }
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
                                    // An unverified account ("0") gets an OTP request one second
                                    // later if still online. Any other non-empty value fills the
                                    // side menu and opens the dashboard after one second. A
                                    // missing or empty flag stores the preferences but leaves the
                                    // user on this screen.
                                    if (model.Response.is_varified != null && model.Response.is_varified.length() > 0) {

                                        if (model.Response.is_varified.equalsIgnoreCase("0")) {
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!App.isInternetAvail(ActRegister.this))
                                                        App.showSnackBarWithAction(tvBrowser, getResources().getString(R.string.strNetError), "Ok");
                                                    else
                                                        asyncSendOTP();
                                                }
                                            }, 1000);
                                        } else {
                                            setUserDataToSideMenu();
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent(ActRegister.this, ActDashboard.class);
                                                    intent.putExtra(Constants.ITAG_FROM, "ActRegister");
                                                    App.myStartActivity(ActRegister.this, intent);
                                                }
                                            }, 1000);
                                        }
                                    }

                                } else {
                                    App.showLog(TAG + "====Main Success====model.Response null====");
                                }
                            } else if (model.status.equalsIgnoreCase("2")) {
                                App.showLog(TAG + "====Main==else==if==");
                                if (model.message != null && model.message.length() > 0) {
                                    App.showSnackBarWithAction(edtEmail, model.message, "Ok");
                                }
                            } else if (model.status.equalsIgnoreCase("3")) {
                                App.showLog(TAG + "====Main==else==if==");
                                if (model.message != null && model.message.length() > 0) {
                                    App.showSnackBarWithAction(edtEmail, model.message, "Ok");
                                }
                            } else {
                                App.showLog(TAG + "====Main==else====");
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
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
     * Asks the server to send a code to strPhone, the trimmed number as typed, without the country
     * code. Status "1" with a Response opens ActOTP after one second. Status "2" and any other
     * value are only logged.
     */
    public void asyncSendOTP() {
        try {
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            callApiMethod = apiService.SendOTP(App.OP_GET_OTP, strPhone);
            App.showLogApi("--OP_GET_OTP--op=" + App.OP_GET_OTP + "&phone=" + strPhone);

            callApiMethod.enqueue(new retrofit2.Callback<SendOTPResponse>() {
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
                                    if (model.message != null && model.message.length() > 0) {
                                        App.showSnackBarWithAction(edtPassword, model.message, "Ok");
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(ActRegister.this, ActOTP.class);
                                            intent.putExtra(Constants.ITAG_FROM, "ActRegister");
                                            App.myStartActivity(ActRegister.this, intent);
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
     * Shows CatList in a full-width bottom sheet, passing the dialog to CategoryAdapter so that a
     * row tap can close it. With no categories loaded, the sheet still opens empty, alongside a
     * snackbar.
     */
    private void openCategoryBottomSheet() {
        try {
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_category, null);

            ImageView ivCategoryClose = view.findViewById(R.id.ivCategoryClose);
            rvCategory = view.findViewById(R.id.rvCategory);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ActRegister.this, 1);
            rvCategory.setLayoutManager(gridLayoutManager);
            rvCategory.setItemAnimator(new DefaultItemAnimator());

            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

            if (CatList != null && CatList.size() > 0) {
                catadapter = new CategoryAdapter(ActRegister.this, CatList, mBottomSheetDialog);
                rvCategory.setAdapter(catadapter);
            } else {
                App.showSnackBar(tvBrowser, "No data available");
            }

            ivCategoryClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mBottomSheetDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sheet pattern as the category picker, listing VehicleList through VehicleTypeAdapter.
     */
    private void openVehicleTypeBottomSheet() {
        try {
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_vehicle_type, null);

            ImageView ivVehicleTypeClose = view.findViewById(R.id.ivVehicleTypeClose);
            rvVehicleType = view.findViewById(R.id.rvVehicleType);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ActRegister.this, 1);
            rvVehicleType.setLayoutManager(gridLayoutManager);
            rvVehicleType.setItemAnimator(new DefaultItemAnimator());

            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

            if (VehicleList != null && VehicleList.size() > 0) {
                vehicleAdapter = new VehicleTypeAdapter(ActRegister.this, VehicleList, mBottomSheetDialog);
                rvVehicleType.setAdapter(vehicleAdapter);
            } else {
                App.showSnackBar(tvBrowser, "No data available");
            }

            ivVehicleTypeClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mBottomSheetDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lists CSubCatList, which SubCategoryAdapter assigns just before calling this. The new
     * adapter is also stored in cSubCatadapter so a tap inside the sheet can refresh it. Unlike
     * the other sheets, it attaches the adapter without checking that the list has items.
     */
    private void openSubCategoryBottomSheet() {
        try {
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_sub_category, null);

            ImageView ivSubCategoryClose = view.findViewById(R.id.ivSubCategoryClose);
            rvCSubCategory = view.findViewById(R.id.rvCSubCategory);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(ActRegister.this, 1);
            rvCSubCategory.setLayoutManager(gridLayoutManager);
            rvCSubCategory.setItemAnimator(new DefaultItemAnimator());

            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();


            cSubCatadapter = new CSubCategoryAdapter(ActRegister.this, CSubCatList, mBottomSheetDialog);
            rvCSubCategory.setAdapter(cSubCatadapter);

            ivSubCategoryClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        mBottomSheetDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the general bottom_sheet_list layout with a bold "Select country" header. An adapter is
     * attached only for a non-null, non-empty country list, which RVAdapter.getItemCount relies
     * on.
     */
    private void openCountryListBottomSheet() {
        try {
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_list, null);
            TextView tvHeader = view.findViewById(R.id.tvHeader);
            tvHeader.setTypeface(App.getBOLD());
            tvHeader.setText("Select country");
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

            recyclerView.setLayoutManager(new GridLayoutManager(ActRegister.this, 1));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

            if (arrayListCountryList != null && arrayListCountryList.size() > 0) {
                recyclerView.setAdapter(new RVAdapter(this, arrayListCountryList, mBottomSheetDialog));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the country list for the country-code picker. It runs in parallel with the other
     * lookups started by classBody and shares their loading dialog.
     */
    public void asyncCountryList() {
        try {

            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            callApiMethod = apiService.GetCountryList(App.OP_GET_COUNTRY_LIST_API);
            App.showLogApi("--OP_GET_OTP--op=" + App.OP_GET_COUNTRY_LIST_API);

            callApiMethod.enqueue(new retrofit2.Callback<CountryListResponse>() {
                @Override
                public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {

                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    CountryListResponse model = response.body();
                    if (model == null) {
                        App.showLogTAG("--asyncSendOTP--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncSendOTP---error- -/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncSendOTP==> ", new Gson().toJson(response.body()));
                        if (model.status != null && model.status.length() > 0) {
                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");
                                // A non-empty list replaces the current one. A missing or empty
                                // list, or a status other than "1", sets it to null. A missing or
                                // empty status leaves it unchanged.
                                if (model.countryList != null && model.countryList.size() > 0) {
                                    arrayListCountryList = new ArrayList<>();
                                    arrayListCountryList = model.countryList;
                                } else {
                                    arrayListCountryList = null;
                                }
                            } else {
                                App.showLog(TAG + "====Main==else====");
                                arrayListCountryList = null;
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<CountryListResponse> call, Throwable t) {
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
     * Sends the country code and the number separately for a server-side check. Status "1" leads
     * straight into asyncSignUp while online. The loading dialog is closed in between, and
     * asyncSignUp opens it again.
     */
    public void asyncPhoneNumberValid() {
        try {

            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            callApiMethod = apiService.PhoneNumberValid(App.OP_PHONE_VALIDATE_API, strCountryCode, strPhone);
            App.showLogApi("--OP_PHONE_VALIDATE_API--?op=" + App.OP_PHONE_VALIDATE_API + "&country_code=" + strCountryCode + "&phone_no=" + strPhone);

            callApiMethod.enqueue(new retrofit2.Callback<CommonResponse>() {
                @Override
                public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {

                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    CommonResponse model = response.body();
                    if (model == null) {
                        App.showLogTAG("--asyncPhoneNumberValid--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncPhoneNumberValid---error- -/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncPhoneNumberValid==> ", new Gson().toJson(response.body()));
                        if (model.status != null && model.status.length() > 0) {
                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");
                                if (!App.isInternetAvail(ActRegister.this))
                                    App.showSnackBar(tvBrowser, getResources().getString(R.string.strNetError));
                                else
                                    asyncSignUp();
                            } else {
                                App.showLog(TAG + "====Main==else====");
                                if (model.message != null && model.message.length() > 0) {
                                    // A fixed text is shown in place of the server's message, and
                                    // only when the server's message is non-empty.
                                    App.showSnackBarWithAction(edtUserName, "Please enter valid phone number", "Ok");
                                }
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
                    App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills CatList for the category sheet. status must be present here: a null one throws inside
     * the try, the catch prints it, and CatList keeps its previous value.
     */
    public void asyncGetCat() {
        try {

            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            callApiMethod = apiService.GetCategoryApi(App.get_category_api);

            App.showLogApi("--get_category_api--" + App.get_category_api);

            callApiMethod.enqueue(new retrofit2.Callback<GetCategoryApiResponse>() {
                @Override
                public void onResponse(Call<GetCategoryApiResponse> call, Response<GetCategoryApiResponse> response) {
                    try {
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();
                        GetCategoryApiResponse model = response.body();
                        if (model == null) {
                            App.showLogTAG("--asyncGetCat--null response--==Something Wrong=");
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    App.showLogTAG("--asyncGetCat---error- -/- " + errorBody.string());
                                    App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        } else {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncGetCat==> ", new Gson().toJson(response.body()));
                            if (model.status.equalsIgnoreCase("1")) {
                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====");
                                    CatList = model.Response;
                                } else {
                                    App.showLog(TAG + "===Sub===else===");
                                    App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                                }
                            } else {
                                App.showLog(TAG + "======else========");
                                App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetCategoryApiResponse> call, Throwable t) {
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
     * Same flow and same status rule as asyncGetCat, storing the list in VehicleList instead.
     */
    public void asyncGetVehicleType() {
        try {

            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            callApiMethod = apiService.VehicalTypeApi(App.vahical_type_api);

            App.showLogApi("--vahical_type_api--" + App.vahical_type_api);

            callApiMethod.enqueue(new retrofit2.Callback<VehicalTypeApiResponse>() {
                @Override
                public void onResponse(Call<VehicalTypeApiResponse> call, Response<VehicalTypeApiResponse> response) {
                    try {
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();
                        VehicalTypeApiResponse model = response.body();
                        if (model == null) {
                            App.showLogTAG("--asyncGetCat--null response--==Something Wrong=");
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    App.showLogTAG("--asyncGetCat---error- -/- " + errorBody.string());
                                    App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        } else {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncGetCat==> ", new Gson().toJson(response.body()));
                            if (model.status.equalsIgnoreCase("1")) {
                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====");
                                    VehicleList = model.Response;
                                } else {
                                    App.showLog(TAG + "===Sub===else===");
                                    App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                                }
                            } else {
                                App.showLog(TAG + "======else========");
                                App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<VehicalTypeApiResponse> call, Throwable t) {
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
     * Loads the children of catId into the on-screen sub-category list. CategoryAdapter has
     * already cleared catModelList and emptied myCustomArray before calling this. rvSubCategory
     * needs the layout manager that classBody gives it.
     */
    public void asyncGetSubCat(String catId) {
        try {

            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }
            callApiMethod = apiService.GetSubCategoryApi(App.get_sub_category_api, catId);

            App.showLogApi("--get_sub_category_api--" + App.get_sub_category_api + "--catId--" + catId);

            callApiMethod.enqueue(new retrofit2.Callback<GetSubCategoryApiResponse>() {
                @Override
                public void onResponse(Call<GetSubCategoryApiResponse> call, Response<GetSubCategoryApiResponse> response) {
                    try {
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();
                        GetSubCategoryApiResponse model = response.body();
                        if (model == null) {
                            App.showLogTAG("--asyncGetSubCat--null response--==Something Wrong=");
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    App.showLogTAG("--asyncGetSubCat---error- -/- " + errorBody.string());
                                    App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        } else {
                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncGetSubCat==> ", new Gson().toJson(response.body()));
                            if (model.status.equalsIgnoreCase("1")) {
                                if (model.Response != null) {
                                    App.showLog(TAG + "====Main Success====");
                                    // The sub-category header stays hidden until the first
                                    // successful load. Each success replaces SubCatList and
                                    // attaches a new adapter rather than updating the old one.
                                    tvSubcategory.setVisibility(View.VISIBLE);
                                    SubCatList = model.Response;
                                    subCatadapter = new SubCategoryAdapter(ActRegister.this, SubCatList);
                                    rvSubCategory.setAdapter(subCatadapter);
                                } else {
                                    App.showLog(TAG + "===Sub===else===");
                                    App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                                }
                            } else {
                                App.showLog(TAG + "======else========");
                                App.showSnackBar(tvBrowser, getString(R.string.strSomethingWentwrong));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<GetSubCategoryApiResponse> call, Throwable t) {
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
     * Leaves through App.myFinishActivity instead of the default back handling.
     */
    @Override
    public void onBackPressed() {
        App.myFinishActivity(ActRegister.this);
    }


    /**
     * Shows one checkbox row per sub-category of the chosen category. Checking a row either opens
     * the child sheet for its children or records it directly in catModelList. Unchecking removes
     * its matching entries and rebuilds the JSON.
     */
    public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
        private ArrayList<GetSubCategoryApiModel> data;
        private Context context;

        /**
         * Keeps the given list by reference; asyncGetSubCat makes a new adapter for each load.
         */
        public SubCategoryAdapter(Context context, ArrayList<GetSubCategoryApiModel> data) {
            this.context = context;
            this.data = data;
        }

        public ArrayList<GetSubCategoryApiModel> getData() {
            return data;
        }

        @Override
        public SubCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_sub_category_layout, parent, false);
            return new SubCategoryAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(SubCategoryAdapter.ViewHolder holder, int position) {
            try {


                final GetSubCategoryApiModel model = data.get(position);
                if (model.category_name != null && model.category_name.length() > 0)
                    holder.tvSubCat.setText(model.category_name);

                // The listener is set on every bind and replaces any listener left from an earlier
                // binding of a recycled row, so it always refers to this position's model.
                holder.cbSubCat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isChecked()) {

                            // Sub-categories with children open the child sheet and add nothing
                            // yet; their entry is added when a child is tapped. Childless ones are
                            // added at once with "0" as the last value, and the JSON is rebuilt.
                            if (model.Arraycategory_ar != null && model.Arraycategory_ar.size() > 0) {
                                CSubCatList = model.Arraycategory_ar;
                                openSubCategoryBottomSheet();
                            } else {

                                catModelList.add(new CategoryModel(CatId, model.category_id, "0"));
                                Gson gson = new GsonBuilder().create();
                                myCustomArray = gson.toJsonTree(catModelList).getAsJsonArray();
                                App.showLog(TAG, "catModel==sub==jsArray==" + String.valueOf(myCustomArray));
                                App.showLog(TAG, "catModel==sub==" + catModelList);
                            }

                            // subCatId is updated after the sheet has been opened. The sheet's tap
                            // handler reads it at least 200 ms after a later user tap, so it sees
                            // this row's id.
                            if (model.category_id != null && model.category_id.length() > 0) {
                                subCatId = model.category_id;
                                App.showLog(TAG, "subCatId====" + subCatId);
                            }
                            App.showLog(TAG, "true");
                        } else {

                            // Removes every entry whose category_id equals this row's id. The i--
                            // after a removal makes the loop check the same index again, because
                            // the next entry has shifted into it. With entries [A, A, B] and this
                            // row A, i=0 removes the first A, i returns to 0 and removes the
                            // second A, and B stays.
                            for (int i = 0; i < catModelList.size(); i++) {
                                CategoryModel mm = catModelList.get(i);

                                if (model.category_id.equalsIgnoreCase(mm.category_id)) {
                                    catModelList.remove(i);
                                    i--;
                                    Gson gson = new GsonBuilder().create();
                                    myCustomArray = gson.toJsonTree(catModelList).getAsJsonArray();
                                    App.showLog(TAG, "catModel==child==jsArray==" + String.valueOf(myCustomArray));
                                    App.showLog(TAG, "catModel==sub==" + catModelList);
                                }
                            }

                            App.showLog(TAG, "false");
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Reports zero rows for a null list instead of throwing.
            if (data != null && data.size() > 0)
                return data.size();
            else
                return 0;
        }

        // inner class to hold a reference to each item of RecyclerView
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CheckBox cbSubCat;
            private final TextView tvSubCat;

            /**
             * Finds the checkbox and the label once per inflated row, so binding doesn't search
             * the view tree again.
             */
            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);

                cbSubCat = itemLayoutView.findViewById(R.id.cbSubCat);
                tvSubCat = itemLayoutView.findViewById(R.id.tvSubCat);
            }
        }
    }

    /**
     * Rows of the category sheet. A tap makes that category the current one, loads its
     * sub-categories and switches which extra field group is shown.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        private ArrayList<GetCategoryApiModel> data;
        private Context context;
        BottomSheetDialog dialog;

        public CategoryAdapter(Context context, ArrayList<GetCategoryApiModel> data, BottomSheetDialog dialog) {
            this.context = context;
            this.data = data;
            this.dialog = dialog;
        }

        @Override
        public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_category_layout, parent, false);
            return new CategoryAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CategoryAdapter.ViewHolder holder, int position) {
            try {


                final GetCategoryApiModel model = data.get(position);
                if (model.category_name != null && model.category_name.length() > 0)
                    holder.tvCat.setText(model.category_name);

                holder.tvCat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is closed and tvCategory is updated before the checks. Only
                        // when online are catModelList cleared and myCustomArray emptied before
                        // the sub-category request, so picks from the previous category don't
                        // carry into sign-up. When offline, both are left as they were.
                        dialog.dismiss();
                        tvCategory.setText(model.category_name);
                        if (model.category_id != null && model.category_id.length() > 0) {
                            CatId = model.category_id;
                            App.showLog(TAG, "CatId====" + CatId);
                        }
                        if (!App.isInternetAvail(ActRegister.this))
                            App.showSnackBar(tvBrowser, "You don't have internet connection.");
                        else {
                            catModelList.clear();
                            myCustomArray = new JsonArray();
                            asyncGetSubCat(model.category_id);
                        }

                        // "Transportation", compared ignoring case, shows llSecond and hides
                        // llFirst, and any other name does the reverse. Validation uses the same
                        // test to require either vehicle, licence and city or address and shop
                        // name.
                        if (model.category_name.equalsIgnoreCase("Transportation")) {
                            llSecond.setVisibility(View.VISIBLE);
                            llFirst.setVisibility(View.GONE);
                        } else {
                            llSecond.setVisibility(View.GONE);
                            llFirst.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if (data != null && data.size() > 0)
                return data.size();
            else
                return 0;
        }

        // inner class to hold a reference to each item of RecyclerView
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout llCat;
            private final TextView tvCat;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);

                tvCat = itemLayoutView.findViewById(R.id.tvCat);
                llCat = itemLayoutView.findViewById(R.id.llCat);
            }
        }
    }

    /**
     * Reuses custom_category_layout, so its rows have the same tvCat and llCat views as
     * CategoryAdapter. Tapping a row closes the sheet.
     */
    public class VehicleTypeAdapter extends RecyclerView.Adapter<VehicleTypeAdapter.ViewHolder> {
        private ArrayList<VehicalTypeApiModel> data;
        private Context context;
        BottomSheetDialog dialog;
        public VehicleTypeAdapter(Context context, ArrayList<VehicalTypeApiModel> data, BottomSheetDialog dialog) {
            this.context = context;
            this.data = data;
            this.dialog = dialog;
        }

        @Override
        public VehicleTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_category_layout, parent, false);
            return new VehicleTypeAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(VehicleTypeAdapter.ViewHolder holder, int position) {
            try {


                final VehicalTypeApiModel model = data.get(position);
                if (model.vahical_type != null && model.vahical_type.length() > 0)
                    holder.tvCat.setText(model.vahical_type);

                holder.tvCat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        if (model.vahical_type_id != null && model.vahical_type_id.length() > 0) {
                            App.showLog(TAG, "CatId====" + CatId);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if (data != null && data.size() > 0)
                return data.size();
            else
                return 0;
        }

        // inner class to hold a reference to each item of RecyclerView
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final LinearLayout llCat;
            private final TextView tvCat;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);

                tvCat = itemLayoutView.findViewById(R.id.tvCat);
                llCat = itemLayoutView.findViewById(R.id.llCat);
            }
        }
    }

    /**
     * Radio-style list of one sub-category's children inside the child sheet. Each model's
     * isChecked flag drives the on and off icons, and a tap keeps at most one child-sheet entry in
     * catModelList.
     */
    public class CSubCategoryAdapter extends RecyclerView.Adapter<CSubCategoryAdapter.ViewHolder> {
        BottomSheetDialog dialog;
        private ArrayList<GetSubCat_ArModel> data;
        private Context context;

        public CSubCategoryAdapter(Context context, ArrayList<GetSubCat_ArModel> data, BottomSheetDialog dialog) {
            this.context = context;
            this.dialog = dialog;
            this.data = data;
        }

        public ArrayList<GetSubCat_ArModel> getData() {
            return data;
        }

        @Override
        public CSubCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_child_subcategory_layout, parent, false);
            return new CSubCategoryAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CSubCategoryAdapter.ViewHolder holder, int position) {
            try {

                final GetSubCat_ArModel model = data.get(position);
                if (model.category_name != null && model.category_name.length() > 0)
                    holder.tvName.setText(model.category_name);

                // The icon comes only from the model's isChecked flag, so notifyDataSetChanged
                // after a tap redraws the whole group with the new single choice.
                if (model.isChecked) {
                    holder.ivCheck.setImageResource(R.drawable.ic_radio_on);
                    if (model.category_id != null && model.category_id.length() > 0) {
                        String CsubCatId = model.category_id;
                        App.showLog(TAG, "CsubCatId====" + CsubCatId);
                    }

                } else {
                    holder.ivCheck.setImageResource(R.drawable.ic_radio_off);
                }

                holder.rlMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The work runs 200 ms after the tap, on the main thread's Handler.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // First drops every entry whose sub_category_id is set and isn't
                                // "0", so at most one child pick survives across all sheets.
                                // Entries whose sub_category_id is null or "0" are kept. The same
                                // i-- step as in SubCategoryAdapter re-checks the shifted index.
                                for (int i = 0; i < catModelList.size(); i++) {
                                    CategoryModel mm = catModelList.get(i);
                                    if (mm.sub_category_id != null && !mm.sub_category_id.equalsIgnoreCase("0")) {
                                        catModelList.remove(i);
                                        i--;
                                        Gson gson = new GsonBuilder().create();
                                        myCustomArray = gson.toJsonTree(catModelList).getAsJsonArray();
                                        App.showLog(TAG, "catModel==child==jsArray==" + String.valueOf(myCustomArray));
                                        App.showLog(TAG, "catModel==child==" + catModelList);
                                    }

                                }

                                // If the tapped row wasn't checked, it becomes the only checked
                                // row, and a new entry is built from CatId, subCatId and the
                                // child's id. If it was already checked, nothing is added after
                                // the removal above.
                                if (!data.get(position).isChecked) {
                                    for (int i = 0; i < data.size(); i++) {
                                        if (i == position) {
                                            data.get(i).isChecked = true;


                                            catModelList.add(new CategoryModel(CatId, subCatId, data.get(position).category_id));
                                            Gson gson = new GsonBuilder().create();
                                            myCustomArray = gson.toJsonTree(catModelList).getAsJsonArray();
                                            App.showLog(TAG, "catModel==child==jsArray==" + String.valueOf(myCustomArray));
                                            App.showLog(TAG, "catModel==child==" + catModelList);

                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialog.dismiss();
                                                }
                                            }, 500);
                                            // The sheet is dismissed at once and again after 500
                                            // ms.
                                            dialog.dismiss();
                                        } else {

                                            data.get(i).isChecked = false;
                                        }
                                    }
                                }
                                // cSubCatadapter is the adapter of the sheet opened most recently,
                                // which is the sheet this row belongs to.
                                cSubCatadapter.notifyDataSetChanged();
                            }
                        }, 200);


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if (data != null && data.size() > 0)
                return data.size();
            else
                return 0;
        }

        // inner class to hold a reference to each item of RecyclerView
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final ImageView ivCheck;
            private final RelativeLayout rlMain;

            public ViewHolder(View itemLayoutView) {
                super(itemLayoutView);

                tvName = itemLayoutView.findViewById(R.id.tvName);
                ivCheck = itemLayoutView.findViewById(R.id.ivCheck);
                rlMain = itemLayoutView.findViewById(R.id.rlMain);

            }
        }
    }

    /**
     * Country rows showing name, "+code" and flag. A tap copies the code into strCountryCode and
     * the code label, shows the flag beside the label and closes the sheet.
     */
    public class RVAdapter extends RecyclerView.Adapter<RVAdapter.VersionViewHolder> {
        Context mContext;
        ArrayList<CountryListModel> arrayList;
        BottomSheetDialog mBottomSheetDialog;

        public RVAdapter(Context context, ArrayList<CountryListModel> arrayList1, BottomSheetDialog mBottomSheetDialog) {
            this.mContext = context;
            this.arrayList = arrayList1;
            this.mBottomSheetDialog = mBottomSheetDialog;
        }

        @Override
        public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.row_country_list_items, parent, false);
            return new VersionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(VersionViewHolder holder, final int position) {

            try {
                final CountryListModel model = arrayList.get(position);

                if (model.nicename != null && model.nicename.length() > 0)
                    holder.tvName.setText(model.nicename);

                if (model.phonecode != null && model.phonecode.length() > 0)
                    holder.tvCode.setText("+" + model.phonecode);

                // Picasso loads each row's flag URL, sized to the view and centre-cropped.
                Picasso.get().load(model.flag).fit().centerCrop().into(holder.ivImage);

                holder.rlMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivCountryImage.setVisibility(View.VISIBLE);
                        // A phonecode of "44" is stored as "44" and shown as "+44". The same plus
                        // sign is added again when sign-up builds the phone string.
                        strCountryCode = model.phonecode;
                        tvCountryCode.setText("+" + strCountryCode);
                        Picasso.get().load(model.flag).fit().centerCrop().into(ivCountryImage);
                        mBottomSheetDialog.dismiss();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Reads arrayList without a null check; openCountryListBottomSheet creates this
            // adapter only for a non-null, non-empty list.
            return arrayList.size();
        }

        class VersionViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout rlMain;
            ImageView ivImage;
            TextView tvBookingId, tvTagBookingId, tvDateTime, tvName, tvCode;

            public VersionViewHolder(View itemView) {
                super(itemView);

                rlMain = itemView.findViewById(R.id.rlMain);
                ivImage = itemView.findViewById(R.id.ivImage);
                tvName = itemView.findViewById(R.id.tvName);
                tvCode = itemView.findViewById(R.id.tvCode);

                // Fonts are set once per created holder, not on every bind.
                tvName.setTypeface(App.getBOLD());
                tvCode.setTypeface(App.getBOLD());
            }
        }
    }

    /**
     * Decodes a full-size bitmap from a URI without saving it. asyncSignUp waits on it through
     * get(). onPostExecute also stores the result, or null, in photoBitmap.
     */
    private class GetBitmapFromUriWithoutSaveBitmap extends AsyncTask<Uri, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Uri... params) {

            // Only the first URI is read. If the stream can't be opened, the outer catch prints
            // and null is returned. A stream that did open is closed by the inner finally, even
            // when decoding throws.
            Uri imageUri = params[0];

            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(imageUri);
                try {
                    return BitmapFactory.decodeStream(is);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                photoBitmap = bitmap;
            } else {
                photoBitmap = null;
            }
        }
    }

    /**
     * Works like the class above, but a successful decode is also saved as ProfPic.jpeg through
     * saveBitmapToSDCard. A failed decode clears photoBitmap, so sign-up falls back to the social
     * picture or to no image.
     */
    private class GetBitmapFromUri extends AsyncTask<Uri, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(Uri... params) {

            Uri imageUri = params[0];

            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(imageUri);
                try {
                    return BitmapFactory.decodeStream(is);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    is.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the main thread after the decode. The bitmap and the saved file come from the
         * same decode, so the preview, photoBitmap and ProfPic.jpeg all show the same crop.
         */
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                photoBitmap = bitmap;
                saveBitmapToSDCard(bitmap, "ProfPic");
            } else {
                photoBitmap = null;
            }
        }
    }
}
