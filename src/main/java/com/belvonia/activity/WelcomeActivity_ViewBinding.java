/*
 * Connects WelcomeActivity's ad_img view to its adImg field and routes clicks on it to
 * onViewClicked through a debouncing listener. The one-argument constructor binds against the
 * window's decor view; unbind clears the field and the listener.
 */
package com.belvonia.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View adImgView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks ad_img, and the message names the field and
    // method it serves.
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'adImg' and method 'onViewClicked'");
    target.adImg = Utils.castView(view, R.id.ad_img, "field 'adImg'", ImageView.class);
    adImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // Clearing target first makes unbind work once; a repeat call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adImg = null;

    adImgView.setOnClickListener(null);
    adImgView = null;
  }
}
