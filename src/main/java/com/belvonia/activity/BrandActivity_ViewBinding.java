/*
 * Binds BrandActivity's views when ButterKnife.bind is called. The constructor looks up each view
 * by id under the root, stores it in the activity's field and sends clicks on unlimited_series to
 * onViewClicked. unbind reverses this: it clears the fields and the click listener, and it may run
 * only once.
 */
package com.belvonia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.belvonia.brandpicker.view.SideIndexBar;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the activity's fields are
   * cleared.
   */
  private View view7f08025a;

  @UiThread
  public BrandActivity_ViewBinding(BrandActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView; otherwise
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, and the message names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cp_city_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mOverlayTextView = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'mOverlayTextView'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
    view = Utils.findRequiredView(source, R.id.unlimited_series, "field 'unlimitedSeries' and method 'onViewClicked'");
    target.unlimitedSeries = Utils.castView(view, R.id.unlimited_series, "field 'unlimitedSeries'", TextView.class);
    view7f08025a = view;
    // The debouncing listener drops a further click that arrives before the pending one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.seriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.series_recyclerView, "field 'seriesRecyclerView'", RecyclerView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.drawlayout = Utils.findRequiredViewAsType(source, R.id.drawlayout, "field 'drawlayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOverlayTextView = null;
    target.mIndexBar = null;
    target.unlimitedSeries = null;
    target.seriesRecyclerView = null;
    target.rightLayout = null;
    target.drawlayout = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // class.
    view7f08025a.setOnClickListener(null);
    view7f08025a = null;
  }
}
