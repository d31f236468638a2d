// Stand-in for com.scwang.smartrefresh.layout (SmartRefreshLayout), not the real library.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (its single XML child). Pulling the content down while its list is at the
 * top refreshes; pulling it up at the end, or scrolling the list to its end, loads more. Each only
 * while enabled, and load-more not after setNoMoreData(true). A spinner shows until finish*.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final int trigger = (int) (64 * getResources().getDisplayMetrics().density);
    private final ProgressBar header = new ProgressBar(getContext());
    private final ProgressBar footer = new ProgressBar(getContext());
    private View content;
    private View scroller;
    private boolean enableRefresh = true, enableLoadMore = true, noMoreData, refreshing, loading;
    private OnRefreshLoadMoreListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private int pull; // 0 none, 1 pulling down, -1 pulling up

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        scroller = findScroller(content);
        if (scroller != null) {
            scroller.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y - oldY > 0 && !v.canScrollVertically(1) && canLoadMore()) startLoadMore();
                }
            });
        }
        addView(header, new LayoutParams(trigger, trigger, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addView(footer, new LayoutParams(trigger, trigger, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    // The view that scrolls: the content itself or the first scrolling view inside it.
    private static View findScroller(View v) {
        if (v instanceof ScrollingView || v instanceof ScrollView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findScroller(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * These setters and the finish calls return nothing here, unlike the library, where they
     * return the RefreshLayout so that calls can be chained.
     */
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        content.animate().translationY(0);
    }

    public void finishLoadMore() {
        loading = false;
        footer.setVisibility(GONE);
    }

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null && !refreshing && !loading;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null && !refreshing && !loading;
    }

    private void startLoadMore() {
        loading = true;
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    private int pullDirection(float dy) {
        View s = scroller != null ? scroller : content;
        if (dy > touchSlop && canRefresh() && !s.canScrollVertically(-1)) return 1;
        if (dy < -touchSlop && canLoadMore() && !s.canScrollVertically(1)) return -1;
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            pull = pullDirection(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) pull = pullDirection(ev.getY() - downY);
                float offset = (ev.getY() - downY) / 2;
                if (pull != 0) content.setTranslationY(pull > 0 ? Math.max(0, offset) : Math.min(0, offset));
                if (pull > 0) header.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float moved = content.getTranslationY() * pull;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull > 0 && moved >= trigger) {
                    refreshing = true;
                    content.animate().translationY(trigger);
                    refreshListener.onRefresh(this);
                } else {
                    if (!refreshing) header.setVisibility(GONE);
                    content.animate().translationY(refreshing ? trigger : 0);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull < 0 && moved >= trigger) startLoadMore();
                }
                pull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
