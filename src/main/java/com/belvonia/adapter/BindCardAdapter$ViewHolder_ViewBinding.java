/*
 * Fills a bind-card row holder's image and text fields from its item view, and nulls them again on
 * unbind. A missing id makes the constructor throw. The holder reaches this class through
 * ButterKnife.bind in its own constructor, and a second unbind throws because target is cleared
 * first.
 */
package com.belvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class BindCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BindCardAdapter.ViewHolder target;

  @UiThread
  public BindCardAdapter$ViewHolder_ViewBinding(BindCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCard = null;
    target.cardType = null;
  }
}
