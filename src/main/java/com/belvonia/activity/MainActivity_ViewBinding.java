/*
 * Connects MainActivity to its inflated views: it fills fragmentTabHost from android.R.id.tabhost
 * and routes clicks on R.id.tab_center to onViewClicked, and unbind undoes both.
 */
package com.belvonia.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.belvonia.widget.FragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
   private MainActivity target;

   private View tabCenterView;

   @UiThread
   public MainActivity_ViewBinding( MainActivity target) {
     // Uses the window's decor view, so the layout must already be set; a missing view makes the
     // Utils lookups throw.
     this(target,target.getWindow().getDecorView());
  }

   @UiThread
   public MainActivity_ViewBinding( final MainActivity target,View source) {
    this.target = target;

    target.fragmentTabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'fragmentTabHost'", FragmentTabHost.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tab_center, "method 'onViewClicked'");
    tabCenterView = view;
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
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentTabHost = null;

    tabCenterView.setOnClickListener(null);
    tabCenterView = null;
  }
}
