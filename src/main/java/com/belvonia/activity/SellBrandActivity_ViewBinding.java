/*
 * Looks up the recycler view, the overlay text and the side index bar by id under a root view and
 * assigns them to SellBrandActivity's fields; unbind clears them. The one-argument constructor
 * uses the window's decor view as the root. A missing view or one of the wrong type throws during
 * binding.
 */
package com.belvonia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.belvonia.brandpicker.view.SideIndexBar;

public class SellBrandActivity_ViewBinding implements Unbinder {
  private SellBrandActivity target;

  @UiThread
  public SellBrandActivity_ViewBinding(SellBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellBrandActivity_ViewBinding(SellBrandActivity target, View source) {
    // Kept so unbind can tell whether the bindings were already cleared.
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cp_city_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mOverlayTextView = Utils.findRequiredViewAsType(source, R.id.cp_overlay, "field 'mOverlayTextView'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.cp_side_index_bar, "field 'mIndexBar'", SideIndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellBrandActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOverlayTextView = null;
    target.mIndexBar = null;
  }
}
