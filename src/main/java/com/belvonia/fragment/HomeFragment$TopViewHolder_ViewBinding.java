/*
 * Binds a HomeFragment.TopViewHolder to the header layout. The constructor resolves the banner,
 * the five grid RecyclerViews, the dot container and the search row by id and stores them in the
 * holder; unbind nulls them again. No click listeners are attached here, because the fragment sets
 * the search row's listener itself.
 */
package com.belvonia.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.youth.banner.Banner;

public class HomeFragment$TopViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the bindings as already released.
   */
  private HomeFragment.TopViewHolder target;

  @UiThread
  public HomeFragment$TopViewHolder_ViewBinding(HomeFragment.TopViewHolder target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class fails at construction, and
    // the message names the field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.typeRecyclerView = Utils.findRequiredViewAsType(source, R.id.type_recyclerView, "field 'typeRecyclerView'", RecyclerView.class);
    target.textRecyclerView = Utils.findRequiredViewAsType(source, R.id.text_recyclerView, "field 'textRecyclerView'", RecyclerView.class);
    target.priceRecyclerView = Utils.findRequiredViewAsType(source, R.id.price_recyclerView, "field 'priceRecyclerView'", RecyclerView.class);
    target.brandRecyclerView = Utils.findRequiredViewAsType(source, R.id.brand_recyclerView, "field 'brandRecyclerView'", RecyclerView.class);
    target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.image_recyclerView, "field 'imageRecyclerView'", RecyclerView.class);
    target.banner_dot = Utils.findRequiredViewAsType(source, R.id.banner_dot, "field 'banner_dot'", LinearLayout.class);
    target.ly_top_serach = Utils.findRequiredViewAsType(source, R.id.ly_top_serach, "field 'ly_top_serach'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.TopViewHolder target = this.target;
    // Calling unbind twice throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.typeRecyclerView = null;
    target.textRecyclerView = null;
    target.priceRecyclerView = null;
    target.brandRecyclerView = null;
    target.imageRecyclerView = null;
    target.banner_dot = null;
    target.ly_top_serach = null;
  }
}
