/*
 * Switches fragments in one container as tabs are selected. setup(context, manager, containerId)
 * must run before any addTab, because addTab uses the fragment manager and the tab content needs
 * the context. A tab's fragment is created on its first show and after that only reattached. A
 * selection reaches onTabChanged, which commits the switch only while the view is attached to a
 * window and then calls the app's own listener. onAttachedToWindow brings the shown fragment up to
 * the current tab.
 */
package com.belvonia.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are fragments shown in one container. Each tab's fragment is added under
 * the tab's tag, so it can be found with findFragmentByTag(tag); switching tabs detaches the old
 * fragment and attaches the new one. The layout holds the TabWidget (android:id/tabs) and an
 * empty FrameLayout android:id/tabcontent that TabHost.setup requires.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final ArrayList<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private TabHost.OnTabChangeListener onTabChangeListener;
    /**
     * The tab whose fragment is shown now. doTabChanged compares against it, so selecting the same
     * tab again builds no transaction.
     */
    private TabInfo lastTab;
    /**
     * True from onAttachedToWindow until onDetachedFromWindow. While it is false, selections leave
     * lastTab unchanged, and the next attach catches up to the current tab.
     */
    private boolean attached;

    /**
     * Per-tab record: tag, clss and args are fixed at addTab. fragment is set from a restored
     * fragment in addTab, or on the tab's first show.
     */
    static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
        // Registers itself on TabHost through super, because this class's override of
        // setOnTabChangedListener only stores the app's listener.
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // Stores the app's listener instead of replacing the host's own, so onTabChanged still
        // performs the switch first and then calls this listener.
        onTabChangeListener = l;
    }

    public void addTab(TabHost.TabSpec tabSpec, Class<?> clss, Bundle args) {
        // TabHost needs content for every tab, so each tab gets an empty view with no minimum
        // size, while what shows is the fragment in containerId.
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                View v = new View(context);
                v.setMinimumWidth(0);
                v.setMinimumHeight(0);
                return v;
            }
        });
        String tag = tabSpec.getTag();
        TabInfo info = new TabInfo(tag, clss, args);
        // A fragment the manager restored keeps its tag: reuse it, detached until its tab shows.
        info.fragment = fragmentManager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            fragmentManager.beginTransaction().detach(info.fragment).commit();
        }
        // The TabInfo is added to tabs before TabHost.addTab, so that a tab change fired during
        // that call can find it.
        tabs.add(info);
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Applies the tab current at attach time, including selections made while detached.
        // executePendingTransactions runs the transaction at once instead of later.
        FragmentTransaction ft = doTabChanged(getCurrentTabTag(), null);
        if (ft != null) {
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before attach, no transaction is made, and onAttachedToWindow applies the current tab
        // later.
        if (attached) {
            FragmentTransaction ft = doTabChanged(tabId, null);
            if (ft != null) {
                ft.commit();
            }
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.onTabChanged(tabId);
        }
    }

    private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
        TabInfo newTab = null;
        // Linear search with no break, so if two tabs share a tag, the last one matching wins.
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tabId)) {
                newTab = tab;
            }
        }
        // For an unknown tag or the tab already shown, ft is returned unchanged, which is null
        // when the caller passed null, so nothing is committed. Example with tabs A and B:
        // selecting B while A shows detaches A, shows B and sets lastTab to B; selecting B again
        // returns null.
        if (newTab == null || lastTab == newTab) {
            return ft;
        }
        if (ft == null) {
            ft = fragmentManager.beginTransaction();
        }
        if (lastTab != null && lastTab.fragment != null) {
            ft.detach(lastTab.fragment);
        }
        if (newTab.fragment == null) {
            // On a tab's first show, clss is instantiated by name with args and added under the
            // tab's tag. That tag is what addTab uses to find the fragment after a restore.
            newTab.fragment = Fragment.instantiate(context, newTab.clss.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        } else {
            // Later shows reattach the same instance, so the fragment object is kept while its
            // view is rebuilt.
            ft.attach(newTab.fragment);
        }
        lastTab = newTab;
        return ft;
    }
}
