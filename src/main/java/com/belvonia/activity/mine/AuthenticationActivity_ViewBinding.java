/*
 * Connects AuthenticationActivity's annotated fields to the views in its layout, and routes taps
 * on the two card images and the OK button to onViewClicked with the tapped view. The constructor
 * fills the fields and installs the click listeners, keeping the three clickable views so unbind
 * can later clear both fields and listeners.
 */
package com.belvonia.activity.mine;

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

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  private View ivIdentity1View;

  private View ivIdentity2View;

  private View btnOkView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Without an explicit root, the lookup runs over the window's decor view, so setContentView
    // must already have run, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing or the view has the
    // wrong type, instead of leaving the field null.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdentityNum = Utils.findRequiredViewAsType(source, R.id.et_identity_num, "field 'etIdentityNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_identity1, "field 'ivIdentity1' and method 'onViewClicked'");
    target.ivIdentity1 = Utils.castView(view, R.id.iv_identity1, "field 'ivIdentity1'", ImageView.class);
    ivIdentity1View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_identity2, "field 'ivIdentity2' and method 'onViewClicked'");
    target.ivIdentity2 = Utils.castView(view, R.id.iv_identity2, "field 'ivIdentity2'", ImageView.class);
    ivIdentity2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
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
    AuthenticationActivity target = this.target;
    // target is cleared right after this check, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etName = null;
    target.etIdentityNum = null;
    target.ivIdentity1 = null;
    target.ivIdentity2 = null;
    target.btnOk = null;

    // Removing the listeners means the views no longer hold the lambdas that reference the
    // activity.
    ivIdentity1View.setOnClickListener(null);
    ivIdentity1View = null;
    ivIdentity2View.setOnClickListener(null);
    ivIdentity2View = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
