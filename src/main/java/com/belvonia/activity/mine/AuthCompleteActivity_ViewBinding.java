/*
 * Binds the three text views of the completed-check screen to the activity's fields. There are no
 * click handlers, so unbind only nulls those fields.
 */
package com.belvonia.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvonia.R;

public class AuthCompleteActivity_ViewBinding implements Unbinder {
    private AuthCompleteActivity target;

    @UiThread
    public AuthCompleteActivity_ViewBinding(AuthCompleteActivity target) {
        // The decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuthCompleteActivity_ViewBinding(AuthCompleteActivity target, View source) {
        this.target = target;

        // The lookup order differs from the field declaration order, which has no effect. Each
        // lookup throws IllegalStateException if its id is missing.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_num, "field 'tvAuthNum'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AuthCompleteActivity target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.tvPhone = null;
        target.tvAuthNum = null;
    }
}
