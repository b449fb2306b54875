/*
 * Connects the views of the trip-details screen to fields of ActTripsDetails and routes clicks on
 * six of them to its handler methods, using Butter Knife's Unbinder contract. The two-argument
 * constructor looks up every view under a root view, casts each one to its declared type, stores
 * it on the activity and attaches debounced click listeners. The one-argument form only supplies
 * the window's decor view as that root. The binding keeps the activity and the six clickable views
 * so that unbind can later null every field and detach every listener, and unbind may run only
 * once per binding.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ActTripsDetails_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and treats a null value here as
   * a second, illegal call.
   */
  private ActTripsDetails target;

  /**
   * Each clickable view is held here only so unbind can remove its listener, since the activity's
   * own fields are nulled first and cannot be used for that.
   */
  private View rejectClickView;
  private View acceptClickView;
  private View cancelClickView;
  private View navigateClickView;
  private View finishClickView;
  private View paymentClickView;

  @UiThread
  public ActTripsDetails_ViewBinding(ActTripsDetails target) {
    // The decor view is the root of the whole window, so this form works only after the activity's
    // content view is set; otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActTripsDetails_ViewBinding(final ActTripsDetails target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the activity's field, kept for
    // unbind and given its listener.
    View view;
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.rlFirstLayout = Utils.findRequiredViewAsType(source, R.id.rlFirstLayout, "field 'rlFirstLayout'", RelativeLayout.class);
    target.ivFirstImage = Utils.findRequiredViewAsType(source, R.id.ivFirstImage, "field 'ivFirstImage'", SimpleDraweeView.class);
    target.tvFirstUserName = Utils.findRequiredViewAsType(source, R.id.tvFirstUserName, "field 'tvFirstUserName'", TextView.class);
    target.rbFirstProviderRate = Utils.findRequiredViewAsType(source, R.id.rbFirstProviderRate, "field 'rbFirstProviderRate'", MaterialRatingBar.class);
    target.tvFirstDateTime = Utils.findRequiredViewAsType(source, R.id.tvFirstDateTime, "field 'tvFirstDateTime'", TextView.class);
    target.rlSecondLayout = Utils.findRequiredViewAsType(source, R.id.rlSecondLayout, "field 'rlSecondLayout'", RelativeLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.rbProviderRate = Utils.findRequiredViewAsType(source, R.id.rbProviderRate, "field 'rbProviderRate'", MaterialRatingBar.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvPickup = Utils.findRequiredViewAsType(source, R.id.tvPickup, "field 'tvPickup'", TextView.class);
    target.tvDrop = Utils.findRequiredViewAsType(source, R.id.tvDrop, "field 'tvDrop'", TextView.class);
    target.tvTagBookingId = Utils.findRequiredViewAsType(source, R.id.tvTagBookingId, "field 'tvTagBookingId'", TextView.class);
    target.tvBookingId = Utils.findRequiredViewAsType(source, R.id.tvBookingId, "field 'tvBookingId'", TextView.class);
    target.tvTagPaymentType = Utils.findRequiredViewAsType(source, R.id.tvTagPaymentType, "field 'tvTagPaymentType'", TextView.class);
    target.tvPaymentType = Utils.findRequiredViewAsType(source, R.id.tvPaymentType, "field 'tvPaymentType'", TextView.class);
    target.tvTagStatus = Utils.findRequiredViewAsType(source, R.id.tvTagStatus, "field 'tvTagStatus'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.llAcceptReject = Utils.findRequiredViewAsType(source, R.id.llAcceptReject, "field 'llAcceptReject'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'rejectClick'");
    target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
    rejectClickView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // reset posted by an earlier debounced click, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAccept, "field 'tvAccept' and method 'acceptClick'");
    target.tvAccept = Utils.castView(view, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    acceptClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptClick();
      }
    });
    target.llCancelStartRide = Utils.findRequiredViewAsType(source, R.id.llCancelStartRide, "field 'llCancelStartRide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancelRideClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelRideClick();
      }
    });
    // The start-ride text gets a field only; no listener is set on it here.
    target.tvStartRide = Utils.findRequiredViewAsType(source, R.id.tvStartRide, "field 'tvStartRide'", TextView.class);
    target.llFinishRide = Utils.findRequiredViewAsType(source, R.id.llFinishRide, "field 'llFinishRide'", LinearLayout.class);
    // One view, two handlers: every click on tvNavigate calls startRideClick and then
    // navigateRouteClick, so a change to either method affects the same tap.
    view = Utils.findRequiredView(source, R.id.tvNavigate, "field 'tvNavigate', method 'startRideClick', and method 'navigateRouteClick'");
    target.tvNavigate = Utils.castView(view, R.id.tvNavigate, "field 'tvNavigate'", TextView.class);
    navigateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Runs first; if it throws, navigateRouteClick is not reached for that click.
        target.startRideClick();
        target.navigateRouteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinishRide, "field 'tvFinishRide' and method 'finishRideClick'");
    target.tvFinishRide = Utils.castView(view, R.id.tvFinishRide, "field 'tvFinishRide'", TextView.class);
    finishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishRideClick();
      }
    });
    target.llPaymentReceived = Utils.findRequiredViewAsType(source, R.id.llPaymentReceived, "field 'llPaymentReceived'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvPaymentReceived, "field 'tvPaymentReceived' and method 'paymentReceivedClick'");
    target.tvPaymentReceived = Utils.castView(view, R.id.tvPaymentReceived, "field 'tvPaymentReceived'", TextView.class);
    paymentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentReceivedClick();
      }
    });
    // The last two bindings are plain field assignments with no click handling.
    target.llAskForRatting = Utils.findRequiredViewAsType(source, R.id.llAskForRatting, "field 'llAskForRatting'", LinearLayout.class);
    target.tvAskForRatting = Utils.findRequiredViewAsType(source, R.id.tvAskForRatting, "field 'tvAskForRatting'", TextView.class);
  }

  /**
   * Cleanup runs in a fixed order: the binding forgets the activity, then the activity forgets its
   * views, then each clickable view loses its listener, which would otherwise keep a reference to
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActTripsDetails target = this.target;
    // A second call lands here because the first one set target to null, so double unbinding is
    // reported instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any callback that reads them after unbind
    // has to check for null first.
    target.mLayout = null;
    target.rlFirstLayout = null;
    target.ivFirstImage = null;
    target.tvFirstUserName = null;
    target.rbFirstProviderRate = null;
    target.tvFirstDateTime = null;
    target.rlSecondLayout = null;
    target.ivImage = null;
    target.tvUserName = null;
    target.rbProviderRate = null;
    target.tvDateTime = null;
    target.tvPickup = null;
    target.tvDrop = null;
    target.tvTagBookingId = null;
    target.tvBookingId = null;
    target.tvTagPaymentType = null;
    target.tvPaymentType = null;
    target.tvTagStatus = null;
    target.tvStatus = null;
    target.llAcceptReject = null;
    target.tvReject = null;
    target.tvAccept = null;
    target.llCancelStartRide = null;
    target.tvCancel = null;
    target.tvStartRide = null;
    target.llFinishRide = null;
    target.tvNavigate = null;
    target.tvFinishRide = null;
    target.llPaymentReceived = null;
    target.tvPaymentReceived = null;
    target.llAskForRatting = null;
    target.tvAskForRatting = null;

    // Listener removal goes through the saved views, not the activity's fields, which were nulled
    // just above.
    rejectClickView.setOnClickListener(null);
    rejectClickView = null;
    acceptClickView.setOnClickListener(null);
    acceptClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    navigateClickView.setOnClickListener(null);
    navigateClickView = null;
    finishClickView.setOnClickListener(null);
    finishClickView = null;
    paymentClickView.setOnClickListener(null);
    paymentClickView = null;
  }
}
