/*
 * Fills and clears the three view fields of a HomeAdapter section holder. The constructor resolves
 * each field by id in source and throws, naming the field, when one is missing or of another
 * class. unbind nulls the fields and may run only once: it clears target first, so a second call
 * throws IllegalStateException.
 */
package com.belvonia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recyclerView, "field 'cardRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvIntroduce = null;
    target.cardRecyclerView = null;
  }
}
