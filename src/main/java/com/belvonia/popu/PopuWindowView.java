/*
 * Wraps a focusable PopupWindow showing a three-column grid of ValuesBean options through
 * PopuWindowAdapter. Callers construct it, call setbg, fill the shared popuLists with
 * initPupoData, then call showing; showing makes the background view visible and the dismiss
 * listener hides it again. It is the adapter's click listener, so a tap closes the popup and
 * forwards the view to the TdataListener.
 */
package com.belvonia.popu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.R;
import com.belvonia.model.ValuesBean;

import java.util.ArrayList;
import java.util.List;

public class PopuWindowView implements PopuWindowAdapter.OnClickLisetener {
    // 指定xml布局视图
    View viewItem = null;
    // 菜单buttons
    RecyclerView pupoListView;
    // 下拉内容view
    PopupWindow pullDownView;
    private Context mContext;
    private PopuWindowAdapter mPopuWindowAdapter;
    /**
     * Shared by reference with the adapter, so the TdataListener fills this exact list and the
     * adapter sees it.
     */
    private List<ValuesBean> popuLists = new ArrayList<>();
    private TdataListener mTdataListener;
    View popubg = null;


    public PopuWindowView(Context activity, int wight) {
        this.mContext = activity;
        this.viewItem = LayoutInflater.from(mContext).inflate(
                R.layout.dialogui_popu_options, null);
        pupoListView = viewItem.findViewById(R.id.customui_list);
        mPopuWindowAdapter = new PopuWindowAdapter(activity, popuLists);
        pupoListView.setLayoutManager(new GridLayoutManager(mContext, 3));
        pupoListView.setAdapter(mPopuWindowAdapter);
        // The last argument makes the window focusable; height wraps the grid's content.
        pullDownView = new PopupWindow(viewItem, wight, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pullDownView.setOutsideTouchable(true);
        pullDownView.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popubg.setVisibility(View.GONE);
            }
        });
//点击外面，popupwindow消失
        pullDownView.setBackgroundDrawable(new BitmapDrawable());
        mPopuWindowAdapter.setOnClickLisetener(this);

    }


    public void initPupoData(TdataListener mTdataListener) {
        this.mTdataListener = mTdataListener;
        // With a null listener the list is left unchanged, but the adapter is still refreshed.
        if (this.mTdataListener != null)
            this.mTdataListener.initPupoData(popuLists);
        mPopuWindowAdapter.notifyDataSetChanged();
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    private int dip2px(int dip) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10 dp at density 1.5 gives 15.5, cast to 15; at 2.75 it
        // gives 28.0, cast to 28.
        int px = (int) (dip * scale + 0.5f);
        return px;
    }

    // 显示菜单控件
    public void showing(View v) {

        // Requires setbg first; the view stays visible until the dismiss listener hides it.
        popubg.setVisibility(View.VISIBLE);
        pullDownView.setAnimationStyle(R.style.pop_animation);
        pullDownView.showAsDropDown(v, 0, 0);
    }

    // 关闭菜单
    public void dismiss() {
        pullDownView.dismiss();
    }


    public String getTitle(int position) {
        return popuLists.get(position).getName();
    }

    public String getId(int position) {
        return popuLists.get(position).getId();
    }

    public void setbg(View popubg) {
        this.popubg = popubg;
    }

    @Override
    public void onClick(View v) {
        // Dismiss runs before the callback, so the popup is closed when onItemClick sees the view;
        // without a listener a tap leaves it open.
        if (mTdataListener != null) {
            dismiss();
            mTdataListener.onItemClick(v);
        }
    }
}
