/*
 * Connects BuyCarFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id, fills six fields, and gives the search bar, the four
 * filter buttons and the address label a DebouncingOnClickListener that forwards to onViewClicked.
 * The address label is both a field and a click target. The clicked views are also kept in their
 * own fields so that unbind can clear their listeners and null every reference.
 */
package com.belvonia.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * This is the Unbinder that BuyCarFragment gets from ButterKnife.bind and releases in onDestroy.
 */
public class BuyCarFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind then throws IllegalStateException.
   */
  private BuyCarFragment target;

  /**
   * Click targets, kept only so that unbind can detach their listeners.
   */
  private View view7f0801b9;

  private View view7f080214;

  private View view7f08005e;

  private View view7f08004c;

  private View view7f080059;

  private View view7f080056;

  @UiThread
  public BuyCarFragment_ViewBinding(final BuyCarFragment target, View source) {
    this.target = target;

    View view;
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f080214 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not open two screens or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", LinearLayout.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.popubg = Utils.findRequiredView(source, R.id.popubg, "field 'popubg'");
    // The search bar and the buttons are bound only for clicks, so they are held only in these
    // private fields and not in the fragment.
    view = Utils.findRequiredView(source, R.id.search_bar, "method 'onViewClicked'");
    view7f0801b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_type, "method 'onViewClicked'");
    view7f08005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_brand, "method 'onViewClicked'");
    view7f08004c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_price, "method 'onViewClicked'");
    view7f080059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onViewClicked'");
    view7f080056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCarFragment target = this.target;
    // Clearing target first makes a repeated call fail at once instead of running the teardown
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.tvAddress = null;
    target.recyclerView = null;
    target.bar = null;
    target.refreshlayout = null;
    target.popubg = null;

    // Removing each listener stops the views from holding a reference back to the fragment through
    // target.
    view7f080214.setOnClickListener(null);
    view7f080214 = null;
    view7f0801b9.setOnClickListener(null);
    view7f0801b9 = null;
    view7f08005e.setOnClickListener(null);
    view7f08005e = null;
    view7f08004c.setOnClickListener(null);
    view7f08004c = null;
    view7f080059.setOnClickListener(null);
    view7f080059 = null;
    view7f080056.setOnClickListener(null);
    view7f080056 = null;
  }
}
