/*
 * Binds ActLogin's login form (title, labels, and the email and password fields) from a view tree
 * and sends clicks on five views to the activity. Register goes to registetrClick, forgot password
 * to forgotPasswordClick and login to loginClick; the two social images go to facebookClick and
 * googleClick. Each clickable view is kept in its own field so that unbind can detach its
 * listener. unbind nulls all thirteen bound fields on the activity and may run only once.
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

public class ActLogin_ViewBinding implements Unbinder {
  private ActLogin target;

  private View tvRegisterView;
  private View tvForgotPasswordView;
  private View tvLoginView;
  private View ivFBView;
  private View ivGoogleView;

  @UiThread
  public ActLogin_ViewBinding(ActLogin target) {
    // Searches the window's decor view, so the layout must already be attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActLogin_ViewBinding(final ActLogin target, View source) {
    this.target = target;

    View view;
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tvLoginTitle, "field 'tvLoginTitle'", TextView.class);
    target.tvTagRegister = Utils.findRequiredViewAsType(source, R.id.tvTagRegister, "field 'tvTagRegister'", TextView.class);
    // If the tvRegister id is missing this throws, and the message names both the field and the
    // method it was meant for.
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'registetrClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // Debounced: a second tap before the listener re-enables itself is ignored, so registetrClick
    // does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.registetrClick();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'forgotPasswordClick'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    tvForgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.forgotPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'loginClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // The same debouncing keeps a double tap from calling loginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loginClick();
      }
    });
    target.tvTagJustJoined = Utils.findRequiredViewAsType(source, R.id.tvTagJustJoined, "field 'tvTagJustJoined'", TextView.class);
    target.tvOrLoginWith = Utils.findRequiredViewAsType(source, R.id.tvOrLoginWith, "field 'tvOrLoginWith'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivFB, "field 'ivFB' and method 'facebookClick'");
    // The social buttons are cast to ImageView, so the layout must declare them as ImageView or a
    // subclass.
    target.ivFB = Utils.castView(view, R.id.ivFB, "field 'ivFB'", ImageView.class);
    ivFBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.facebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGoogle, "field 'ivGoogle' and method 'googleClick'");
    target.ivGoogle = Utils.castView(view, R.id.ivGoogle, "field 'ivGoogle'", ImageView.class);
    ivGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.googleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActLogin target = this.target;
    // Throws on a repeated unbind instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginTitle = null;
    target.tvTagRegister = null;
    target.tvRegister = null;
    target.tvEmail = null;
    target.edtEmail = null;
    target.tvPassword = null;
    target.edtPassword = null;
    target.tvForgotPassword = null;
    target.tvLogin = null;
    target.tvTagJustJoined = null;
    target.tvOrLoginWith = null;
    target.ivFB = null;
    target.ivGoogle = null;

    // Each listener captures target; removing them frees the activity from views that may outlive
    // it.
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgotPasswordView.setOnClickListener(null);
    tvForgotPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivFBView.setOnClickListener(null);
    ivFBView = null;
    ivGoogleView.setOnClickListener(null);
    ivGoogleView = null;
  }
}
