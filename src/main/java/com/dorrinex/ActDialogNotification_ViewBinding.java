/*
 * Binds an ActDialogNotification's four text views from a view tree and sends clicks on the cancel
 * and show views to the activity's cancelClick and showClick methods. The one-argument constructor
 * searches the window's decor view, so the activity's layout must already be attached. unbind
 * releases everything and may run only once. It relies on the two clickable views being kept in
 * fields so that it can detach their listeners.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ActDialogNotification_ViewBinding implements Unbinder {
  private ActDialogNotification target;

  private View tvCancelView;
  private View tvShowView;

  @UiThread
  public ActDialogNotification_ViewBinding(ActDialogNotification target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActDialogNotification_ViewBinding(final ActDialogNotification target, View source) {
    this.target = target;

    View view;
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before it re-enables itself, so a
    // fast double tap runs cancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShow, "field 'tvShow' and method 'showClick'");
    target.tvShow = Utils.castView(view, R.id.tvShow, "field 'tvShow'", TextView.class);
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDialogNotification target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tvMessage = null;
    target.tvCancel = null;
    target.tvShow = null;

    // The listeners capture target, so clearing them stops these views from keeping the activity
    // alive.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
  }
}
