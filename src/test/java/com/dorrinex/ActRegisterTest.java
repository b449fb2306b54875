/*
 * Drives the registration screen under Robolectric against the in-process server from StandInTest,
 * filling its fields and tapping Register as a person would. Every test begins from the screen
 * that openRegister opened, after the category, country and vehicle lists have loaded, so taps on
 * the bottom sheets find their rows. chooseTaxiInIndia and fill set the form a piece at a time.
 * register taps and waits for one snackbar, which lets validationMessagesInOrder walk through the
 * checks in turn. The sign-up tests complete the form, follow the start of ActOTP, and then read
 * the stored provider back through the server's login op.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;

import com.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class ActRegisterTest extends StandInTest {

    /**
     * The screen under test; it is replaced whenever openRegister runs again, as the
     * permission-denied and Google tests do.
     */
    ActRegister act;

    /**
     * Runs before every test, so a test that calls openRegister itself opens a second screen and
     * works only on that one through act.
     */
    @Before
    public void openRegister() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openRegister(new Intent().putExtra(Constants.ITAG_FROM, "ActLogin").putExtra(Constants.strUserSocialType, App.NORMAL_USERTYPE));
    }

    void openRegister(Intent intent) {
        act = open(ActRegister.class, intent);
        // Until all three lists are full, a tap on a bottom sheet could find no rows; waitUntil
        // fails after 15 seconds if these sizes never appear.
        waitUntil(() -> act.CatList.size() == 2 && act.arrayListCountryList.size() == 3 && act.VehicleList.size() == 3);
    }

    @Test
    public void withoutTheLocationPermissionTheListsStillLoad() {
        // The permission is revoked after the @Before screen has opened with it, and then a fresh
        // screen is opened, so the lists are checked to load without location access.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openRegister(new Intent().putExtra(Constants.ITAG_FROM, "ActLogin").putExtra(Constants.strUserSocialType, App.NORMAL_USERTYPE));
        chooseTaxiInIndia();
    }

    /** Category Transportation, sub-category Taxi with its child Mini, country India, all from the bottom sheets. */
    void chooseTaxiInIndia() {
        act.llCategory.performClick();
        clickTextInDialog("Transportation");
        assertEquals("Transportation", act.tvCategory.getText().toString());
        // Choosing a category reveals the second section, which holds the sub-category list.
        assertEquals(View.VISIBLE, act.llSecond.getVisibility());
        waitUntil(() -> act.rvSubCategory.getAdapter() != null && act.rvSubCategory.getAdapter().getItemCount() == 2);
        // The RecyclerView makes its row views only when it is laid out, so it is measured and
        // laid out here; without this, findText could not reach the Taxi row and its checkbox.
        act.rvSubCategory.measure(0, 0);
        act.rvSubCategory.layout(0, 0, 1000, 1000);
        ((CheckBox) findText(act.rvSubCategory, "Taxi").getRootView().findViewById(R.id.cbSubCat)).setChecked(true);
        // clickTextInDialog waits for Mini to appear in the dialog shown last, because that dialog
        // comes up only after the checkbox has been set.
        clickTextInDialog("Mini");
        act.tvCountryCode.performClick();
        clickTextInDialog("India");
        // Choosing India puts +91 on the code field, and that code then appears in front of the
        // stored phone number.
        assertEquals("+91", act.tvCountryCode.getText().toString());
    }

    void fill(String name, String email, String phone, String password) {
        act.edtUserName.setText(name);
        act.edtEmail.setText(email);
        act.edtMobile.setText(phone);
        act.edtPassword.setText(password);
    }

    void register(String expected) {
        // tapForMessage waits for this exact text and then lets three seconds pass, so the next
        // call sees a new snackbar and not the old one still on screen.
        tapForMessage(act, act.tvRegister, expected);
    }

    @Test
    public void validationMessagesInOrder() {
        // The messages follow the order in which the screen checks its fields; each fill corrects
        // only the field that failed last, so the next tap reaches the next check.
        register("Please enter your full name.");
        // A two-letter name fails the validity check, while a two-word name passes it.
        fill("Vi", "", "", "");
        register("Please enter valid full name.");
        fill("Vijay Kumar", "", "", "");
        register("Please enter your email address.");
        fill("Vijay Kumar", "vijay@", "", "");
        register("Please enter valid email address.");
        fill("Vijay Kumar", "vijay@example.com", "", "");
        register("Please enter your mobile number.");
        fill("Vijay Kumar", "vijay@example.com", "9800000005", "");
        register("Please enter a password.");
        // Three characters fail the six-character minimum; the seven-character password on the
        // next fill passes.
        fill("Vijay Kumar", "vijay@example.com", "9800000005", "abc");
        register("Password should have minimum 6 characters.");
        fill("Vijay Kumar", "vijay@example.com", "9800000005", "secret1");
        register("Please enter category");
        // With a category chosen, the form goes on to ask for vehicle number, licence number and
        // city, in that order.
        chooseTaxiInIndia();
        register("Please enter enter vehicle number.");
        act.edtVehicleNo.setText("GJ03AB1234");
        register("Please enter enter license number.");
        act.edtLicenseNo.setText("DL-42");
        register("Please enter enter city.");
    }

    @Test
    public void phoneNumberIsCheckedWithTheCountry() {
        chooseTaxiInIndia();
        // Every other field is valid here, so the snackbar can only come from the five-digit
        // number, judged against the chosen country.
        fill("Vijay Kumar", "vijay@example.com", "98000", "secret1");
        act.edtVehicleNo.setText("GJ03AB1234");
        act.edtLicenseNo.setText("DL-42");
        act.edtCity.setText("Rajkot");
        act.tvRegister.performClick();
        waitForSnackbar(act, "Please enter valid phone number");
    }

    /**
     * Fills a complete valid form and taps Register without waiting; callers use next to wait for
     * ActOTP to start.
     */
    void signUp() {
        chooseTaxiInIndia();
        fill("Vijay Kumar", "vijay@example.com", "9800000005", "secret1");
        act.edtVehicleNo.setText("GJ03AB1234");
        act.edtLicenseNo.setText("DL-42");
        act.edtCity.setText("Rajkot");
        act.tvRegister.performClick();
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> registered() {
        return (Map<String, Object>) call("login", "email", "vijay@example.com", "password", "secret1").get("Response");
    }

    @Test
    public void signUpWithoutPhotoSendsTheOtpAndOpensActOTP() {
        signUp();
        next(act, ActOTP.class);
        Map<String, Object> provider = registered();
        // The server keeps one OTP per provider id, and the sign-up must have produced a
        // four-digit one.
        assertTrue(server.otps.get(provider.get("id")).matches("[0-9]{4}"));
        assertEquals("", App.sharePrefrences.getStringPref(Constants.strUserPassword));
        // The country code and the typed number are joined with a hyphen.
        assertEquals("+91-9800000005", provider.get("phone"));
        assertEquals("", provider.get("photo"));
        // The stored service info carries the chosen ids and the three vehicle fields, with
        // address and shop name sent empty.
        assertEquals("[{main_cat_id=1, main_cat_name=Transportation, category_id=11, sub_category_id=111, address=, shop_name=, vehical_no=GJ03AB1234, license_no=DL-42, city=Rajkot}]",
                String.valueOf(provider.get("provider_service_info")));
    }

    @Test
    public void signUpWithACroppedPhoto() {
        // A 60x40 image goes through the cropper and comes back 40 pixels wide, so the crop has
        // changed its size before the upload.
        pickAndCropPhoto(act, act.findViewById(R.id.rlUserImage));
        waitUntil(() -> act.photoBitmap != null);
        assertEquals(40, act.photoBitmap.getWidth());
        signUp();
        next(act, ActOTP.class);
        assertNotEquals("", registered().get("photo"));
    }

    @Test
    public void aGoogleSignUpSendsThePictureSavedAtLogin() throws Exception {
        // The JPEG is written to the path that the intent below passes, so the screen uploads it
        // without any picker.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ProfPic.jpeg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        // Reopening with Google extras replaces the @Before screen, and the provider is then
        // stored with the Google socialtype.
        openRegister(new Intent().putExtra(Constants.ITAG_FROM, "ActSocialLogin").putExtra(Constants.strUserGId, "g-123")
                .putExtra(Constants.strUserSocialType, App.GOOGLE_USERTYPE).putExtra(Constants.strUserSocialImageSDCardPath, picture.getAbsolutePath()));
        signUp();
        next(act, ActOTP.class);
        assertNotEquals("", registered().get("photo"));
        assertEquals(App.GOOGLE_USERTYPE, registered().get("socialtype"));
    }
}
