/*
 * Binds HomeFragment's recycler view, two bar layouts and refresh layout from the inflated root,
 * and sends taps on the bar view to the fragment's onClick. The constructor needs the fragment and
 * its root view and must run on the UI thread. unbind reverses every step and works once only,
 * because it clears target first and a second call then throws.
 */
package com.belvonia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the clicked view so unbind can remove its listener after target.bar has been nulled.
   */
  private View barClick;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layout_bar = Utils.findRequiredViewAsType(source, R.id.layout_bar, "field 'layout_bar'", LinearLayout.class);
    View view;
    // The view is fetched once as a plain View because it serves as both the bar field and the
    // click source. If the id is missing, the description string names both of them in
    // ButterKnife's error.
    view = Utils.findRequiredView(source, R.id.bar, "field 'bar' and method 'onClick'");
    target.bar = Utils.castView(view, R.id.bar, "field 'bar'", LinearLayout.class);
    barClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layout_bar = null;
    target.bar = null;
    target.refreshLayout = null;

    barClick.setOnClickListener(null);
    barClick = null;
  }
}
