/*
 * Fills a trips fragment's four view fields from its inflated layout through Butter Knife and
 * clears them again in unbind(). The fields are the same four as in the current-trips binding,
 * bound in another order, which changes nothing because each lookup is independent.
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

public class FragmentPastTrips_ViewBinding implements Unbinder {
  private FragmentPastTrips target;

  @UiThread
  public FragmentPastTrips_ViewBinding(FragmentPastTrips target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this throw at once, naming the field in the
    // message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTagNoData = Utils.findRequiredViewAsType(source, R.id.tvTagNoData, "field 'tvTagNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPastTrips target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target before the fields turns a repeated unbind into the
    // IllegalStateException above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.tvTagNoData = null;
    target.llNoData = null;
  }
}
