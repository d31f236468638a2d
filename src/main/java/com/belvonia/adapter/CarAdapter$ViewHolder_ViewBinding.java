/*
 * Binds the car row holder's image, title, time-and-mileage text, price, reservation button,
 * whole-row view, divider line and tag flow layout from the item view, and nulls all eight on
 * unbind. A missing id, or a view of the wrong class where a type is given, makes the constructor
 * throw.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class CarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarAdapter.ViewHolder target;

  @UiThread
  public CarAdapter$ViewHolder_ViewBinding(CarAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeAndMileage = Utils.findRequiredViewAsType(source, R.id.tv_time_and_mileage, "field 'tvTimeAndMileage'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnReservation = Utils.findRequiredViewAsType(source, R.id.btn_reservation, "field 'btnReservation'", TextView.class);
    // No type is given, so any view class at this id is accepted. CarAdapter only sets the tag and
    // click listener of item and the visibility of line.
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw rather than write into a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvTimeAndMileage = null;
    target.tvPrice = null;
    target.btnReservation = null;
    target.item = null;
    target.line = null;
    target.flayout = null;
  }
}
