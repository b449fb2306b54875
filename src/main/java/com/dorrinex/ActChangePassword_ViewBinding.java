/*
 * Connects ActChangePassword's view fields to the attached layout and routes taps on the back
 * arrow to backButtonClick. The constructor does every lookup once, and unbind reverses the work.
 * The two pair up: construct while the layout is on the window, then unbind exactly once.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActChangePassword_ViewBinding implements Unbinder {
  private ActChangePassword target;

  private View view2131296477;

  @UiThread
  public ActChangePassword_ViewBinding(ActChangePassword target) {
    // Without an explicit root, lookups search the activity window's decor view, so the layout
    // must already be attached when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActChangePassword_ViewBinding(final ActChangePassword target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the description string names the field in that error.
    target.tvChangePasswordTitle = Utils.findRequiredViewAsType(source, R.id.tvChangePasswordTitle, "field 'tvChangePasswordTitle'", TextView.class);
    // Fetched as a plain View so the same reference can be cast into the activity field and also
    // kept in view2131296477 for removing the listener in unbind.
    view = Utils.findRequiredView(source, R.id.ivChangePwdBack, "field 'ivChangePwdBack' and method 'backButtonClick'");
    target.ivChangePwdBack = Utils.castView(view, R.id.ivChangePwdBack, "field 'ivChangePwdBack'", ImageView.class);
    view2131296477 = view;
    // The debouncing listener ignores extra taps that arrive in quick succession, so a rapid burst
    // on the back arrow calls backButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.backButtonClick();
      }
    });
    target.tvOldPassword = Utils.findRequiredViewAsType(source, R.id.tvOldPassword, "field 'tvOldPassword'", TextView.class);
    target.edtOldPassword = Utils.findRequiredViewAsType(source, R.id.edtOldPassword, "field 'edtOldPassword'", EditText.class);
    target.tvNewPassword = Utils.findRequiredViewAsType(source, R.id.tvNewPassword, "field 'tvNewPassword'", TextView.class);
    target.edtNewPassword = Utils.findRequiredViewAsType(source, R.id.edtNewPassword, "field 'edtNewPassword'", EditText.class);
    target.tvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.tvConfirmPassword, "field 'tvConfirmPassword'", TextView.class);
    target.edtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edtConfirmPassword, "field 'edtConfirmPassword'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActChangePassword target = this.target;
    // Nulling target on the next line makes a repeated call fail: the first unbind proceeds, and
    // the second sees null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChangePasswordTitle = null;
    target.ivChangePwdBack = null;
    target.tvOldPassword = null;
    target.edtOldPassword = null;
    target.tvNewPassword = null;
    target.edtNewPassword = null;
    target.tvConfirmPassword = null;
    target.edtConfirmPassword = null;
    target.tvSend = null;

    // Removing the listener drops the view's hold on the anonymous class, which captured the
    // activity as target.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
