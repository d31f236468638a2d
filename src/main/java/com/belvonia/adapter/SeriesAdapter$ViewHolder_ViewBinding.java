/*
 * Links a SeriesAdapter row holder's name field to its TextView in the inflated row, and clears it
 * on unbind. A missing or wrongly typed view makes the constructor fail.
 */
package com.belvonia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class SeriesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeriesAdapter.ViewHolder target;

  @UiThread
  public SeriesAdapter$ViewHolder_ViewBinding(SeriesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat unbind throws because target is already null.
    this.target = null;

    target.tvName = null;
  }
}
