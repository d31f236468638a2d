/*
 * Fills and clears the two view fields of a FiltrateAdapter row holder. The constructor looks each
 * one up by id in source and throws, naming the field from the quoted text, if it is absent or of
 * another class. unbind nulls both fields once and throws IllegalStateException if it is called
 * again.
 */
package com.belvonia.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class FiltrateAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FiltrateAdapter.ViewHolder target;

  @UiThread
  public FiltrateAdapter$ViewHolder_ViewBinding(FiltrateAdapter.ViewHolder target, View source) {
    this.target = target;

    target.textCondition = Utils.findRequiredViewAsType(source, R.id.text_condition, "field 'textCondition'", TextView.class);
    target.conditionRecyclerView = Utils.findRequiredViewAsType(source, R.id.condition_recyclerView, "field 'conditionRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltrateAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCondition = null;
    target.conditionRecyclerView = null;
  }
}
