/*
 * Draws a letter header above the first row of each run of equal initials in the brand list.
 * getItemOffsets opens a 28dp gap above such a row, and onDraw fills that gap with a background
 * band and the letter. Both ask isSectionStart with the row's adapter position. The list given
 * here must therefore match the adapter's in content and order, or headers land on the wrong rows.
 */
package com.belvonia.brandpicker.adapter.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.R;
import com.belvonia.model.BrandData;

import java.util.List;

/**
 * Draws a header with the index letter above the first brand of each letter. The list is the
 * adapter's own, in the same order.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private List<BrandData.DataBean.BrandlistBean> data;
    private Paint bgPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int sectionHeight;
    private int textPaddingLeft;

    public SectionItemDecoration(Context context, List<BrandData.DataBean.BrandlistBean> data) {
        this.data = data;
        bgPaint.setColor(ContextCompat.getColor(context, R.color.bg_page));
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_666));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        sectionHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28,
                context.getResources().getDisplayMetrics());
        textPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    /**
     * True for the first brand and for every brand whose letter differs from the one before it.
     */
    private boolean isSectionStart(int position) {
        // The adapter position is -1 for a view that is not bound. That case gets no header, and
        // the check also keeps the position - 1 lookup below in range.
        if (position < 0 || position >= data.size()) {
            return false;
        }
        // For initials A, A, B, B, C, positions 0, 2 and 4 start sections. TextUtils.equals treats
        // two nulls as equal, so neighbouring rows with no initial share one section.
        return position == 0 || !TextUtils.equals(data.get(position).getBrand_initial(),
                data.get(position - 1).getBrand_initial());
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (isSectionStart(position)) {
            outRect.set(0, sectionHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isSectionStart(position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band fills the gap made in getItemOffsets, ending at the row's top edge less its
            // top margin.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - sectionHeight;
            c.drawRect(left, top, right, bottom, bgPaint);
            // Centres the text vertically in the band; ascent is negative. For a 56px band with
            // ascent -26 and descent 7, the baseline is top + 28 + 9.5 = top + 37.5.
            float baseline = top + sectionHeight / 2f - (fm.ascent + fm.descent) / 2;
            String letter = data.get(position).getBrand_initial();
            c.drawText(letter == null ? "" : letter, left + textPaddingLeft, baseline, textPaint);
        }
    }
}
