/*
 * Links a TopImgAdapter holder's picture field to its ImageView in the inflated cell, and clears
 * it on unbind. A missing view, or one that is not an ImageView, makes the constructor throw.
 */
package com.belvonia.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class TopImgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopImgAdapter.ViewHolder target;

  @UiThread
  public TopImgAdapter$ViewHolder_ViewBinding(TopImgAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopImgAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeat unbind throws, because target is already null.
    this.target = null;

    target.iv = null;
  }
}
