/*
 * Fills the view fields of a FavoriteAdapter row holder from its inflated row, and clears them
 * again. The constructor resolves each field by resource id within source, and unbind nulls the
 * same fields. unbind may run only once per instance: it clears target first, so a second call
 * finds it null and throws.
 */
package com.belvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FavoriteAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is what marks the bindings as
     * already cleared.
     */
    private FavoriteAdapter.ViewHolder target;

    @UiThread
    public FavoriteAdapter$ViewHolder_ViewBinding(FavoriteAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view is not of the given class, and the
        // quoted text names the field in that error. bline and item are taken as plain View, so
        // any view type is accepted for them.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTimeAndMileage = Utils.findRequiredViewAsType(source, R.id.tv_time_and_mileage, "field 'tvTimeAndMileage'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.btnReservation = Utils.findRequiredViewAsType(source, R.id.btn_reservation, "field 'btnReservation'", TextView.class);
        target.bline = Utils.findRequiredView(source, R.id.bline, "field 'bline'");
        target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
        target.flayout = Utils.findRequiredViewAsType(source, R.id.flayout, "field 'flayout'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tvTitle = null;
        target.tvTimeAndMileage = null;
        target.tvPrice = null;
        target.tv_state = null;
        target.btnReservation = null;
        target.bline = null;
        target.item = null;
        target.flayout = null;
    }
}
