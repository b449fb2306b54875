/*
 * Connects ActOTP's five annotated fields to views found in a source view and routes taps on the
 * verify and resend views to verifyClick and resendOTPClick; unbind undoes both.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.goodiebag.pinview.Pinview;

public class ActOTP_ViewBinding implements Unbinder {
  private ActOTP target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131296872;

  private View view2131296833;

  @UiThread
  public ActOTP_ViewBinding(ActOTP target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActOTP_ViewBinding(final ActOTP target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing or the view has the wrong type, so a layout
    // change surfaces here.
    target.tvOTPTitle = Utils.findRequiredViewAsType(source, R.id.tvOTPTitle, "field 'tvOTPTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
    target.pinView = Utils.findRequiredViewAsType(source, R.id.pinView, "field 'pinView'", Pinview.class);
    view = Utils.findRequiredView(source, R.id.tvVerify, "field 'tvVerify' and method 'verifyClick'");
    target.tvVerify = Utils.castView(view, R.id.tvVerify, "field 'tvVerify'", TextView.class);
    view2131296872 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap on verify
    // does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResendOTP, "field 'tvResendOTP' and method 'resendOTPClick'");
    target.tvResendOTP = Utils.castView(view, R.id.tvResendOTP, "field 'tvResendOTP'", TextView.class);
    view2131296833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOTPClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActOTP target = this.target;
    // A second unbind throws; clearing the fields and listeners lets the views be released with
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOTPTitle = null;
    target.tvTag = null;
    target.pinView = null;
    target.tvVerify = null;
    target.tvResendOTP = null;

    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
  }
}
