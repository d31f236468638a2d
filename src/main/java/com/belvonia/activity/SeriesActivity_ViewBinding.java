/*
 * Binds the "unlimited" text view and the series recycler view to SeriesActivity's fields, and
 * routes clicks on the text view to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root. unbind clears the fields and the listener.
 * Missing or mistyped views throw at bind time.
 */
package com.belvonia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class SeriesActivity_ViewBinding implements Unbinder {
  private SeriesActivity target;

  /**
   * Holds the clickable view so unbind can remove its listener.
   */
  private View view7f08025a;

  @UiThread
  public SeriesActivity_ViewBinding(SeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesActivity_ViewBinding(final SeriesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unlimited_series, "field 'unlimitedSeries' and method 'onViewClicked'");
    target.unlimitedSeries = Utils.castView(view, R.id.unlimited_series, "field 'unlimitedSeries'", TextView.class);
    view7f08025a = view;
    // Rapid repeat taps are collapsed, so the result is set and finish is called once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.seriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.series_recyclerView, "field 'seriesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unlimitedSeries = null;
    target.seriesRecyclerView = null;

    // Removing the listener releases the activity captured by the click callback.
    view7f08025a.setOnClickListener(null);
    view7f08025a = null;
  }
}
