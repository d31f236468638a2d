/*
 * Binds CarStylesActivity's unlimited option and style list for ButterKnife, sending clicks on the
 * option to onViewClicked. unbind clears both fields and the click listener, and it may run only
 * once.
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

public class CarStylesActivity_ViewBinding implements Unbinder {
  private CarStylesActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view7f08025a;

  @UiThread
  public CarStylesActivity_ViewBinding(CarStylesActivity target) {
    // Uses the decor view as root, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarStylesActivity_ViewBinding(final CarStylesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.unlimited_series, "field 'unlimitedSeries' and method 'onViewClicked'");
    target.unlimitedSeries = Utils.castView(view, R.id.unlimited_series, "field 'unlimitedSeries'", TextView.class);
    view7f08025a = view;
    // Debounced: a further tap before the first is handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.styleRecyclerView = Utils.findRequiredViewAsType(source, R.id.style_recyclerView, "field 'styleRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarStylesActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unlimitedSeries = null;
    target.styleRecyclerView = null;

    view7f08025a.setOnClickListener(null);
    view7f08025a = null;
  }
}
