/*
 * Links a StyleAdapter row holder's name and year fields to their TextViews in the inflated row,
 * and clears both on unbind. A missing or wrongly typed view makes the constructor throw, naming
 * the field.
 */
package com.belvonia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class StyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StyleAdapter.ViewHolder target;

  @UiThread
  public StyleAdapter$ViewHolder_ViewBinding(StyleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StyleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw.
    this.target = null;

    target.tvName = null;
    target.tvYear = null;
  }
}
