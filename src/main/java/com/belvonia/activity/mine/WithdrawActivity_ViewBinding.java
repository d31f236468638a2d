/*
 * Looks up the withdraw screen's views by resource id and stores them in the activity's fields. It
 * also wires the apply button and the bind-card row to the activity's onViewClicked through a
 * debouncing click listener. The constructor needs the layout already in place, because
 * findRequiredView throws when an id is missing from the source view. unbind reverses each step:
 * it nulls the four fields, detaches both listeners and drops the held views, and a second call
 * throws.
 */
package com.belvonia.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View view7f080048;

  private View view7f080198;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener later. Both clickable views call the same
    // onViewClicked, which gets the clicked view to tell them apart.
    view7f080048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bind_card, "method 'onViewClicked'");
    view7f080198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.etNum = null;
    target.recyclerView = null;
    target.ll_record = null;

    // The anonymous listeners capture the activity, so removing them stops the buttons from
    // keeping it reachable.
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
    view7f080198.setOnClickListener(null);
    view7f080198 = null;
  }
}
