/*
 * Looks up the views of a trips fragment's inflated layout and writes them into the fragment's
 * fields, in Butter Knife's generated style: a list, its pull-to-refresh wrapper and the
 * empty-state views. The constructor binds all four at once, and unbind() sets them back to null.
 */
package com.quarevex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrinex.R;

public class FragmentCurrentTrips_ViewBinding implements Unbinder {
  private FragmentCurrentTrips target;

  @UiThread
  public FragmentCurrentTrips_ViewBinding(FragmentCurrentTrips target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted field name goes into that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTagNoData = Utils.findRequiredViewAsType(source, R.id.tvTagNoData, "field 'tvTagNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCurrentTrips target = this.target;
    // this.target is cleared right after this check, so any unbind after the first finds null and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvTagNoData = null;
    target.llNoData = null;
  }
}
