/*
 * Binds MineFragment's six view fields and puts a debounced listener on thirteen views, and each
 * listener forwards the tapped view to onViewClicked, which acts by id. Three views (avatar, name,
 * exit row) are both fields and click sources. Three are fields only, and ten are click sources
 * only. Each click source is kept in its own field so unbind can detach its listener, even the ten
 * with no fragment field. The constructor runs on the UI thread with the fragment's root view, and
 * unbind works once only.
 */
package com.belvonia.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field for each listener set in the constructor. unbind needs these because the click-only
   * views cannot be reached through the fragment.
   */
  private View userImgClick;

  private View userNameClick;

  private View rlExitClick;

  private View rlWithdrawClick;

  private View llReservationClick;

  private View llInstallmentClick;

  private View llDiscountCouponClick;

  private View llFavoriteClick;

  private View llInformationClick;

  private View rlIdentityAuthenticationClick;

  private View rlChangePasswordClick;

  private View rlServiceAndHelpClick;

  private View rlAboutClick;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

      // A scratch variable reused for each view that gets a listener.
      View view;
      // findRequiredView throws if the id is missing, and its message uses this description. So
      // the layout must contain all sixteen ids looked up here.
      view = Utils.findRequiredView(source, R.id.user_img, "field 'userImg' and method 'onViewClicked'");
      target.userImg = Utils.castView(view, R.id.user_img, "field 'userImg'", CircleImageView.class);
      userImgClick = view;
      // Each listener is a DebouncingOnClickListener, so rapid repeated taps are collapsed before
      // they reach onViewClicked.
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.user_name, "field 'userName' and method 'onViewClicked'");
      target.userName = Utils.castView(view, R.id.user_name, "field 'userName'", TextView.class);
      userNameClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      // Views bound only as fields get no listener.
      target.tv_identity_authentication_tag = Utils.findRequiredViewAsType(source, R.id.tv_identity_authentication_tag, "field 'tv_identity_authentication_tag'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
      view = Utils.findRequiredView(source, R.id.rl_exit, "field 'rl_exit' and method 'onViewClicked'");
      target.rl_exit = Utils.castView(view, R.id.rl_exit, "field 'rl_exit'", RelativeLayout.class);
      rlExitClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
      // From here on the views are click sources only. They set no fragment field and are kept
      // only in the click fields.
      view = Utils.findRequiredView(source, R.id.rl_withdraw, "method 'onViewClicked'");
      rlWithdrawClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_reservation, "method 'onViewClicked'");
      llReservationClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_installment, "method 'onViewClicked'");
      llInstallmentClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "method 'onViewClicked'");
      llDiscountCouponClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_favorite, "method 'onViewClicked'");
      llFavoriteClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.ll_information, "method 'onViewClicked'");
      llInformationClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.rl_identity_authentication, "method 'onViewClicked'");
      rlIdentityAuthenticationClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onViewClicked'");
      rlChangePasswordClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.rl_service_and_help, "method 'onViewClicked'");
      rlServiceAndHelpClick = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onViewClicked(p0);
          }
      });
      view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
      rlAboutClick = view;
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
    MineFragment target = this.target;
    // target is nulled on the first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      // The six view fields are cleared in the fragment, which matches the fields set in the
      // constructor.
      target.userImg = null;
      target.userName = null;

      target.tv_identity_authentication_tag = null;
      target.tvBalance = null;
      target.rl_exit = null;
      target.bar = null;
      // The anonymous listeners capture the final target parameter. Removing them stops the views
      // from keeping the fragment reachable after unbind.
      userImgClick.setOnClickListener(null);
      userImgClick = null;
      userNameClick.setOnClickListener(null);
      userNameClick = null;
      rlExitClick.setOnClickListener(null);
      rlExitClick = null;
      rlWithdrawClick.setOnClickListener(null);
      rlWithdrawClick = null;
      llReservationClick.setOnClickListener(null);
      llReservationClick = null;
      llInstallmentClick.setOnClickListener(null);
      llInstallmentClick = null;
      llDiscountCouponClick.setOnClickListener(null);
      llDiscountCouponClick = null;
      llFavoriteClick.setOnClickListener(null);
      llFavoriteClick = null;
      llInformationClick.setOnClickListener(null);
      llInformationClick = null;
      rlIdentityAuthenticationClick.setOnClickListener(null);
      rlIdentityAuthenticationClick = null;
      rlChangePasswordClick.setOnClickListener(null);
      rlChangePasswordClick = null;
      rlServiceAndHelpClick.setOnClickListener(null);
      rlServiceAndHelpClick = null;
      rlAboutClick.setOnClickListener(null);
      rlAboutClick = null;
  }
}
