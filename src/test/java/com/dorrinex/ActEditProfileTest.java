/*
 * Robolectric tests of the profile editor. Setup logs a provider in, opens ActEditProfile and
 * waits until the loaded name and the checked Taxi sub-category row are both visible. Tests then
 * edit fields, category and sub-category check boxes, submit, and compare what the server stored,
 * through stored(), and what went into preferences.
 */
package com.dorrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.utils.Constants;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

public class ActEditProfileTest extends StandInTest {

    String providerId;
    ActEditProfile act;

    @Before
    public void openProfile() {
        providerId = loggedIn("vijay@example.com");
        act = open(ActEditProfile.class, new Intent());
        // Waiting on both the name and the checked row means each test starts with the profile and
        // the sub-category list fully loaded.
        waitUntil(() -> "Vijay Kumar".equals(act.edtUserName.getText().toString()) && checkBox("Taxi") != null && checkBox("Taxi").isChecked());
    }

    /** The check box of the sub-category row showing that name. */
    CheckBox checkBox(String subCategory) {
        // findText finds the row's label. Its parent row holds the check box, and null means no
        // row shows that name.
        View name = findText(act.rvSubCategory, subCategory);
        return name == null ? null : ((View) name.getParent()).findViewById(R.id.cbSubCat);
    }

    /**
     * The provider record as the server now holds it, read from the "Response" map.
     */
    Map<?, ?> stored() {
        return (Map<?, ?>) call("edit_provider_api", "id", providerId).get("Response");
    }

    void submit(String expected) {
        tapForMessage(act, act.tvSubmit, expected);
    }

    @Test
    public void loadsTheProviderWithItsServices() {
        assertEquals("vijay@example.com", act.edtEmail.getText().toString());
        assertEquals("+91-9800000001", act.edtMobile.getText().toString());
        assertEquals("Transportation", act.tvCategory.getText().toString());
        assertEquals(View.VISIBLE, act.llSecond.getVisibility());
        assertEquals("GJ03AB1234", act.edtVehicleNo.getText().toString());
        // Bike Taxi is listed but was not among the provider's saved sub-categories.
        assertEquals(false, checkBox("Bike Taxi").isChecked());
    }

    @Test
    public void validationMessagesInOrder() {
        // Checks come in a fixed order: full name, then mobile number (a five-digit number is
        // refused), then vehicle number for the Transportation category.
        act.edtUserName.setText("");
        submit("Please enter your full name.");
        act.edtUserName.setText("Vijay K");
        act.edtMobile.setText("98000");
        submit("Please enter valid mobile number.");
        act.edtMobile.setText("+91-9800000001");
        act.edtVehicleNo.setText("");
        submit("Please enter enter vehicle number.");
    }

    @Test
    public void changeServiceInTheBottomSheetsAndSaveWithoutPhoto() {
        act.llCategory.performClick();
        // Choosing Home Services from the category sheet shows the llFirst section, which holds
        // the address and shop name fields.
        clickTextInDialog("Home Services");
        assertEquals(View.VISIBLE, act.llFirst.getVisibility());
        waitUntil(() -> checkBox("Plumber") != null);
        checkBox("Plumber").setChecked(true);
        act.edtUserName.setText("Vijay Kumar Shah");
        // The new name passes, so the next check in order is the address.
        submit("Please enter enter address.");
        act.edtAddress.setText("12 Market Road");
        act.edtShopName.setText("Shah Plumbing");
        act.tvSubmit.performClick();
        ActDashboard dashboard = next(act, ActDashboard.class);
        assertEquals("Vijay Kumar Shah", stored().get("name"));
        // One service entry is saved for category 21, and the vehicle and license numbers from
        // before are kept.
        assertEquals("[{main_cat_id=2, main_cat_name=Home Services, category_id=21, sub_category_id=0, address=12 Market Road, shop_name=Shah Plumbing, vehical_no=GJ03AB1234, license_no=DL-42, city=Rajkot}]",
                String.valueOf(stored().get("provider_service_info")));
        assertEquals("Vijay Kumar Shah", App.sharePrefrences.getStringPref(Constants.strUserFullName));
        // The side menu of the dashboard that opens next already shows the new name.
        assertEquals("Vijay Kumar Shah", dashboard.tvSideMenuUserName.getText().toString());
    }

    /** The list draws its rows again, as scrolling or a refresh does. */
    void redraw() {
        // Measuring and laying out at 1000 by 1000 makes the RecyclerView bind its rows again, the
        // way a scroll would.
        act.rvSubCategory.getAdapter().notifyDataSetChanged();
        act.rvSubCategory.measure(0, 0);
        act.rvSubCategory.layout(0, 0, 1000, 1000);
        settle();
    }

    @Test
    public void aRedrawnListKeepsWhatThePersonUnchecked() {
        redraw();
        checkBox("Taxi").setChecked(false);
        redraw();
        assertFalse(checkBox("Taxi").isChecked());
        // The unchecked state survives the rebind, so with no sub-category ticked the save is
        // refused.
        submit("Please enter sub category");
    }

    @Test
    public void anotherCategoryDropsTheSubCategoriesOfTheOld() {
        act.llCategory.performClick();
        clickTextInDialog("Home Services");
        waitUntil(() -> checkBox("Plumber") != null);
        // After the category changes, the old Taxi selection no longer counts, so an unticked
        // Plumber row leaves nothing to save.
        submit("Please enter sub category");
    }

    @Test
    public void saveWithANewPhoto() {
        // Picking and cropping sets photoBitmap, which is then uploaded on submit.
        pickAndCropPhoto(act, act.rlUserImage);
        waitUntil(() -> act.photoBitmap != null);
        act.tvSubmit.performClick();
        next(act, ActDashboard.class);
        assertNotEquals("", stored().get("photo"));
        // The stored photo value is non-empty and the same in the server record and in strUserPic.
        assertEquals(stored().get("photo"), App.sharePrefrences.getStringPref(Constants.strUserPic));
    }
}
