/*
 * Looks up each of ActPastTripDetail's nine annotated views in a source view and assigns it to the
 * matching activity field; unbind clears them all again.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActPastTripDetail_ViewBinding implements Unbinder {
  private ActPastTripDetail target;

  @UiThread
  public ActPastTripDetail_ViewBinding(ActPastTripDetail target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActPastTripDetail_ViewBinding(ActPastTripDetail target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has a different type, so a layout
    // mismatch fails at binding time.
    target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", ImageView.class);
    target.ivUImage = Utils.findRequiredViewAsType(source, R.id.ivUImage, "field 'ivUImage'", SimpleDraweeView.class);
    target.tvUName = Utils.findRequiredViewAsType(source, R.id.tvUName, "field 'tvUName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDropLoc = Utils.findRequiredViewAsType(source, R.id.tvDropLoc, "field 'tvDropLoc'", TextView.class);
    target.tvPicUpLoc = Utils.findRequiredViewAsType(source, R.id.tvPicUpLoc, "field 'tvPicUpLoc'", TextView.class);
    target.tvBooking_Id = Utils.findRequiredViewAsType(source, R.id.tvBooking_Id, "field 'tvBooking_Id'", TextView.class);
    target.tvPaymenyMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymenyMethod, "field 'tvPaymenyMethod'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActPastTripDetail target = this.target;
    // A second unbind throws; since no listeners were attached, clearing the nine fields is all
    // that is needed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMap = null;
    target.ivUImage = null;
    target.tvUName = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvDropLoc = null;
    target.tvPicUpLoc = null;
    target.tvBooking_Id = null;
    target.tvPaymenyMethod = null;
  }
}
