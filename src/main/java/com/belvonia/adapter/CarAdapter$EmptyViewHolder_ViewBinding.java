/*
 * Binds the empty-list placeholder's icon, message text and container from the holder's item view
 * into CarAdapter's empty holder, and clears them on unbind. Each lookup throws if its id is
 * missing from the view. unbind throws on a second call because the target reference is cleared
 * before the fields are.
 */
package com.belvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class CarAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private CarAdapter.EmptyViewHolder target;

  @UiThread
  public CarAdapter$EmptyViewHolder_ViewBinding(CarAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.noIv = Utils.findRequiredViewAsType(source, R.id.no_iv, "field 'noIv'", ImageView.class);
    target.no_tv = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'no_tv'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAdapter.EmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noIv = null;
    target.no_tv = null;
    target.layoutEmpty = null;
  }
}
