/*
 * Fills BindCardActivity's recyclerView from the layout by id. The one-argument constructor
 * searches the window's decor view, so it must run after the content view is set, and the lookup
 * throws if the id is missing or is not a RecyclerView. unbind nulls the field and throws on a
 * second call, since target is cleared the first time.
 */
package com.belvonia.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

/**
 * Binds the card list of BindCardActivity. There are no click handlers to detach.
 */
public class BindCardActivity_ViewBinding implements Unbinder {
    private BindCardActivity target;

    @UiThread
    public BindCardActivity_ViewBinding(BindCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindCardActivity_ViewBinding(BindCardActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BindCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
