/*
 * Attaches ActDashboard's views to its fields and wires thirteen tappable views to their click
 * methods. The views include the pickup and passenger labels, the accept/reject,
 * cancel/arrive/start, navigate/finish and payment-received buttons, and the invoice fare rows.
 * The constructor does all lookups in one pass and keeps each tappable view in a private field so
 * unbind can detach its listener. unbind then nulls every field it assigned on the activity.
 * Construct once while the layout is attached, and unbind exactly once.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActDashboard_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ActDashboard target;

  /**
   * Each of the thirteen private View fields below holds one tappable view, kept only so unbind
   * can clear its listener.
   */
  private View view2131296831;

  private View view2131296761;

  private View view2131296800;

  private View view2131296496;

  private View view2131296773;

  private View view2131296764;

  private View view2131296838;

  private View view2131296810;

  private View view2131296795;

  private View view2131296818;

  private View view2131296479;

  private View view2131296765;

  private View view2131296774;

  @UiThread
  public ActDashboard_ViewBinding(ActDashboard target) {
    // Uses the window's decor view as the search root, so the dashboard layout must already be on
    // the window, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActDashboard_ViewBinding(final ActDashboard target, View source) {
    this.target = target;

    View view;
    // Every findRequiredViewAsType call throws if the id is missing or the view is not of the
    // requested class, and the error names the field from its description string. A layout edit
    // that drops or retypes a view therefore fails here rather than at first use.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    // ivUserImage is requested as a SimpleDraweeView, so the layout element must be that class or
    // a subclass, or the cast check throws.
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", SimpleDraweeView.class);
    target.tvTagPickupLocation = Utils.findRequiredViewAsType(source, R.id.tvTagPickupLocation, "field 'tvTagPickupLocation'", TextView.class);
    target.tvPickupLocation = Utils.findRequiredViewAsType(source, R.id.tvPickupLocation, "field 'tvPickupLocation'", TextView.class);
    target.tvTagPassangerInfo = Utils.findRequiredViewAsType(source, R.id.tvTagPassangerInfo, "field 'tvTagPassangerInfo'", TextView.class);
    // Tappable views follow one pattern: look up as a plain View, cast into the activity field,
    // remember it privately, then attach a debouncing listener that calls the named method.
    view = Utils.findRequiredView(source, R.id.tvReject, "field 'tvReject' and method 'rejectClick'");
    target.tvReject = Utils.castView(view, R.id.tvReject, "field 'tvReject'", TextView.class);
    view2131296831 = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rejectClick();
      }
    });
    // tvAccept follows the same pattern as tvReject. Both sit in the llAcceptReject container
    // bound further down, which receives no listener of its own.
    view = Utils.findRequiredView(source, R.id.tvAccept, "field 'tvAccept' and method 'acceptClick'");
    target.tvAccept = Utils.castView(view, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.acceptClick();
      }
    });
    // The binding keeps no online or offline state; every tap on tvGoOnlineOffline goes straight
    // to onlineOfflineClick.
    view = Utils.findRequiredView(source, R.id.tvGoOnlineOffline, "field 'tvGoOnlineOffline' and method 'onlineOfflineClick'");
    target.tvGoOnlineOffline = Utils.castView(view, R.id.tvGoOnlineOffline, "field 'tvGoOnlineOffline'", TextView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onlineOfflineClick();
      }
    });
    target.rlOfflineUser = Utils.findRequiredViewAsType(source, R.id.rlOfflineUser, "field 'rlOfflineUser'", RelativeLayout.class);
    // The my-location image is both a field and a click source, so removing it from the layout
    // breaks the field lookup and the listener together.
    view = Utils.findRequiredView(source, R.id.ivMyLocation, "field 'ivMyLocation' and method 'myLocationCustomClick'");
    target.ivMyLocation = Utils.castView(view, R.id.ivMyLocation, "field 'ivMyLocation'", ImageView.class);
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.myLocationCustomClick();
      }
    });
    // Container layouts such as llAcceptReject and llCancelStartRide are bound only as fields,
    // with no listeners attached here.
    target.llAcceptReject = Utils.findRequiredViewAsType(source, R.id.llAcceptReject, "field 'llAcceptReject'", LinearLayout.class);
    target.llCancelStartRide = Utils.findRequiredViewAsType(source, R.id.llCancelStartRide, "field 'llCancelStartRide'", LinearLayout.class);
    // tvCancel, tvArrive and tvStartRide each get their own debounced listener, so a quick double
    // tap on one button calls its method once.
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancelRideClick'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelRideClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvArrive, "field 'tvArrive' and method 'arriveClick'");
    target.tvArrive = Utils.castView(view, R.id.tvArrive, "field 'tvArrive'", TextView.class);
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.arriveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvStartRide, "field 'tvStartRide' and method 'startRideClick'");
    target.tvStartRide = Utils.castView(view, R.id.tvStartRide, "field 'tvStartRide'", TextView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startRideClick();
      }
    });
    target.llNavigateAndFinishRide = Utils.findRequiredViewAsType(source, R.id.llNavigateAndFinishRide, "field 'llNavigateAndFinishRide'", LinearLayout.class);
    // tvNavigate and tvFinishRide follow the same lookup, cast, store and listen steps, calling
    // navigateRouteClick and finishRideClick respectively.
    view = Utils.findRequiredView(source, R.id.tvNavigate, "field 'tvNavigate' and method 'navigateRouteClick'");
    target.tvNavigate = Utils.castView(view, R.id.tvNavigate, "field 'tvNavigate'", TextView.class);
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.navigateRouteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFinishRide, "field 'tvFinishRide' and method 'finishRideClick'");
    target.tvFinishRide = Utils.castView(view, R.id.tvFinishRide, "field 'tvFinishRide'", TextView.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishRideClick();
      }
    });
    target.llPaymentReceived = Utils.findRequiredViewAsType(source, R.id.llPaymentReceived, "field 'llPaymentReceived'", LinearLayout.class);
    // tvPaymentReceived is clickable, while its container llPaymentReceived, bound just above, is
    // only a field.
    view = Utils.findRequiredView(source, R.id.tvPaymentReceived, "field 'tvPaymentReceived' and method 'paymentReceivedClick'");
    target.tvPaymentReceived = Utils.castView(view, R.id.tvPaymentReceived, "field 'tvPaymentReceived'", TextView.class);
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.paymentReceivedClick();
      }
    });
    // llAskForRatting and tvAskForRatting are plain fields with no tap handler attached in this
    // class.
    target.llAskForRatting = Utils.findRequiredViewAsType(source, R.id.llAskForRatting, "field 'llAskForRatting'", LinearLayout.class);
    target.tvAskForRatting = Utils.findRequiredViewAsType(source, R.id.tvAskForRatting, "field 'tvAskForRatting'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvTagInvoiceInfo = Utils.findRequiredViewAsType(source, R.id.tvTagInvoiceInfo, "field 'tvTagInvoiceInfo'", TextView.class);
    target.tvTagPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvTagPaymentStatus, "field 'tvTagPaymentStatus'", TextView.class);
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'", TextView.class);
    target.tvTagTotalFare = Utils.findRequiredViewAsType(source, R.id.tvTagTotalFare, "field 'tvTagTotalFare'", TextView.class);
    target.tvTotalFare = Utils.findRequiredViewAsType(source, R.id.tvTotalFare, "field 'tvTotalFare'", TextView.class);
    // ivClose calls closeClick. It is the only click source among the invoice-related views bound
    // around it.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'closeClick'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeClick();
      }
    });
    // The invoice rows from llInvoice through tvEstimateTotalFare are looked up one by one as
    // tag-label and value pairs, so every one of these ids must exist in the layout.
    target.llInvoice = Utils.findRequiredViewAsType(source, R.id.llInvoice, "field 'llInvoice'", LinearLayout.class);
    target.tvTagBaseFare = Utils.findRequiredViewAsType(source, R.id.tvTagBaseFare, "field 'tvTagBaseFare'", TextView.class);
    target.tvBaseFare = Utils.findRequiredViewAsType(source, R.id.tvBaseFare, "field 'tvBaseFare'", TextView.class);
    target.tvTagFarePerMin = Utils.findRequiredViewAsType(source, R.id.tvTagFarePerMin, "field 'tvTagFarePerMin'", TextView.class);
    target.tvFarePerMin = Utils.findRequiredViewAsType(source, R.id.tvFarePerMin, "field 'tvFarePerMin'", TextView.class);
    target.tvTagFarePerKM = Utils.findRequiredViewAsType(source, R.id.tvTagFarePerKM, "field 'tvTagFarePerKM'", TextView.class);
    target.tvFarePerKM = Utils.findRequiredViewAsType(source, R.id.tvFarePerKM, "field 'tvFarePerKM'", TextView.class);
    target.tvTagEstimateTotalFare = Utils.findRequiredViewAsType(source, R.id.tvTagEstimateTotalFare, "field 'tvTagEstimateTotalFare'", TextView.class);
    target.tvEstimateTotalFare = Utils.findRequiredViewAsType(source, R.id.tvEstimateTotalFare, "field 'tvEstimateTotalFare'", TextView.class);
    // tvArriveCall calls arriveCallClick through its own debounced listener, separate from the
    // tvArrive listener.
    view = Utils.findRequiredView(source, R.id.tvArriveCall, "field 'tvArriveCall' and method 'arriveCallClick'");
    target.tvArriveCall = Utils.castView(view, R.id.tvArriveCall, "field 'tvArriveCall'", TextView.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.arriveCallClick();
      }
    });
    // tvCancelConfirmPickup is bound for its click only and is assigned to no activity field.
    // view2131296774 is therefore its sole stored reference here, and the activity cannot reach
    // this view through a bound field.
    view = Utils.findRequiredView(source, R.id.tvCancelConfirmPickup, "method 'cancelConfirmPickupRideClick'");
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.cancelConfirmPickupRideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActDashboard target = this.target;
    // Fails fast on a repeated call. The first call nulls target on the next line, so a second
    // unbind throws IllegalStateException here before anything else runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each of the forty fields the constructor assigned, so the activity stops holding
    // references to these views.
    target.cardView = null;
    target.tvUserName = null;
    target.ivUserImage = null;
    target.tvTagPickupLocation = null;
    target.tvPickupLocation = null;
    target.tvTagPassangerInfo = null;
    target.tvReject = null;
    target.tvAccept = null;
    target.tvGoOnlineOffline = null;
    target.rlOfflineUser = null;
    target.ivMyLocation = null;
    target.llAcceptReject = null;
    target.llCancelStartRide = null;
    target.tvCancel = null;
    target.tvArrive = null;
    target.tvStartRide = null;
    target.llNavigateAndFinishRide = null;
    target.tvNavigate = null;
    target.tvFinishRide = null;
    target.llPaymentReceived = null;
    target.tvPaymentReceived = null;
    target.llAskForRatting = null;
    target.tvAskForRatting = null;
    target.tvStatus = null;
    target.tvTagInvoiceInfo = null;
    target.tvTagPaymentStatus = null;
    target.tvPaymentStatus = null;
    target.tvTagTotalFare = null;
    target.tvTotalFare = null;
    target.ivClose = null;
    target.llInvoice = null;
    target.tvTagBaseFare = null;
    target.tvBaseFare = null;
    target.tvTagFarePerMin = null;
    target.tvFarePerMin = null;
    target.tvTagFarePerKM = null;
    target.tvFarePerKM = null;
    target.tvTagEstimateTotalFare = null;
    target.tvEstimateTotalFare = null;
    target.tvArriveCall = null;

    // Detaches all thirteen listeners and clears the stored views. This breaks each view's
    // reference back to the activity through the captured target.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    // The only place the cancel-confirm-pickup view is released, since no activity field ever held
    // it.
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
  }
}
