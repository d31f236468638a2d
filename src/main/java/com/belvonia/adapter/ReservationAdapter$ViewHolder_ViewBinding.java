/*
 * Links every field of a ReservationAdapter row holder to the matching view in the inflated row:
 * picture, title, plate time with mileage, price, reservation button, divider, clickable body and
 * tag strip. unbind clears them all. A missing view, or one of the wrong type, makes the
 * constructor fail with an exception naming the field.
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

public class ReservationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReservationAdapter.ViewHolder target;

  @UiThread
  public ReservationAdapter$ViewHolder_ViewBinding(ReservationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeAndMileage = Utils.findRequiredViewAsType(source, R.id.tv_time_and_mileage, "field 'tvTimeAndMileage'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The reservation button is typed as a TextView, so the layout view with this id must be a
    // TextView or a subclass of it.
    target.btnReservation = Utils.findRequiredViewAsType(source, R.id.btn_reservation, "field 'btnReservation'", TextView.class);
    target.bline = Utils.findRequiredView(source, R.id.bline, "field 'bline'");
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running again.
    this.target = null;

    target.iv = null;
    target.tvTitle = null;
    target.tvTimeAndMileage = null;
    target.tvPrice = null;
    target.btnReservation = null;
    target.bline = null;
    target.item = null;
    target.flayout = null;
  }
}
