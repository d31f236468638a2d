/*
 * Binds the five input fields and the submit button of the add-card screen and sends submit clicks
 * to the activity's no-argument onViewClicked. Only the button gets a listener, so it alone is
 * kept in a private field for unbind.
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

public class AddCardActivity_ViewBinding implements Unbinder {
    private AddCardActivity target;

    private View btnAddCardView;

    @UiThread
    public AddCardActivity_ViewBinding(AddCardActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCardActivity_ViewBinding(final AddCardActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view is not of the
        // requested type.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdNumn = Utils.findRequiredViewAsType(source, R.id.et_id_numn, "field 'etIdNumn'", EditText.class);
        target.etCardTypeName = Utils.findRequiredViewAsType(source, R.id.et_card_type_name, "field 'etCardTypeName'", EditText.class);
        target.etCardFirstType = Utils.findRequiredViewAsType(source, R.id.et_card_first_type, "field 'etCardFirstType'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_add_card, "field 'btnAddCard' and method 'onViewClicked'");
        target.btnAddCard = Utils.castView(view, R.id.btn_add_card, "field 'btnAddCard'", TextView.class);
        btnAddCardView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled.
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
        AddCardActivity target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etIdNumn = null;
        target.etCardTypeName = null;
        target.etCardFirstType = null;
        target.etCardNum = null;
        target.btnAddCard = null;

        btnAddCardView.setOnClickListener(null);
        btnAddCardView = null;
    }
}
