/*
 * Wires ActEditProfile's profile form to its layout. Each of user name, email, mobile, address,
 * shop name, city, license number and vehicle number gets a label and an edit field. It also binds
 * the category views, a sub-category list, the layout groups and the user image. Only the submit
 * view gets a click handler, which forwards to submitClick. All binding happens once in the
 * constructor. unbind clears every bound field on the activity and the submit listener, and may be
 * called only once.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActEditProfile_ViewBinding implements Unbinder {
  private ActEditProfile target;

  /**
   * Kept only so unbind can remove the click listener; the other views need no reference here.
   */
  private View tvSubmitView;

  @UiThread
  public ActEditProfile_ViewBinding(ActEditProfile target) {
    // Uses the window's decor view as the search root, so the activity's content must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActEditProfile_ViewBinding(final ActEditProfile target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error message.
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
    // The submit view is looked up once as a plain View and then cast. The same instance becomes
    // the tvSubmit field and also hosts the listener.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'submitClick'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // Debounced, so repeated taps before the listener re-enables itself run submitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClick();
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.edtShopName = Utils.findRequiredViewAsType(source, R.id.edtShopName, "field 'edtShopName'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
    target.tvLicenseNo = Utils.findRequiredViewAsType(source, R.id.tvLicenseNo, "field 'tvLicenseNo'", TextView.class);
    target.edtLicenseNo = Utils.findRequiredViewAsType(source, R.id.edtLicenseNo, "field 'edtLicenseNo'", EditText.class);
    // Bound as a RecyclerView only; no adapter or layout manager is set here.
    target.rvSubCategory = Utils.findRequiredViewAsType(source, R.id.rvSubCategory, "field 'rvSubCategory'", RecyclerView.class);
    target.tvVehicleNo = Utils.findRequiredViewAsType(source, R.id.tvVehicleNo, "field 'tvVehicleNo'", TextView.class);
    target.edtVehicleNo = Utils.findRequiredViewAsType(source, R.id.edtVehicleNo, "field 'edtVehicleNo'", EditText.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.tvSubcategory = Utils.findRequiredViewAsType(source, R.id.tvSubcategory, "field 'tvSubcategory'", TextView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.llFirst, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
    target.tvTagCategory = Utils.findRequiredViewAsType(source, R.id.tvTagCategory, "field 'tvTagCategory'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.rlUserImage = Utils.findRequiredViewAsType(source, R.id.rlUserImage, "field 'rlUserImage'", RelativeLayout.class);
    // SimpleDraweeView is Fresco's image view, so the layout entry must be of that class or the
    // cast check throws.
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActEditProfile target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the activity from holding on to its views after unbind.
    target.edtUserName = null;
    target.tvUserName = null;
    target.tvEmail = null;
    target.edtEmail = null;
    target.tvMobile = null;
    target.edtMobile = null;
    target.tvSubmit = null;
    target.tvAddress = null;
    target.edtAddress = null;
    target.tvShopName = null;
    target.edtShopName = null;
    target.tvCity = null;
    target.edtCity = null;
    target.tvLicenseNo = null;
    target.edtLicenseNo = null;
    target.rvSubCategory = null;
    target.tvVehicleNo = null;
    target.edtVehicleNo = null;
    target.llCategory = null;
    target.tvSubcategory = null;
    target.llFirst = null;
    target.llSecond = null;
    target.tvTagCategory = null;
    target.tvCategory = null;
    target.rlUserImage = null;
    target.ivUserImage = null;

    // The anonymous listener holds target, so it is removed before the view reference is dropped.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
