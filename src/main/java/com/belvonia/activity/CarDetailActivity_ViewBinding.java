/*
 * Binds CarDetailActivity's web view, back button and title for ButterKnife. Clicks on the back
 * button go to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and it may run only once.
 */
package com.belvonia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  private CarDetailActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view7f08002a;

  @UiThread
  public CarDetailActivity_ViewBinding(CarDetailActivity target) {
    // The decor view is the root, so binding must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", ImageView.class);
    view7f08002a = view;
    // Rapid repeat taps on back are collapsed into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.backBtn = null;
    target.barTitle = null;

    view7f08002a.setOnClickListener(null);
    view7f08002a = null;
  }
}
