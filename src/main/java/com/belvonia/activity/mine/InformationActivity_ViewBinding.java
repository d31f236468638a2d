/*
 * Binds InformationActivity's layout views into its fields and hooks three row layouts to its
 * onViewClicked handler; unbind reverses both. The constructor finds each id under the source
 * view, casts it to the field's type and stores it on the target. It also keeps the three
 * clickable rows here so unbind can detach their listeners. unbind may run only once, after the
 * constructor.
 */
package com.belvonia.activity.mine;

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

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  private View rlNikenameView;

  private View rlUserimgView;

  private View rlAddressView;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Without a source, lookups start at the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The quoted description only feeds the error text; a missing id throws instead of leaving the
    // field null.
    view = Utils.findRequiredView(source, R.id.rl_nikename, "field 'rlNikename' and method 'onViewClicked'");
    target.rlNikename = Utils.castView(view, R.id.rl_nikename, "field 'rlNikename'", RelativeLayout.class);
    rlNikenameView = view;
    // The debouncing listener ignores clicks repeated in quick succession and passes the clicked
    // view on, which lets one handler serve all three rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_user_img = Utils.findRequiredViewAsType(source, R.id.tv_user_img, "field 'tv_user_img'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_userimg, "field 'rlUserimg' and method 'onViewClicked'");
    target.rlUserimg = Utils.castView(view, R.id.rl_userimg, "field 'rlUserimg'", RelativeLayout.class);
    rlUserimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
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
    InformationActivity target = this.target;
    // Nulling target first makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvNickname = null;
    target.rlNikename = null;
    target.tv_user_img = null;
    target.userImg = null;
    target.rlUserimg = null;
    target.rlAddress = null;

    // The anonymous listeners hold the activity, so they are removed from the kept row views
    // before those references are dropped.
    rlNikenameView.setOnClickListener(null);
    rlNikenameView = null;
    rlUserimgView.setOnClickListener(null);
    rlUserimgView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
