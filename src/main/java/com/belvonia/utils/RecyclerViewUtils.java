/*
 * Static helpers that act on a RecyclerView only when its adapter is a
 * HeaderAndFooterRecyclerViewAdapter. With any other adapter, or none, they do nothing or return
 * the holder's plain position. The set methods keep at most one header or footer by adding only
 * when the count is zero. The remove methods take away the view the adapter reports as its header
 * or footer. The position methods subtract the header count so callers index their own data list
 * rather than the combined list.
 */
package com.belvonia.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.widget.HeaderAndFooterRecyclerViewAdapter;

/**
 * 从RecyclerView中获取Item的position位置的静态方法。
 */

public class RecyclerViewUtils {

    /**
     *添加HeaderView
     */
    public static void setHeaderView(RecyclerView recyclerView, View header) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            //只在还没有HeaderView时添加
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = ((HeaderAndFooterRecyclerViewAdapter) outerAdapter);
            // A second call while a header exists is ignored, so the earlier header stays; remove
            // it first to put in a different one.
            if (headerAndFooterAdapter.getHeaderViewsCount() == 0) {
                headerAndFooterAdapter.addHeaderView(header);
            }
        } else {
            return;
        }
    }

    /**
     *添加FooterView
     */
    public static void setFooterView(RecyclerView recyclerView, View footer) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            //只在还没有FooterView时添加
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            // Same rule as for headers: an existing footer is kept and the new one is dropped.
            if (headerAndFooterAdapter.getFooterViewsCount() == 0) {
                headerAndFooterAdapter.addFooterView(footer);
            }
        } else {
            return;
        }
    }

    public static void removeFooterView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            // The count check keeps removal from running when the adapter has no footer.
            if (headerAndFooterAdapter.getFooterViewsCount()>0){
                headerAndFooterAdapter.removeFooterView(headerAndFooterAdapter.getFooterView());
            }
        }
    }

    public static void removeHeaderView(RecyclerView recyclerView) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) outerAdapter;
            if (headerAndFooterAdapter.getHeaderViewsCount()>0){
                headerAndFooterAdapter.removeHeaderView(headerAndFooterAdapter.getHeaderView());
            }
        }
    }


    /**
     *返回可忽略HeaderView的position
     *@param holder 使用的RecyclerView中的ViewHolder
     *@return 当前可忽略HeaderView的position
     */
    public static int getLayoutPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = ((HeaderAndFooterRecyclerViewAdapter) outerAdapter);
            int HeaderViewCount = headerAndFooterAdapter.getHeaderViewsCount();
            // Example: with one header, a holder at layout position 3 maps to data index 2. The
            // header row itself, at 0, maps to -1, so negative results mark header rows. Footers
            // are never subtracted.
            if (HeaderViewCount>0) {
                return holder.getLayoutPosition() - HeaderViewCount;
            }
        }
        return holder.getLayoutPosition();
    }

    public static int getAdapterPosition(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter outerAdapter = recyclerView.getAdapter();
        if (outerAdapter != null && outerAdapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = ((HeaderAndFooterRecyclerViewAdapter) outerAdapter);
            int HeaderViewCount = headerAndFooterAdapter.getHeaderViewsCount();
            if (HeaderViewCount>0) {
                // A holder with no adapter position gets RecyclerView.NO_POSITION (-1) from
                // getAdapterPosition, and the subtraction makes that -2 with one header, so test
                // for negative values rather than for NO_POSITION.
                return holder.getAdapterPosition() - HeaderViewCount;
            }
        }
        return holder.getAdapterPosition();
    }

}
