/*
 * Connects the ride-request dialog's fields to views in its layout and wires up its two buttons.
 * The constructor finds each required view by id, casts it and stores it on the activity, and
 * attaches debounced listeners that call cancelClick and acceptClick. unbind reverses this once,
 * clearing the fields and then the listeners.
 */
package com.dorrinex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.utils.CircularImageView;

public class ActDialogNotificationAlarmForNewReq_ViewBinding implements Unbinder {
    private ActDialogNotificationAlarmForNewReq target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields have been cleared.
     */
    private View tvCancelView;
    private View tvAcceptView;

    @UiThread
    public ActDialogNotificationAlarmForNewReq_ViewBinding(ActDialogNotificationAlarmForNewReq target) {
        // This form searches the window's whole decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActDialogNotificationAlarmForNewReq_ViewBinding(final ActDialogNotificationAlarmForNewReq target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the field and method when the id is absent,
        // so every bound id must exist in the layout.
        view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'cancelClick'");
        target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops rapid repeat clicks, which keeps a quick double tap from
        // calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.cancelClick();
            }
        });
        target.ivMap = Utils.findRequiredViewAsType(source, R.id.ivMap, "field 'ivMap'", CircularImageView.class);
        target.tvPickupAddress = Utils.findRequiredViewAsType(source, R.id.tvPickupAddress, "field 'tvPickupAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAccept, "field 'tvAccept' and method 'acceptClick'");
        target.tvAccept = Utils.castView(view, R.id.tvAccept, "field 'tvAccept'", TextView.class);
        tvAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.acceptClick();
            }
        });
        target.progressBarCircle = Utils.findRequiredViewAsType(source, R.id.progressBarCircle, "field 'progressBarCircle'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActDialogNotificationAlarmForNewReq target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.ivMap = null;
        target.tvPickupAddress = null;
        target.tvAccept = null;
        target.progressBarCircle = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvAcceptView.setOnClickListener(null);
        tvAcceptView = null;
    }
}
