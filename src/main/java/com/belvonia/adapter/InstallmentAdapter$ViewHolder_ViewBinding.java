/*
 * Fills the twelve view fields of an InstallmentAdapter row holder from its inflated row, and
 * clears them again. The constructor resolves every field by id within source. unbind nulls the
 * same twelve fields and may run only once per instance.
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

public class InstallmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind clears it first, so a second call sees null
   * and throws IllegalStateException.
   */
  private InstallmentAdapter.ViewHolder target;

  @UiThread
  public InstallmentAdapter$ViewHolder_ViewBinding(InstallmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when source lacks the id or the view is not the requested class, naming
    // the field from the quoted text. bline and item accept any View.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTimeAndMileage = Utils.findRequiredViewAsType(source, R.id.tv_time_and_mileage, "field 'tvTimeAndMileage'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btnReservation = Utils.findRequiredViewAsType(source, R.id.btn_reservation, "field 'btnReservation'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDownPayment = Utils.findRequiredViewAsType(source, R.id.tv_down_payment, "field 'tvDownPayment'", TextView.class);
    target.tvLoans = Utils.findRequiredViewAsType(source, R.id.tv_loans, "field 'tvLoans'", TextView.class);
    target.tvStages = Utils.findRequiredViewAsType(source, R.id.tv_stages, "field 'tvStages'", TextView.class);
    target.bline = Utils.findRequiredView(source, R.id.bline, "field 'bline'");
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views once unbinding is done.
    target.iv = null;
    target.tvTitle = null;
    target.tvTimeAndMileage = null;
    target.tvPrice = null;
    target.btnReservation = null;
    target.tvState = null;
    target.tvDownPayment = null;
    target.tvLoans = null;
    target.tvStages = null;
    target.bline = null;
    target.item = null;
    target.flayout = null;
  }
}
