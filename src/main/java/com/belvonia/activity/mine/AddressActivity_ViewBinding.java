/*
 * Binds the address field and the change button of the address screen and sends button clicks to
 * the activity's onViewClicked; unbind undoes both, and only once.
 */
package com.belvonia.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    private View btnChangeView;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // The decor view is the search root, so setContentView must have run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(final AddressActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException naming the field.
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
        target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", TextView.class);
        btnChangeView = view;
        // Debounced, so a click arriving before the previous one has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit = null;
        target.btnChange = null;

        btnChangeView.setOnClickListener(null);
        btnChangeView = null;
    }
}
