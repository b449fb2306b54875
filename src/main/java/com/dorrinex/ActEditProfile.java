/*
 * Lets a service provider edit their profile. On start it loads the category list and the
 * provider's saved record at the same time, fills the form from that record, and then fetches the
 * sub-categories of the saved category. Categories, sub-categories and child options are picked
 * through bottom sheets and nested adapters that all write into the shared catModelList, whose
 * JSON form myCustomArray is what gets submitted; picking a new category clears that selection and
 * refetches sub-categories. A cropped photo is decoded in the background into photoBitmap.
 * Submitting runs Validation and then asyncUpdateProvider, which writes the bitmap to a JPEG,
 * sends a multipart update with or without it, stores the returned profile in preferences and
 * hands over to ActDashboard.
 */
package com.dorrinex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.model.CategoryModel;
import com.model.GetCategoryApiModel;
import com.model.GetSubCat_ArModel;
import com.model.GetSubCategoryApiModel;
import com.model.ProviderServiceInfoModel;
import com.model.VehicalTypeApiModel;
import com.response.EditProviderApiResponse;
import com.response.GetCategoryApiResponse;
import com.response.GetSubCategoryApiResponse;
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ActEditProfile extends ActBase {

    String TAG = "==ActEditProfile==";

    /**
     * Last decoded crop result. Only GetBitmapFromUri.onPostExecute sets it, and
     * asyncUpdateProvider reads it, where null means the update goes out without a new picture.
     * asyncUpdateProvider may also replace it with its resized copy, so a later submit starts from
     * that copy.
     */
    Bitmap photoBitmap = null;

    @BindView(R.id.rlUserImage)
    RelativeLayout rlUserImage;
    @BindView(R.id.ivUserImage)
    SimpleDraweeView ivUserImage;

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

    /**
     * Shows the chosen category name. Validation tests this label's text, not CatId, for
     * emptiness, and compares it case-insensitively with "Transportation" to decide which extra
     * fields are required.
     */
    @BindView(R.id.tvTagCategory)
    TextView tvTagCategory;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvSubcategory)
    TextView tvSubcategory;

    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.edtAddress)
    EditText edtAddress;

    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.edtShopName)
    EditText edtShopName;

    @BindView(R.id.tvVehicleNo)
    TextView tvVehicleNo;
    @BindView(R.id.edtVehicleNo)
    EditText edtVehicleNo;

    @BindView(R.id.tvLicenseNo)
    TextView tvLicenseNo;
    @BindView(R.id.edtLicenseNo)
    EditText edtLicenseNo;

    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.edtCity)
    EditText edtCity;

    /**
     * The adapters toggle llFirst and llSecond as a pair. A "Transportation" category shows
     * llSecond and hides llFirst, and any other category does the reverse; Validation requires
     * vehicle, license and city for the first case and address and shop name for the second.
     */
    @BindView(R.id.llFirst)
    LinearLayout llFirst;
    @BindView(R.id.llSecond)
    LinearLayout llSecond;

    /**
     * Inline list of the current category's sub-categories as checkboxes. asyncGetSubCat replaces
     * its adapter with a new one on each successful response, so row state lives in catModelList
     * rather than in the adapter.
     */
    @BindView(R.id.rvSubCategory)
    RecyclerView rvSubCategory;

    @BindView(R.id.llCategory)
    LinearLayout llCategory;

    /**
     * These lists live inside bottom sheets. Each time a sheet opens they are looked up again in a
     * freshly inflated view, so they only point at the most recently opened sheet.
     */
    RecyclerView rvCategory, rvCSubCategory ,rvVehicleType;

    /**
     * Categories from asyncGetCat. The response list replaces this one outright, so until that
     * response arrives the category sheet has nothing to show.
     */
    ArrayList<GetCategoryApiModel> CatList = new ArrayList<>();
    /**
     * Sub-categories from the last successful asyncGetSubCat, handed to the SubCategoryAdapter
     * that is built at the same moment.
     */
    ArrayList<GetSubCategoryApiModel> SubCatList = new ArrayList<>();

    /**
     * Child options of the sub-category whose checkbox was last checked. It is set just before
     * openSubCategoryBottomSheet builds its adapter from it, and the adapter holds the same list,
     * so isChecked flags written there stay on the model objects if the same sheet is opened
     * again.
     */
    ArrayList<GetSubCat_ArModel> CSubCatList = new ArrayList<>();

    /**
     * The working selection, with one CategoryModel per chosen sub-category or child option. Every
     * change to it in this screen is followed by resetting or re-serialising myCustomArray, which
     * keeps the JSON in step with the list.
     */
    ArrayList<CategoryModel> catModelList = new ArrayList<>();
    ArrayList<VehicalTypeApiModel> VehicleList = new ArrayList<>();


    String strFrom = "";
    String strFullName = "";
    String strEmailId = "";
    String strFbId = "";
    String strSocialImageUrl = "";
    String strGId = "";
    String strUserSocialType = "";
    String strPhone = "";
    String strUserCurrentLat = "";
    String strUserCurrentLng = "";

    /*Retrofit*/
    Retrofit retrofitApiCall;
    ApiService apiService;
    /**
     * Shared by all request methods and overwritten by each new call. Each method assigns and
     * enqueues it on the main thread in one go and never reads it afterwards, so overlapping
     * requests keep their own callbacks.
     */
    Call callApiMethod;
    /**
     * Created in setApiData. Every async method shows it unless isStartLoding reports it is
     * already running, and every response or failure dismisses it. When two requests overlap, as
     * at start-up, the first one to finish closes it for both.
     */
    CustomRotateLoadingDialog customRotateLoadingDialog;

    @BindView(R.id.tvSubmit)
    TextView tvSubmit;


    private CategoryAdapter catadapter;
    private SubCategoryAdapter subCatadapter;
    private VehicleTypeAdapter Vehicleadapter;
    /**
     * Category id written into every CategoryModel. asyncGetProvider sets it from the saved
     * service entries, and a tapped category row replaces it, but only when that row's id is
     * non-empty.
     */
    private String CatId;
    /**
     * Id of the sub-category whose checkbox was last checked. CSubCategoryAdapter pairs it with
     * the tapped child option. The checkbox handler sets it just after opening the child sheet,
     * which is still before any child tap can run.
     */
    private String subCatId;
    private CSubCategoryAdapter cSubCatadapter;

    /**
     * Service entries from the saved profile that are waiting to be converted. SubCategoryAdapter
     * moves each matching entry into catModelList when its row is bound and removes it so it is
     * converted only once; picking a new category clears the list.
     */
    ArrayList<ProviderServiceInfoModel> selectcatList = new ArrayList<>();
    /**
     * JSON form of catModelList, sent as the category array. It stays null until the first
     * category pick or sub-category change, and Validation treats null or empty as "no
     * sub-category chosen", which also lets asyncUpdateProvider call toString on it.
     */
    private JsonArray myCustomArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated into the base class container before ButterKnife.bind because
        // every @BindView id lives in that inflated layout; binding first would not find the
        // views.
        try {
            super.onCreate(savedInstanceState);
            ViewGroup.inflate(this, R.layout.act_edit_profile, llContainerSub);
            ButterKnife.bind(this);
            App.showLogTAG(TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setApiData() {
        // Builds the shared Retrofit service with five-minute connect and read timeouts, and
        // creates the loading dialog. classBody and all async methods use apiService and
        // customRotateLoadingDialog, so this must have run before them.
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.MINUTES)
                    .readTimeout(5, TimeUnit.MINUTES)
                    .build();
            retrofitApiCall = new Retrofit.Builder().baseUrl(App.WEB_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client).build();
            apiService = retrofitApiCall.create(ApiService.class);
            customRotateLoadingDialog = new CustomRotateLoadingDialog(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void initialisation() {
        // Hides the base header, shows the toolbar with a back control instead of the menu, turns
        // off the drawer and sets the title.
        try {
            rlBaseMainHeader.setVisibility(View.GONE);
            appToolbar.setVisibility(View.VISIBLE);
            rlMenu.setVisibility(View.GONE);
            rlBack.setVisibility(View.VISIBLE);
            setEnableDrawer(false);
            tvTitle.setText("Edit Profile");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setFonts() {
        // Uses App.getREG() for every label and field and App.getBOLD() only for the submit
        // button. A view added to the layout needs its own line here to match.
        try {
            tvUserName.setTypeface(App.getREG());
            edtUserName.setTypeface(App.getREG());

            tvEmail.setTypeface(App.getREG());
            edtEmail.setTypeface(App.getREG());

            tvMobile.setTypeface(App.getREG());
            edtMobile.setTypeface(App.getREG());

            tvTagCategory.setTypeface(App.getREG());
            tvCategory.setTypeface(App.getREG());
            tvSubcategory.setTypeface(App.getREG());


            tvAddress.setTypeface(App.getREG());
            edtAddress.setTypeface(App.getREG());
            tvShopName.setTypeface(App.getREG());
            edtShopName.setTypeface(App.getREG());
            tvVehicleNo.setTypeface(App.getREG());
            edtVehicleNo.setTypeface(App.getREG());
            tvLicenseNo.setTypeface(App.getREG());
            edtLicenseNo.setTypeface(App.getREG());
            tvCity.setTypeface(App.getREG());
            edtCity.setTypeface(App.getREG());

            tvSubmit.setTypeface(App.getBOLD());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void setClickEvents() {
        try {

            // Tapping the category row opens the category sheet built from CatList, whatever state
            // the list is in.
            llCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCategoryBottomSheet();
                }
            });

            rlUserImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Starts the cropper with an oval crop shape and guidelines. Its result
                        // comes back through onActivityResult under
                        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                        CropImage.activity()
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .setActivityTitle("Crop")
                                .setBackgroundColor(R.color.colorPrimary)
                                .setActivityMenuIconColor(R.color.colorPrimary)
                                .setCropShape(CropImageView.CropShape.OVAL)
                                .setCropMenuCropButtonTitle("Done")
                                .start(ActEditProfile.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    void classBody() {
        // Sets up the inline sub-category list. Then, only when online, it starts the category
        // request and the saved-profile request together; neither waits for the other, and the
        // profile response itself triggers the sub-category fetch. When offline nothing loads and
        // the form stays empty.
        try {

            // A span count of 1 makes the grid a single-column list.
            GridLayoutManager manager = new GridLayoutManager(this, 1);

            rvSubCategory.setLayoutManager(manager);
            rvSubCategory.setItemAnimator(new DefaultItemAnimator());
            // Nested scrolling is turned off so the list scrolls with the page instead of on its
            // own.
            rvSubCategory.setNestedScrollingEnabled(false);

            if (!App.isInternetAvail(this)) {
                App.showSnackBar(tvUserName, "You don't have internet connection.");
            } else {
                asyncGetCat();
                asyncGetProvider();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.tvSubmit)
    void submitClick() {
        // ButterKnife binds this to tvSubmit. It trims name, email and phone into the str fields,
        // and Validation alone decides whether a request is sent.
        try {

            App.hideSoftKeyboardMy(this);
            strFullName = edtUserName.getText().toString().trim();
            strEmailId = edtEmail.getText().toString().trim();
            strPhone = edtMobile.getText().toString().trim();

            Validation(strFullName, strEmailId, strPhone);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void Validation(String strFullName, String strEmailId, String strPhone) {

        // Checks the fields in a fixed order and stops at the first failure, showing a snack bar
        // and focusing that field. For example, a name "Al" fails the three-character rule before
        // email is examined, and a phone "12345678" (eight characters) fails the nine-character
        // minimum. Only when the category text and myCustomArray are both non-empty does it choose
        // between the two sets of extra fields and call asyncUpdateProvider.
        try {
            EmailValidator emailValidator = new EmailValidator();
            // The email result is worked out up front but only consulted once the email is known
            // to be non-empty.
            boolean isEmailValid = emailValidator.validate(strEmailId);

            if (strFullName == null || strFullName.length() == 0) {
                App.showSnackBar(tvUserName, "Please enter your full name.");
                edtUserName.requestFocus();
            } else if (strFullName != null && strFullName.length() != 0 && strFullName.length() < 3) {
                App.showSnackBar(tvUserName, "Please enter valid full name.");
                edtUserName.requestFocus();
            } else if (strEmailId == null || strEmailId.length() == 0) {
                App.showSnackBar(tvUserName, "Please enter your email address.");
                edtEmail.requestFocus();
            } else if (strEmailId != null && strEmailId.length() != 0 && !isEmailValid) {
                App.showSnackBar(tvUserName, "Please enter valid email address.");
                edtEmail.requestFocus();
            } else if (strPhone == null || strPhone.length() == 0) {
                App.showSnackBar(tvUserName, "Please enter your mobile number.");
                edtMobile.requestFocus();
            } else if (strPhone != null && strPhone.length() != 0 && strPhone.length() < 9) {
                App.showSnackBar(tvUserName, "Please enter valid mobile number.");
                edtMobile.requestFocus();
            } else if (tvCategory == null || tvCategory.getText().length() == 0) {
                App.showSnackBar(tvUserName, "Please enter category");
                tvCategory.requestFocus();
            }  else if (myCustomArray == null || myCustomArray.size() == 0) {
                App.showSnackBar(tvUserName, "Please enter sub category");
            } else {
                // The category and array tests here were already passed above, so in practice the
                // connectivity check decides between submitting and the network error in the final
                // else.
                if (tvCategory != null && tvCategory.getText().length() > 0
                        && myCustomArray != null && myCustomArray.size() > 0
                        && App.isInternetAvail(this)) {
                    // Uses the same case-insensitive "Transportation" test that switches the
                    // layouts. That category requires vehicle number, license number and city; any
                    // other category requires address and shop name.
                    if (tvCategory.getText().toString().equalsIgnoreCase("Transportation")) {
                        if (edtVehicleNo.getText().toString().trim() == null || edtVehicleNo.getText().toString().trim().length() == 0) {
                            App.showSnackBar(tvUserName, "Please enter enter vehicle number.");
                            edtVehicleNo.requestFocus();

                        } else if (edtLicenseNo.getText().toString().trim() == null || edtLicenseNo.getText().toString().trim().length() == 0) {
                            App.showSnackBar(tvUserName, "Please enter enter license number.");
                            edtLicenseNo.requestFocus();
                        } else if (edtCity.getText().toString().trim() == null || edtCity.getText().toString().trim().length() == 0) {
                            App.showSnackBar(tvUserName, "Please enter enter city.");
                            edtCity.requestFocus();
                        } else {
                            asyncUpdateProvider();
                        }
                    } else {
                        if (edtAddress.getText().toString().trim() == null || edtAddress.getText().toString().trim().length() == 0) {
                            App.showSnackBar(tvUserName, "Please enter enter address.");
                            edtAddress.requestFocus();
                        } else if (edtShopName.getText().toString().trim() == null || edtShopName.getText().toString().trim().length() == 0) {
                            App.showSnackBar(tvUserName, "Please enter enter shop name.");
                            edtShopName.requestFocus();
                        } else {
                            asyncUpdateProvider();
                        }

                    }
                } else {
                    // Reached only when offline, given the checks above. The snack bar offers an
                    // "Ok" action and nothing is sent.
                    App.showSnackBarWithAction(tvUserName, getResources().getString(R.string.strNetError), "Ok");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handles only the cropper's request code and only RESULT_OK. A cancelled crop leaves the
        // old picture and photoBitmap as they were.
        try {
            App.showLogTAG(TAG + "==onActivityResult==requestCode==" + requestCode);
            App.showLogTAG(TAG + "==onActivityResult==data==" + data);

            if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // The cropped URI is shown right away at 150 by 150 through Fresco, and
                    // decoding into a Bitmap happens afterwards off the main thread.
                    Constants.setFrescoImageToImageView(ivUserImage, result.getUri().toString(), 150, 150);
                    ivUserImage.setImageURI(result.getUri());

                    // photoBitmap changes only when this task finishes. A submit before then sends
                    // whatever photoBitmap held before, which is null after a first crop.
                    new GetBitmapFromUri().execute(result.getUri());


                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the cropped image URI into a full-size Bitmap on a background thread and hands it
     * back on the main thread.
     */
    private class GetBitmapFromUri extends AsyncTask<Uri, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(Uri... uris) {
            try {
                // Only the first URI passed to execute is read.
                InputStream stream = getContentResolver().openInputStream(uris[0]);
                try {
                    return BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    // The finally block closes the stream after decoding, even when decodeStream
                    // throws.
                    stream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any failure opening or decoding returns null, and onPostExecute then sets
            // photoBitmap to null.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {

            if (bitmap != null) {
                photoBitmap = bitmap;
                saveBitmapToSDCard(photoBitmap, "ProfPic");
            } else {
                photoBitmap = null;
            }
        }
    }

    /**
     * Writes the bitmap as a quality-80 JPEG to ProfilePicture/<name>.jpeg under the app's
     * external files directory, replacing any earlier file with that name. With "ProfPic" this is
     * the same path asyncUpdateProvider writes.
     */
    public void saveBitmapToSDCard(Bitmap bitmap, String strFileName) {
        File mediaStorage = null;
        try {
            // App-specific external storage directory
            String strFolderPath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            App.showLogTAG(TAG + "==create dir==file path==" + strFolderPath);

            File folder = new File(strFolderPath, "ProfilePicture");
            // mkdir creates only this one folder and its return value is ignored. An existing
            // folder is fine, because opening the output file below is the step that has to
            // succeed.
            folder.mkdir();

            mediaStorage = new File(folder, strFileName + ".jpeg");

            FileOutputStream out = new FileOutputStream(mediaStorage);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);

            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes to ActDashboard through App.myFinishActivityRefresh instead of the
        // default behaviour, and without the ITAG_FROM extra that a successful update adds.
        Intent intent = new Intent(ActEditProfile.this, ActDashboard.class);
        App.myFinishActivityRefresh(ActEditProfile.this, intent);
    }

    private void openSubCategoryBottomSheet() {
        // Opens a new sheet listing CSubCatList with a new CSubCategoryAdapter each time, and
        // gives the adapter the dialog so a child tap can close it. Closing the sheet without a
        // tap leaves catModelList with no entry for the sub-category that was just checked,
        // because the checkbox handler adds one only when there are no child options.
        try {

            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.bottom_sheet_sub_category, null, false);
            ImageView ivSubCategoryClose = view.findViewById(R.id.ivSubCategoryClose);
            rvCSubCategory = view.findViewById(R.id.rvCSubCategory);
            GridLayoutManager manager = new GridLayoutManager(ActEditProfile.this, 1);
            rvCSubCategory.setLayoutManager(manager);
            rvCSubCategory.setItemAnimator(new DefaultItemAnimator());

            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ActEditProfile.this,
                    R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();


            // The adapter is built over the CSubCatList reference taken at this moment. A later
            // checkbox that reassigns CSubCatList does not affect a sheet that is already open.
            cSubCatadapter = new CSubCategoryAdapter(ActEditProfile.this, CSubCatList, mBottomSheetDialog);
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

    private void openCategoryBottomSheet() {
        // Builds a new category sheet each time. The sheet is still shown when CatList is empty,
        // for example when it is opened before asyncGetCat answers; it then has no adapter and a
        // snack bar says no data is available.
        try {

            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.bottom_sheet_category, null, false);
            ImageView ivCategoryClose = view.findViewById(R.id.ivCategoryClose);
            rvCategory = view.findViewById(R.id.rvCategory);
            GridLayoutManager manager = new GridLayoutManager(ActEditProfile.this, 1);
            rvCategory.setLayoutManager(manager);
            rvCategory.setItemAnimator(new DefaultItemAnimator());

            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ActEditProfile.this,
                    R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

            if (CatList != null && CatList.size() > 0) {
                // The dialog goes to the adapter so that tapping a category row can dismiss the
                // sheet it sits in.
                catadapter = new CategoryAdapter(ActEditProfile.this, CatList, mBottomSheetDialog);
                rvCategory.setAdapter(catadapter);

            } else {
                App.showSnackBar(tvUserName, "No data available");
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

    private void openVehicleTypeBottomSheet() {
        // Follows the same sheet pattern as the category sheet, over VehicleList with a
        // VehicleTypeAdapter. An empty list leaves the sheet without an adapter and shows the
        // no-data snack bar.
        try {

            View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.bottom_sheet_vehicle_type, null, false);
            ImageView ivVehicleTypeClose = view.findViewById(R.id.ivVehicleTypeClose);
            rvVehicleType = view.findViewById(R.id.rvVehicleType);
            GridLayoutManager manager = new GridLayoutManager(ActEditProfile.this, 1);
            rvVehicleType.setLayoutManager(manager);
            rvVehicleType.setItemAnimator(new DefaultItemAnimator());

            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(ActEditProfile.this,
                    R.style.BottomSheetDialog);
            mBottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.setCancelable(true);
            mBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomSheetDialog.show();

            if (VehicleList != null && VehicleList.size() > 0) {
                Vehicleadapter = new VehicleTypeAdapter(ActEditProfile.this, VehicleList, mBottomSheetDialog);
                rvVehicleType.setAdapter(Vehicleadapter);

            } else {
                App.showSnackBar(tvUserName, "No data available");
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

    //Async call to get category
    public void asyncGetCat() {
        // Fetches the categories. A status "1" response with a non-null list replaces CatList;
        // every other outcome leaves CatList unchanged and shows the generic error, except a null
        // body with no error body, which shows nothing.
        try {

            // The guard avoids restarting the spinner when another request has already started it.
            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            callApiMethod = apiService.GetCategoryApi(App.get_category_api);
            App.showLogApi("--get_category_api--" + App.get_category_api);
            callApiMethod.enqueue(new Callback<GetCategoryApiResponse>() {
                @Override
                public void onResponse(Call<GetCategoryApiResponse> call, Response<GetCategoryApiResponse> response) {

                    try {
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();

                        GetCategoryApiResponse objCat = response.body();
                        // Retrofit leaves the body null when it produces no successful result,
                        // such as for non-2xx codes. In that case the error body is read once for
                        // the log before the snack bar is shown.
                        if (objCat == null) {
                            App.showLogTAG("--asyncGetCat--null response--==Something Wrong=");
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    App.showLogTAG("--asyncGetCat---error- -/- " + errorBody.string());
                                    App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {

                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncGetCat==> ", new Gson().toJson(response.body()));

                            // Status is compared as text, and only "1" counts as success.
                            if (objCat.status.equalsIgnoreCase("1")) {
                                if (objCat.Response != null) {
                                    App.showLog(TAG + "====Main Success====");
                                    CatList = objCat.Response;

                                } else {
                                    App.showLog(TAG + "===Sub===else===" );
                                    App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
                                }
                            } else {
                                App.showLog(TAG + "======else========");
                                App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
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
                    App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists vehicle types by name, reusing the category row layout. Each row dismisses the sheet
     * it belongs to when tapped.
     */
    public class VehicleTypeAdapter extends RecyclerView.Adapter<VehicleTypeAdapter.ViewHolder> {
        private Context context;
        private ArrayList<VehicalTypeApiModel> data;
        BottomSheetDialog dialog;

        public VehicleTypeAdapter(Context context, ArrayList<VehicalTypeApiModel> data, BottomSheetDialog dialog) {
            this.context = context;
            this.data = data;
            this.dialog = dialog;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_category_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                final VehicalTypeApiModel model = data.get(position);

                if (model.vahical_type != null && model.vahical_type.length() > 0) {
                    holder.tvCat.setText(model.vahical_type);
                }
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
            // A null or empty list gives zero rows, so the sheet draws nothing instead of failing.
            if (data == null || data.size() <= 0) {
                return 0;
            } else {
                return data.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvCat;
            private final LinearLayout llCat;

            public ViewHolder(View itemView) {
                super(itemView);

                tvCat = itemView.findViewById(R.id.tvCat);
                llCat = itemView.findViewById(R.id.llCat);

            }
        }
    }

    /**
     * Lists categories inside the sheet. Tapping a row is what starts a fresh selection for this
     * screen.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
        private Context context;
        private ArrayList<GetCategoryApiModel> data;
        BottomSheetDialog dialog;

        public CategoryAdapter(Context context, ArrayList<GetCategoryApiModel> data, BottomSheetDialog dialog) {
            this.context = context;
            this.data = data;
            this.dialog = dialog;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_category_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                final GetCategoryApiModel model = data.get(position);

                if (model.category_name != null && model.category_name.length() > 0) {
                    holder.tvCat.setText(model.category_name);

                }
                holder.tvCat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the sheet, shows the name and stores the id. When online it
                        // then discards the saved-profile entries and the whole current selection
                        // before fetching this category's sub-categories, so no choice from
                        // another category survives. When offline, the label and CatId still
                        // change but the old selection and sub-category list stay.
                        dialog.dismiss();
                        tvCategory.setText(model.category_name);
                        if (model.category_id != null && model.category_id.length() > 0) {
                            CatId = model.category_id;
                            App.showLog(TAG, "CatId====" + CatId);
                        }

                        if (!App.isInternetAvail(ActEditProfile.this)) {
                            App.showSnackBar(tvUserName, "You don't have internet connection.");
                        } else {
                            selectcatList.clear();
                            catModelList.clear();
                            // An empty array rather than null, so Validation still rejects it as
                            // empty until a sub-category is checked.
                            myCustomArray = new JsonArray();
                            asyncGetSubCat(model.category_id);
                        }
                        // Chooses which set of extra fields is visible. The same comparison later
                        // decides which of those fields Validation requires.
                        if (model.category_name.equalsIgnoreCase("Transportation")) {
                            llSecond.setVisibility(View.VISIBLE);
                            llFirst.setVisibility(View.GONE);
                        }else{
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
            if (data == null || data.size() <= 0) {
                return 0;
            } else {
                return data.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvCat;
            private final LinearLayout llCat;

            public ViewHolder(View itemView) {
                super(itemView);

                tvCat = itemView.findViewById(R.id.tvCat);
                llCat = itemView.findViewById(R.id.llCat);

            }
        }
    }

    /**
     * Shows the current category's sub-categories as checkboxes. Checking and unchecking rows
     * edits catModelList directly, and binding a row also absorbs any saved-profile entry that
     * matches it.
     */
    public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
        private Context context;
        private ArrayList<GetSubCategoryApiModel> data;

        public SubCategoryAdapter(Context context, ArrayList<GetSubCategoryApiModel> data) {
            this.context = context;
            this.data = data;

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_sub_category_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {

                final GetSubCategoryApiModel model = data.get(position);

                if (model.category_name != null && model.category_name.length() > 0) {
                    holder.tvSubCat.setText(model.category_name);
                }


                //For checked: the profile's sub-categories are added once, then a row shows what the list holds
                holder.cbSubCat.setOnCheckedChangeListener(null);
                // Steps back one index after each removal so the entry that slides into index i is
                // not skipped. Example: with saved ids A and B, binding row B removes B, adds
                // (CatId, B, "0") and leaves only A waiting; binding row B again later finds
                // nothing, so no duplicate is added. A saved entry is converted only when its row
                // is actually bound.
                for (int i = 0; i < selectcatList.size(); i++) {
                    if (selectcatList.get(i).category_id.equalsIgnoreCase(model.category_id)) {
                        selectcatList.remove(i);
                        i--;

                        CategoryModel catmodel = new CategoryModel(CatId, model.category_id, "0");
                        catModelList.add(catmodel);
                        Gson gson = new GsonBuilder().create();
                        myCustomArray = gson.toJsonTree(catModelList).getAsJsonArray();
                        App.showLog(TAG, "catModel==sub==jsArray==" + String.valueOf(myCustomArray));
                        App.showLog(TAG, "catModel==sub==" + catModelList);

                    }

                }
                // A row shows as checked when any catModelList entry has its category_id, whether
                // that entry came from a saved profile or from a checkbox.
                boolean isSelected = false;
                for (CategoryModel catModel : catModelList) {
                    if (model.category_id.equalsIgnoreCase(catModel.category_id)) {
                        isSelected = true;
                    }
                }
                // The old listener was cleared before this point, so setting the state on a
                // recycled holder does not run another row's handler and add or remove entries.
                holder.cbSubCat.setChecked(isSelected);


                holder.cbSubCat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking a row that has child options adds nothing yet; its entry is
                        // added only when a child is tapped in the sheet. A row without children
                        // gets its (CatId, id, "0") entry at once.
                        if (buttonView.isChecked()) {
                            if (model.Arraycategory_ar != null && model.Arraycategory_ar.size() > 0) {
                                CSubCatList = model.Arraycategory_ar;
                                openSubCategoryBottomSheet();

                            } else {
                                CategoryModel catmodel = new CategoryModel(CatId, model.category_id, "0");
                                catModelList.add(catmodel);
                                Gson gson = new GsonBuilder().create();
                                myCustomArray = gson.toJsonTree(catModelList).getAsJsonArray();
                                App.showLog(TAG, "catModel==sub==jsArray==" + String.valueOf(myCustomArray));
                                App.showLog(TAG, "catModel==sub==" + catModelList);

                            }
                            // Recorded after the child sheet opens, which is still before any
                            // child tap can read it.
                            if (model.category_id != null && model.category_id.length() > 0) {
                                subCatId = model.category_id;
                                App.showLog(TAG, "subCatId====" + subCatId);
                            }
                            App.showLog(TAG, "true");
                        } else {
                            // Removes every entry whose category_id equals this row's id, stepping
                            // back after each removal. For example, entries [A, B, A] become [B]
                            // when A is unchecked.
                            for (int i = 0; i < catModelList.size(); i++) {
                                CategoryModel catModel = catModelList.get(i);

                                if (model.category_id.equalsIgnoreCase(catModel.category_id)) {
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
            if (data == null || data.size() <= 0) {
                return 0;
            } else {
                return data.size();
            }
        }

        public ArrayList<GetSubCategoryApiModel> getData() {
            return data;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final CheckBox cbSubCat;
            private final TextView tvSubCat;

            public ViewHolder(View itemView) {
                super(itemView);

                cbSubCat = itemView.findViewById(R.id.cbSubCat);
                tvSubCat = itemView.findViewById(R.id.tvSubCat);
            }
        }
    }


    /**
     * A radio-style list of one sub-category's child options. The isChecked flag on each model
     * drives the on or off icon, and a tap rewrites those flags and catModelList.
     */
    public class CSubCategoryAdapter extends RecyclerView.Adapter<CSubCategoryAdapter.ViewHolder> {
        private Context context;
        private ArrayList<GetSubCat_ArModel> data;
        BottomSheetDialog dialog;

        public CSubCategoryAdapter(Context context, ArrayList<GetSubCat_ArModel> data, BottomSheetDialog dialog) {
            this.context = context;
            this.dialog = dialog;
            this.data = data;

        }

        public ArrayList<GetSubCat_ArModel> getData() {
            return data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_child_subcategory_layout, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {

                final GetSubCat_ArModel model = data.get(position);

                if (model.category_name != null && model.category_name.length() > 0) {
                    holder.tvName.setText(model.category_name);
                }

                // The checked child's id goes into a local variable that is only logged; the
                // selection itself is recorded by the tap handler.
                if (model.isChecked) {
                    holder.ivCheck.setImageResource(R.drawable.ic_radio_on);
                    if (model.category_id != null && model.category_id.length() > 0) {
                        String CsubCatId = model.category_id;
                        App.showLog(TAG, "CsubCatId====" + CsubCatId);
                    }

                } else {
                    holder.ivCheck.setImageResource(R.drawable.ic_radio_off);
                }

                //OnClick
                holder.rlMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The work runs 200 ms later on the main thread through a new Handler. It
                        // first drops every catModelList entry whose sub_category_id is set and
                        // not "0". Then, if the tapped row was not already marked, it marks only
                        // that row, adds (CatId, subCatId, child id) and closes the sheet. Because
                        // the drop always runs first, tapping a row that is already marked removes
                        // entries and adds none back.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < catModelList.size(); i++) {
                                    CategoryModel catModel = catModelList.get(i);
                                    if (catModel.sub_category_id != null && !catModel.sub_category_id.equalsIgnoreCase("0")) {
                                        catModelList.remove(i);
                                        i--;
                                        Gson gson = new GsonBuilder().create();
                                        myCustomArray = gson.toJsonTree(catModelList).getAsJsonArray();
                                        App.showLog(TAG, "catModel==child==jsArray==" + String.valueOf(myCustomArray));
                                        App.showLog(TAG, "catModel==child==" + catModelList);

                                    }

                                }
                                // position is the value captured when this row was bound, which
                                // stays valid here because the list is never reordered while the
                                // sheet is open.
                                if (!data.get(position).isChecked) {
                                    for (int i = 0; i < data.size(); i++) {
                                        if(i == position){
                                            data.get(i).isChecked = true;

                                            CategoryModel catmodel = new CategoryModel(CatId, subCatId, data.get(position).category_id);
                                            catModelList.add(catmodel);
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

                                            dialog.dismiss();

                                        }else {
                                            data.get(i).isChecked = false;
                                        }
                                    }
                                }
                                // Redraws the radio icons from the updated flags, even when the
                                // sheet is already closing.
                                cSubCatadapter.notifyDataSetChanged();
                            }

                        },200);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            if (data == null || data.size() <= 0) {
                return 0;
            } else {
                return data.size();
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvName;
            private final ImageView ivCheck;
            private final RelativeLayout rlMain;

            public ViewHolder(View itemView) {
                super(itemView);

                tvName = itemView.findViewById(R.id.tvName);
                ivCheck = itemView.findViewById(R.id.ivCheck);
                rlMain = itemView.findViewById(R.id.rlMain);
            }
        }
    }

    //Async call to get sub category
    public void asyncGetSubCat(final String catId) {
        // Fetches the sub-categories of catId. A status "1" response with a list shows the
        // heading, replaces SubCatList and installs a new SubCategoryAdapter, whose binding then
        // absorbs any saved entries still waiting. It is called from the category sheet and, with
        // the saved CatId, from asyncGetProvider.
        try {

            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }

            // Overwrites the shared call field; any earlier call that is still in flight keeps its
            // own callback.
            callApiMethod = apiService.GetSubCategoryApi(App.get_sub_category_api, catId);
            App.showLogApi("--get_sub_category_api--" + App.get_sub_category_api + "--catId--" + catId);
            callApiMethod.enqueue(new Callback<GetSubCategoryApiResponse>() {


                @Override
                public void onResponse(Call<GetSubCategoryApiResponse> call, Response<GetSubCategoryApiResponse> response) {

                    try {
                        customRotateLoadingDialog.dismissRotateLoading();
                        customRotateLoadingDialog.dismiss();

                        GetSubCategoryApiResponse objSubCat = response.body();
                        if (objSubCat == null) {
                            App.showLogTAG("--asyncGetSubCat--null response--==Something Wrong=");
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                try {
                                    App.showLogTAG("--asyncGetSubCat---error- -/- " + errorBody.string());
                                    App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {

                            App.showLogResponce(TAG, "===Response== " + response.body().toString());
                            App.showLogResponce("==**==Success==**==asyncGetSubCat==> ", new Gson().toJson(response.body()));

                            if (objSubCat.status.equalsIgnoreCase("1")) {
                                if (objSubCat.Response != null) {
                                    App.showLog(TAG + "====Main Success====");
                                    // The heading appears only after the first successful load and
                                    // is not hidden again by later failures.
                                    tvSubcategory.setVisibility(View.VISIBLE);

                                    SubCatList = objSubCat.Response;
                                    subCatadapter = new SubCategoryAdapter(ActEditProfile.this, SubCatList);
                                    rvSubCategory.setAdapter(subCatadapter);

                                } else {
                                    App.showLog(TAG + "===Sub===else===" );
                                    App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
                                }
                            } else {
                                App.showLog(TAG + "======else========");
                                App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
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
                    App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void asyncGetProvider() {
        // Loads the saved profile for the stored user id and fills the form. A status "1" response
        // with a record also seeds selectcatList and CatId and chains asyncGetSubCat, so the saved
        // sub-categories appear checked once their rows bind.
        try {

            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }


            callApiMethod = apiService.EditProviderApi(App.edit_provider_api,
                    App.sharePrefrences.getStringPref(Constants.strUserId));
            App.showLogApi("--edit_provider_api--op=" + App.edit_provider_api
                    + "&id==" + App.sharePrefrences.getStringPref(Constants.strUserId));
            callApiMethod.enqueue(new Callback<EditProviderApiResponse>() {
                @Override
                public void onResponse(Call<EditProviderApiResponse> call,
                                       Response<EditProviderApiResponse> response) {

                    // The dialog is dismissed first on every response path, including unreadable
                    // ones.
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();

                    EditProviderApiResponse model = response.body();
                    if (model == null) {
                        App.showLogTAG("--asyncEditProvider--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncEditProvider---error- -/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncEditProvider==> ", new Gson().toJson(response.body()));

                        // A null or empty status shows nothing at all; "1" fills the form, "0"
                        // shows the server message, and any other value is only logged.
                        if (!(model.status == null || model.status.length() <= 0)) {

                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");

                                if (!(model.Response == null)) {
                                    App.showLog(TAG + "====Main Success====model.Response NOT null====");

                                    if (!(model.message == null || model.message.length() <= 0)) {
                                        App.showSnackBarWithAction(edtEmail, model.message, "Ok");
                                    }

                                    // The saved photo URL is loaded through Fresco at 200 by 200,
                                    // independently of photoBitmap, which stays null until the
                                    // user crops a new one.
                                    Constants.setFrescoImageToImageView(ivUserImage, model.Response.photo, 200, 200);

                                    edtUserName.setText(model.Response.name);
                                    edtEmail.setText(model.Response.email);
                                    edtMobile.setText(model.Response.phone);

                                    // Every service entry overwrites the same label, CatId and
                                    // text fields, so with several entries the values from the
                                    // last one win. With no entries, CatId keeps its previous
                                    // value and the category label stays empty.
                                    for (int i = 0; i < model.Response.Arrayprovider_service_info.size(); i++) {

                                        tvCategory.setText(model.Response.Arrayprovider_service_info.get(i).main_cat_name);
                                        // This only switches to llSecond; a non-transport entry
                                        // leaves both layouts as the layout file sets them.
                                        if(model.Response.Arrayprovider_service_info.get(i).main_cat_name.equalsIgnoreCase("Transportation")){
                                            llFirst.setVisibility(View.GONE);
                                            llSecond.setVisibility(View.VISIBLE);
                                        }
                                        CatId=model.Response.Arrayprovider_service_info.get(i).main_cat_id;

                                        edtAddress.setText(model.Response.Arrayprovider_service_info.get(i).address);
                                        edtShopName.setText(model.Response.Arrayprovider_service_info.get(i).shop_name);
                                        edtVehicleNo.setText(model.Response.Arrayprovider_service_info.get(i).vehical_no);
                                        edtLicenseNo.setText(model.Response.Arrayprovider_service_info.get(i).license_no);
                                        edtCity.setText(model.Response.Arrayprovider_service_info.get(i).city);


                                    }
                                    // The response list itself becomes selectcatList, and
                                    // SubCategoryAdapter empties it as matching rows bind.
                                    selectcatList = model.Response.Arrayprovider_service_info;

                                    if (!App.isInternetAvail(ActEditProfile.this)) {
                                        App.showSnackBar(tvUserName, getResources().getString(R.string.strNetError));
                                    } else {
                                        asyncGetSubCat(CatId);
                                    }


                                } else {
                                    App.showLog(TAG + "====Main Success====model.Response null====");
                                }

                            } else if (model.status.equalsIgnoreCase("0")) {
                                // Status "0" means the record was not returned; only a non-empty
                                // server message is shown.
                                App.showLog(TAG + "====Main==else==if==");

                                if (!(model.message == null || model.message.length() <= 0)) {
                                    App.showSnackBarWithAction(edtEmail, model.message, "Ok");
                                }
                            } else {
                                App.showLog(TAG + "====Main==else====");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<EditProviderApiResponse> call, Throwable t) {
                    App.showLog(TAG + "====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                    App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void asyncUpdateProvider() {
        // Sends the edited profile, first rebuilding the JPEG from photoBitmap when there is one.
        // It is reached only through Validation, which guarantees that myCustomArray is non-null.
        // On success it replaces the stored user preferences with the returned record and moves on
        // to ActDashboard.
        try {

            if (!customRotateLoadingDialog.isStartLoding()) {
                customRotateLoadingDialog.show();
                customRotateLoadingDialog.startRotateLoading();
                customRotateLoadingDialog.setMessage("Loading, Please wait..", "");
            }


            File imageFile = null;

            // Re-encodes photoBitmap as a quality-100 JPEG at the same ProfilePicture/ProfPic.jpeg
            // path that saveBitmapToSDCard used, overwriting that file. A bitmap taller than 1000
            // pixels is first passed to App.getResizedBitmap with 1000, and the result also
            // replaces photoBitmap.
            if (photoBitmap != null) {
                File mediaStorage = null;
                FileOutputStream out = null;
                try {
                    // App-specific external storage directory
                    String strFolderPath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
                    App.showLogTAG(TAG + "==create dir==file path==" + strFolderPath);

                    File folder = new File(strFolderPath, "ProfilePicture");
                    folder.mkdir();

                    mediaStorage = new File(folder, "ProfPic" + ".jpeg");

                    out = new FileOutputStream(mediaStorage);
                    if (photoBitmap.getHeight() > 1000) {

                        App.showLog("==Resize to ===800===");
                        photoBitmap = App.getResizedBitmap(photoBitmap, 1000);
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } else {
                        App.showLog("===else==100=");
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }

                    // Here, in the catch and in the finally, imageFile becomes mediaStorage
                    // whenever that File object exists. Only a failure before the File is created
                    // leaves imageFile null, and then no image is sent.
                    imageFile = mediaStorage;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mediaStorage != null) {
                        imageFile = mediaStorage;
                    }
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                            imageFile = mediaStorage;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            if (imageFile != null) {
                App.showLogTAG(TAG + "#### USER IMAGE FOUND ####");
            } else {
                App.showLogTAG(TAG + "**** NO IMAGE FOUND ****");
            }

            Call<EditProviderApiResponse> call;

            // Both branches build their own Retrofit with a lenient Gson and no custom client, so
            // the five-minute timeouts from setApiData do not apply to this request. The image
            // branch sends the file as image/jpg with an empty final text part; the other branch
            // sends the stored strUserPic in that slot instead.
            if (imageFile != null) {

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), imageFile);
                Gson gson = new GsonBuilder().setLenient().create();

                call = new Retrofit.Builder().baseUrl(App.WEB_URL).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiService.class).
                        EditProfileWithImage(App.OP_UPDATE_PROVIDER,
                                App.get_RequestBody(App.sharePrefrences.getStringPref(Constants.strUserId)),
                                App.get_RequestBody(edtUserName.getText().toString()),
                                App.get_RequestBody(myCustomArray.toString()),
                                App.get_RequestBody(edtAddress.getText().toString()),
                                App.get_RequestBody(edtShopName.getText().toString()),
                                App.get_RequestBody(edtVehicleNo.getText().toString()),
                                App.get_RequestBody(edtLicenseNo.getText().toString()),
                                App.get_RequestBody(edtCity.getText().toString()),
                                App.get_RequestBody(""),requestFile);

            } else {
                App.showLog("============No Group image add=========");
                Gson gson = new GsonBuilder().setLenient().create();

                call = new Retrofit.Builder().baseUrl(App.WEB_URL).addConverterFactory(GsonConverterFactory.create(gson)).build().create(ApiService.class).
                        EditProfileWithoutImage(App.OP_UPDATE_PROVIDER,
                                App.get_RequestBody(App.sharePrefrences.getStringPref(Constants.strUserId)),
                                App.get_RequestBody(edtUserName.getText().toString()),
                                App.get_RequestBody(myCustomArray.toString()),
                                App.get_RequestBody(edtAddress.getText().toString()),
                                App.get_RequestBody(edtShopName.getText().toString()),
                                App.get_RequestBody(edtVehicleNo.getText().toString()),
                                App.get_RequestBody(edtLicenseNo.getText().toString()),
                                App.get_RequestBody(edtCity.getText().toString()),
                                App.get_RequestBody(App.sharePrefrences.getStringPref(Constants.strUserPic)));
            }

            App.showLogApi("--OP_SINGUP--op=" + App.OP_UPDATE_PROVIDER
                    + "&id=" + App.sharePrefrences.getStringPref(Constants.strUserId)
                    + "&name=" + edtUserName.getText().toString()
                    + "&cat_arr=" + myCustomArray.toString()
                    + "&address=" + edtAddress.getText().toString()
                    + "&Shop_name=" + edtShopName.getText().toString()
                    + "&vehicle_No=" + edtVehicleNo.getText().toString()
                    + "&license_No=" + edtLicenseNo.getText().toString()
                    + "&city=" + edtCity.getText().toString()
                    + "&old_image=" + App.get_RequestBody(App.sharePrefrences.getStringPref(Constants.strUserPic)));

            // Status "1" with a record saves the profile and leaves the screen. "2" and "3" show
            // the server message, and anything else is only logged.
            call.enqueue(new Callback<EditProviderApiResponse>() {
                @Override
                public void onResponse(Call<EditProviderApiResponse> call,
                                       Response<EditProviderApiResponse> response) {

                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();

                    EditProviderApiResponse model = response.body();
                    if (model == null) {
                        App.showLogTAG("--asyncUpdateProvider--null response--==Something Wrong=");
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            try {
                                App.showLogTAG("--asyncUpdateProvider---error- -/- " + errorBody.string());
                                App.showSnackBar(edtEmail, getString(R.string.strSomethingWentwrong));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        App.showLogResponce(TAG, "===Response== " + response.body().toString());
                        App.showLogResponce("==**==Success==**==asyncUpdateProvider==> ", new Gson().toJson(response.body()));

                        if (!(model.status == null || model.status.length() <= 0)) {

                            if (model.status.equalsIgnoreCase("1")) {
                                App.showLog(TAG + "====Main Success==if==");

                                if (!(model.Response == null)) {
                                    App.showLog(TAG + "====Main Success====model.Response NOT null====");

                                    if (!(model.message == null || model.message.length() <= 0)) {
                                        App.showSnackBarWithAction(tvUserName, model.message, "Ok");
                                    }

                                    // Each returned field replaces the one stored in preferences,
                                    // including the user id, so screens that read these keys see
                                    // the updated profile.
                                    App.sharePrefrences.setPref(Constants.strUserId, model.Response.user_id);
                                    App.sharePrefrences.setPref(Constants.strUserFullName, model.Response.name);
                                    App.sharePrefrences.setPref(Constants.strUserEmail, model.Response.email);
                                    App.sharePrefrences.setPref(Constants.strUserPhoneNo, model.Response.phone);
                                    App.sharePrefrences.setPref(Constants.strUserPic, model.Response.photo);
                                    App.sharePrefrences.setPref(Constants.strUserType, model.Response.user_type);
                                    App.sharePrefrences.setPref(Constants.strUserFBId, model.Response.facebookid);
                                    App.sharePrefrences.setPref(Constants.strUserGId, model.Response.googleid);
                                    App.sharePrefrences.setPref(Constants.strIsVerified, model.Response.is_varified);

                                    // The service entries are stored as one JSON string, because
                                    // the preference store is written with single values.
                                    Gson gson = new Gson();
                                    String strServiceApiList = gson.toJson(model.Response.Arrayprovider_service_info);
                                    App.sharePrefrences.setPref(Constants.strUserServceApiList, strServiceApiList);

                                    // Waits one second so the success snack bar can be seen, then
                                    // opens ActDashboard with ITAG_FROM set to "ActEditProfile"
                                    // and finishes this screen.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(ActEditProfile.this, ActDashboard.class);
                                            intent.putExtra(Constants.ITAG_FROM, "ActEditProfile");
                                            App.myFinishActivityRefresh(ActEditProfile.this, intent);
                                        }
                                    }, 1000);

                                } else {
                                    App.showLog(TAG + "====Main Success====model.Response null====");
                                }

                            } else if (model.status.equalsIgnoreCase("2")) {
                                App.showLog(TAG + "====Main==else==if==");

                                if (!(model.message == null || model.message.length() <= 0)) {
                                    App.showSnackBarWithAction(edtEmail, model.message, "Ok");
                                }
                            } else if (model.status.equalsIgnoreCase("3")) {
                                App.showLog(TAG + "====Main==else==if==");

                                if (!(model.message == null || model.message.length() <= 0)) {
                                    App.showSnackBarWithAction(edtEmail, model.message, "Ok");
                                }
                            } else {
                                App.showLog(TAG + "====Main==else====");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<EditProviderApiResponse> call, Throwable t) {
                    App.showLog(TAG + "====onFailure====");
                    customRotateLoadingDialog.dismissRotateLoading();
                    customRotateLoadingDialog.dismiss();
                    t.printStackTrace();
                    App.showSnackBar(tvUserName, getString(R.string.strSomethingWentwrong));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads no extras; this screen takes everything it needs from preferences and the API.
     */
    @Override
    void getIntentData() {

    }

}
