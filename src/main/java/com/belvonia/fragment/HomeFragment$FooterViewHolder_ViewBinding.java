/*
 * Wires a HomeFragment.FooterViewHolder to its inflated footer layout. The constructor looks up
 * each required view by id and casts it into the holder's fields. It also routes clicks on the
 * title, the description and the footer container to the holder's onClick. unbind reverses this by
 * nulling every field and detaching the three click listeners, so construct once and unbind at
 * most once.
 */
package com.belvonia.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class HomeFragment$FooterViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views. unbind sets this to null, and that null is how a second unbind
   * call is detected.
   */
  private HomeFragment.FooterViewHolder target;

  /**
   * The three click views are kept only so unbind can remove their listeners after the holder's
   * own fields have been cleared.
   */
  private View titleClickView;

  private View descClickView;

  private View layoutFooterClickView;

  @UiThread
  public HomeFragment$FooterViewHolder_ViewBinding(final HomeFragment.FooterViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at construction if the id is absent or has the wrong view class, and the
    // quoted field name goes into the message. The footer layout must therefore contain every id
    // used here.
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onClick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleClickView = view;
    // DebouncingOnClickListener collapses clicks that land in quick succession into one call, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc, "field 'desc' and method 'onClick'");
    target.desc = Utils.castView(view, R.id.desc, "field 'desc'", TextView.class);
    descClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hIv1 = Utils.findRequiredViewAsType(source, R.id.h_iv1, "field 'hIv1'", ImageView.class);
    target.hTv1 = Utils.findRequiredViewAsType(source, R.id.h_tv1, "field 'hTv1'", TextView.class);
    target.hIv2 = Utils.findRequiredViewAsType(source, R.id.h_iv2, "field 'hIv2'", ImageView.class);
    target.hTv2 = Utils.findRequiredViewAsType(source, R.id.h_tv2, "field 'hTv2'", TextView.class);
    target.hIv3 = Utils.findRequiredViewAsType(source, R.id.h_iv3, "field 'hIv3'", ImageView.class);
    target.hTv3 = Utils.findRequiredViewAsType(source, R.id.h_tv3, "field 'hTv3'", TextView.class);
    target.gloryRecycerView = Utils.findRequiredViewAsType(source, R.id.glory_recycerView, "field 'gloryRecycerView'", RecyclerView.class);
    target.desc_layout = Utils.findRequiredViewAsType(source, R.id.desc_layout, "field 'desc_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_footer, "field 'layout_footer' and method 'onClick'");
    target.layout_footer = Utils.castView(view, R.id.layout_footer, "field 'layout_footer'", LinearLayout.class);
    layoutFooterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.FooterViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target was nulled the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.title = null;
    target.desc = null;
    target.hIv1 = null;
    target.hTv1 = null;
    target.hIv2 = null;
    target.hTv2 = null;
    target.hIv3 = null;
    target.hTv3 = null;
    target.gloryRecycerView = null;
    target.desc_layout = null;
    target.layout_footer = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the holder.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    descClickView.setOnClickListener(null);
    descClickView = null;
    layoutFooterClickView.setOnClickListener(null);
    layoutFooterClickView = null;
  }
}
