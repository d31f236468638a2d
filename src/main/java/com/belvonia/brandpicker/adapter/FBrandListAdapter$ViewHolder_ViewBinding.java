/*
 * Looks up a brand row's logo image and name text by id and sets them on
 * FBrandListAdapter.ViewHolder; a missing id or a view of the wrong type throws at once. unbind
 * nulls the target and then both fields, so it works only once; a second call throws
 * IllegalStateException.
 */
package com.belvonia.brandpicker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class FBrandListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FBrandListAdapter.ViewHolder target;

  @UiThread
  public FBrandListAdapter$ViewHolder_ViewBinding(FBrandListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FBrandListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvName = null;
  }
}
