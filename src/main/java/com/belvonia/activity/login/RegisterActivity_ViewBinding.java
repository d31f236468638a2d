/*
 * Connects RegisterActivity's annotated fields and its click handler to the layout. The
 * constructor looks up each view by id under a root view, casts it and stores it in the activity.
 * It also keeps the five clickable views so it can detach their listeners later, and every
 * listener forwards to onViewClicked. unbind reverses all of this exactly once, clearing the
 * activity's fields and the listeners.
 */
package com.belvonia.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * These five fields are kept only so unbind can remove each view's click listener.
   */
  private View ivCodeView;
  private View btnIvCodeView;
  private View btnRegisterView;
  private View tvProtocolView;
  private View tvPrivacyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as it is after
    // setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etIvCode = Utils.findRequiredViewAsType(source, R.id.et_iv_code, "field 'etIvCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    ivCodeView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smsIvCode = Utils.findRequiredViewAsType(source, R.id.sms_iv_code, "field 'smsIvCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_iv_code, "field 'btnIvCode' and method 'onViewClicked'");
    target.btnIvCode = Utils.castView(view, R.id.btn_iv_code, "field 'btnIvCode'", TextView.class);
    btnIvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_privacy has no field in the activity, so only its listener is bound here and only its
    // listener is cleared later.
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etIvCode = null;
    target.ivCode = null;
    target.smsIvCode = null;
    target.btnIvCode = null;
    target.etPassword = null;
    target.btnRegister = null;
    target.tvProtocol = null;

    // Removing the listeners stops the views from holding references back to the activity.
    ivCodeView.setOnClickListener(null);
    ivCodeView = null;
    btnIvCodeView.setOnClickListener(null);
    btnIvCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
