/*
 * Looks up the about screen's views in a root view, stores them in the activity's fields, and
 * routes clicks on four of them to the activity's single onViewClicked(View) handler. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. Each clickable view is also kept in a private field so that unbind can detach its
 * listener. Unbind clears both sets of references and may run only once.
 */
package com.belvonia.activity.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvonia.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * Views that received click listeners, kept only so unbind can remove those listeners.
     */
    private View rlIntroView;
    private View rlUpdataappView;
    private View tvProtocolView;
    private View tvPrivacyView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // A required lookup throws IllegalStateException naming the field when the id is missing
        // from the layout or the view has another type, so a layout that no longer matches the
        // fields fails at bind time.
        target.appVersions = Utils.findRequiredViewAsType(source, R.id.app_versions, "field 'appVersions'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_intro, "field 'rlIntro' and method 'onViewClicked'");
        target.rlIntro = Utils.castView(view, R.id.rl_intro, "field 'rlIntro'", RelativeLayout.class);
        rlIntroView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled. All four listeners pass the clicked view, so the one handler can tell them
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_updataapp, "field 'rlUpdataapp' and method 'onViewClicked'");
        target.rlUpdataapp = Utils.castView(view, R.id.rl_updataapp, "field 'rlUpdataapp'", RelativeLayout.class);
        rlUpdataappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The clause text view gets no listener, so unbind only nulls its field.
        target.tvClause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'tvClause'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
        target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second call throws, because target is set to null on the first call before anything
        // else is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appVersions = null;
        target.rlIntro = null;
        target.rlUpdataapp = null;
        target.tvClause = null;
        target.tvProtocol = null;
        target.tvPrivacy = null;

        rlIntroView.setOnClickListener(null);
        rlIntroView = null;
        rlUpdataappView.setOnClickListener(null);
        rlUpdataappView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
    }
}
