/*
 * Finds ActForgotPassword's email label, email field, submit view and title in a view tree and
 * stores them on the activity. unbind sets them back to null and can run only once. No click
 * handlers are attached here; the activity adds its own listener in setClickEvents.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActForgotPassword_ViewBinding implements Unbinder {
  private ActForgotPassword target;

  @UiThread
  public ActForgotPassword_ViewBinding(ActForgotPassword target) {
    // The decor view is the root that gets searched, so the layout must already be inflated into
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActForgotPassword_ViewBinding(ActForgotPassword target, View source) {
    this.target = target;

    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.tvForgotPassword = Utils.findRequiredViewAsType(source, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    target.tvForgotPassswordTitle = Utils.findRequiredViewAsType(source, R.id.tvForgotPassswordTitle, "field 'tvForgotPassswordTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActForgotPassword target = this.target;
    // A repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmail = null;
    target.edtEmail = null;
    target.tvForgotPassword = null;
    target.tvForgotPassswordTitle = null;
  }
}
