/*
 * Fills EvaluateFragment's bound view fields from the inflated layout and routes clicks on three
 * views to onViewClicked. ButterKnife.bind creates it in onCreateView, and the fragment's unbinder
 * calls unbind in onDestroy. Each lookup is required: a missing view or one of the wrong type
 * throws, with a message naming the field. unbind clears the fields and listeners, and calling it
 * a second time throws.
 */
package com.belvonia.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * target's fields have been set to null.
   */
  private View rlTypeView;
  private View rlCarLicenseView;
  private View btnAssessView;

  @UiThread
  public EvaluateFragment_ViewBinding(final EvaluateFragment target, View source) {
    this.target = target;

    View view;
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // One lookup serves both the field and the click handler; the description string names both so
    // an error points to either use.
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", RelativeLayout.class);
    rlTypeView = view;
    // Each debouncing listener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCarLicense = Utils.findRequiredViewAsType(source, R.id.iv_car_license, "field 'ivCarLicense'", ImageView.class);
    target.tv_car_license = Utils.findRequiredViewAsType(source, R.id.tv_car_license, "field 'tv_car_license'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car_license, "field 'rlCarLicense' and method 'onViewClicked'");
    target.rlCarLicense = Utils.castView(view, R.id.rl_car_license, "field 'rlCarLicense'", RelativeLayout.class);
    rlCarLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTravlledDistance = Utils.findRequiredViewAsType(source, R.id.iv_travlled_distance, "field 'ivTravlledDistance'", ImageView.class);
    target.etTravlledDistance = Utils.findRequiredViewAsType(source, R.id.et_travlled_distance, "field 'etTravlledDistance'", EditText.class);
    target.rlTravlledDistance = Utils.findRequiredViewAsType(source, R.id.rl_travlled_distance, "field 'rlTravlledDistance'", RelativeLayout.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_assess, "field 'btnAssess' and method 'onViewClicked'");
    target.btnAssess = Utils.castView(view, R.id.btn_assess, "field 'btnAssess'", TextView.class);
    btnAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.teamRecyclerView = Utils.findRequiredViewAsType(source, R.id.team_recyclerView, "field 'teamRecyclerView'", RecyclerView.class);
    target.category_recyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerView, "field 'category_recyclerView'", RecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.new_layout = Utils.findRequiredViewAsType(source, R.id.new_layout, "field 'new_layout'", LinearLayout.class);
  }

  /**
   * The target is cleared first, so a repeated call fails at the null check instead of running
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views it no longer shows.
    target.ivTop = null;
    target.ivType = null;
    target.tvType = null;
    target.rlType = null;
    target.ivCarLicense = null;
    target.tv_car_license = null;
    target.rlCarLicense = null;
    target.ivTravlledDistance = null;
    target.etTravlledDistance = null;
    target.rlTravlledDistance = null;
    target.ivPhone = null;
    target.etPhone = null;
    target.rlPhone = null;
    target.btnAssess = null;
    target.userImg = null;
    target.tvName = null;
    target.ivStar = null;
    target.tvIntroduce = null;
    target.teamRecyclerView = null;
    target.category_recyclerView = null;
    target.bar = null;
    target.scrollView = null;
    target.new_layout = null;

    // The anonymous listeners reference the fragment, so they are detached from the views before
    // the views are let go.
    rlTypeView.setOnClickListener(null);
    rlTypeView = null;
    rlCarLicenseView.setOnClickListener(null);
    rlCarLicenseView = null;
    btnAssessView.setOnClickListener(null);
    btnAssessView = null;
  }
}
