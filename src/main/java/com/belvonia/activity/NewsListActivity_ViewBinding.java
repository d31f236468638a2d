/*
 * Fills NewsListActivity's four view fields from the inflated layout by id and type, and unbind
 * sets them back to null; a missing id or a view of another type makes the constructor throw.
 */
package com.belvonia.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
   private NewsListActivity target;

   @UiThread
   public NewsListActivity_ViewBinding( NewsListActivity target) {
     // Binds against the window's decor view, so setContentView must come first, as it does in
     // NewsListActivity.onCreate.
     this(target,target.getWindow().getDecorView());
  }

   @UiThread
   public NewsListActivity_ViewBinding( NewsListActivity target,View source) {
    this.target = target;

    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerView, "field 'categoryRecyclerView'", RecyclerView.class);
    target.newsRecyclerview = Utils.findRequiredViewAsType(source, R.id.news_recyclerview, "field 'newsRecyclerview'", RecyclerView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.bar_title, "field 'barTitle'", TextView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

   @Override
   @CallSuper
  public void unbind() {
    NewsListActivity target = this.target;
    // Unbinding twice throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.newsRecyclerview = null;
    target.barTitle = null;
    target.refreshlayout = null;
  }
}
