/*
 * Wires ActRegister's form views to its fields and routes clicks on the register and country-code
 * views to registerClick and countryCodeClick. The one-argument constructor searches the activity
 * window's decor view. Each lookup requires the id to exist with the stated type, so a layout
 * missing one of them fails at bind time. The two clickable views are kept in fields so that
 * unbind can remove their listeners after it clears each bound field and the target reference.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActRegister_ViewBinding implements Unbinder {
  private ActRegister target;

  /**
   * The tvRegister view, kept so that unbind can detach the click listener set on it.
   */
  private View view2131558685;

  /**
   * The tvCountryCode view, kept for the same reason.
   */
  private View view2131558712;

  @UiThread
  public ActRegister_ViewBinding(ActRegister target) {
    // Uses the whole window as the search root, so it must run after the activity's content is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActRegister_ViewBinding(final ActRegister target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // description string names the field in that error.
    target.tvRegisterTitle = Utils.findRequiredViewAsType(source, R.id.tvRegisterTitle, "field 'tvRegisterTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUserName, "field 'edtUserName'", EditText.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tvMobile, "field 'tvMobile'", TextView.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.llCategory, "field 'llCategory'", LinearLayout.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvBrowser = Utils.findRequiredViewAsType(source, R.id.tvBrowser, "field 'tvBrowser'", TextView.class);
    // Looked up once as a plain View because it serves two bindings: the tvRegister field, cast to
    // TextView, and the click listener.
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'registerClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    view2131558685 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap calls registerClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    target.edtShopName = Utils.findRequiredViewAsType(source, R.id.edtShopName, "field 'edtShopName'", EditText.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edtAddress, "field 'edtAddress'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTagCategory = Utils.findRequiredViewAsType(source, R.id.tvTagCategory, "field 'tvTagCategory'", TextView.class);
    target.llFirst = Utils.findRequiredViewAsType(source, R.id.llFirst, "field 'llFirst'", LinearLayout.class);
    target.llSecond = Utils.findRequiredViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
    target.tvTagVehicleNo = Utils.findRequiredViewAsType(source, R.id.tvTagVehicleNo, "field 'tvTagVehicleNo'", TextView.class);
    target.edtVehicleNo = Utils.findRequiredViewAsType(source, R.id.edtVehicleNo, "field 'edtVehicleNo'", EditText.class);
    target.tvTagLicenceNo = Utils.findRequiredViewAsType(source, R.id.tvTagLicenceNo, "field 'tvTagLicenceNo'", TextView.class);
    target.edtLicenseNo = Utils.findRequiredViewAsType(source, R.id.edtLicenseNo, "field 'edtLicenseNo'", EditText.class);
    target.tvTagCity = Utils.findRequiredViewAsType(source, R.id.tvTagCity, "field 'tvTagCity'", TextView.class);
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edtCity, "field 'edtCity'", EditText.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", SimpleDraweeView.class);
    target.tvSubcategory = Utils.findRequiredViewAsType(source, R.id.tvSubcategory, "field 'tvSubcategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCountryCode, "field 'tvCountryCode' and method 'countryCodeClick'");
    target.tvCountryCode = Utils.castView(view, R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);
    view2131558712 = view;
    // countryCodeClick is reached the same way and shares that debounce with the register view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.countryCodeClick();
      }
    });
    target.ivCountryImage = Utils.findRequiredViewAsType(source, R.id.ivCountryImage, "field 'ivCountryImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActRegister target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegisterTitle = null;
    target.tvUserName = null;
    target.edtUserName = null;
    target.tvEmail = null;
    target.edtEmail = null;
    target.tvMobile = null;
    target.edtMobile = null;
    target.edtPassword = null;
    target.tvPassword = null;
    target.llCategory = null;
    target.tvCategory = null;
    target.tvBrowser = null;
    target.tvRegister = null;
    target.edtShopName = null;
    target.tvShopName = null;
    target.edtAddress = null;
    target.tvAddress = null;
    target.tvTagCategory = null;
    target.llFirst = null;
    target.llSecond = null;
    target.tvTagVehicleNo = null;
    target.edtVehicleNo = null;
    target.tvTagLicenceNo = null;
    target.edtLicenseNo = null;
    target.tvTagCity = null;
    target.edtCity = null;
    target.ivUserImage = null;
    target.tvSubcategory = null;
    target.tvCountryCode = null;
    target.ivCountryImage = null;

    // Removing the listeners drops their reference to the activity, which the anonymous listeners
    // hold through the final target parameter.
    view2131558685.setOnClickListener(null);
    view2131558685 = null;
    view2131558712.setOnClickListener(null);
    view2131558712 = null;
  }
}
