/*
 * Draws one dot per page into a given LinearLayout and, once registered as a ViewPager's
 * page-change listener, marks the dot of the selected page. The constructor creates the dots and
 * keeps them in mImgList, which onPageSelected walks to swap backgrounds. The other two callbacks
 * do nothing.
 */
package com.belvonia.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;
import com.belvonia.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator implements ViewPager.OnPageChangeListener {
    private int mPageCount;

    //定义图片资源
    private int img_select, img_unSelect;

    //存储
    private List<ImageView> mImgList;

    public PageIndicator(Context context, LinearLayout linearLayout, int pageNum) {
        this.mPageCount = pageNum;
        mImgList = new ArrayList<>();
        //轮播图切换的小圆点的图片，前者为选中的小圆点设置的图片，后者为未选中的小圆点的图片
        img_select = R.drawable.dot_select;
        img_unSelect = R.drawable.dot_unselect;
        //给LinearLayout添加ImageView，有多少张图片添加多少个小圆点
        int size = SizeUtils.dp2px(5);
        for (int i = 0; i < mPageCount; i++) {
            ImageView imageView = new ImageView(context);
            // The margins are raw pixels (12), while the dot size is 5 dp converted by SizeUtils,
            // so the spacing does not scale with density as the dots do.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //设置图片间的间隔
            params.leftMargin = 12;
            params.rightMargin = 12;
            params.height = size;
            params.width = size;
            // The first dot starts selected so the indicator matches page 0 before any page
            // change.
            if (i == 0) {
                imageView.setBackgroundResource(img_select);
            } else {
                imageView.setBackgroundResource(img_unSelect);
            }
            linearLayout.addView(imageView, params);
            //保存每个小圆点，翻页时切换其背景
            mImgList.add(imageView);
        }
    }

    @Override
    public void onPageSelected(int position) {

        for (int i = 0; i < mPageCount; i++) {
            // The modulo wraps pager positions beyond the dot count: with 3 dots, position 4
            // selects dot 1. With zero pages the loop never runs, so the modulo by zero is never
            // reached.
            if (position % mPageCount == i) {
                mImgList.get(i).setBackgroundResource(img_select);
            } else {
                mImgList.get(i).setBackgroundResource(img_unSelect);
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
