/*
 * Puts the views of the sell-car layout into a SellCarFragment's fields and sends taps on the type
 * row and the appointment button to the fragment's onViewClicked. The constructor finds each view
 * by id under the given source view and fills the matching field. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.belvonia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class SellCarFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields, and set to null by unbind to mark the bindings
   * as cleared.
   */
  private SellCarFragment target;

  /**
   * Kept apart from target.rlType so unbind can still remove this view's click listener after the
   * fragment field has been cleared.
   */
  private View rlTypeView;

  private View btnAppointmentView;

  @UiThread
  public SellCarFragment_ViewBinding(final SellCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if no view with this id exists under source or it is not of
    // the given class; the quoted text only describes the field in that error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // Looked up as a plain View first, because the same view both fills a field and gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    // The debouncing listener ignores taps that come too soon after one it has already handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this same handler, which must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_appointment, "field 'btnAppointment' and method 'onViewClicked'");
    target.btnAppointment = Utils.castView(view, R.id.btn_appointment, "field 'btnAppointment'", TextView.class);
    btnAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.iv_go, "field 'ivGo'", ImageView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellCarFragment target = this.target;
    // A second unbind finds target already null and fails here rather than touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvType = null;
    target.rlType = null;
    target.etPhone = null;
    target.btnAppointment = null;
    target.bar = null;
    target.ivGo = null;
    target.ivPhone = null;
    target.rlPhone = null;

    // The anonymous listeners hold the fragment, so they are detached here to stop the views from
    // keeping it reachable.
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    btnAppointmentView.setOnClickListener(null);
    btnAppointmentView = null;
  }
}
