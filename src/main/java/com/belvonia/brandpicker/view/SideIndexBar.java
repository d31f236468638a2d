/*
 * A vertical strip of the 26 letters A to Z, drawn in equal slots that shrink to stay clear of a
 * bottom navigation bar. measureItems works out the slot height from the view's current place on
 * the real screen. onDraw and onTouchEvent both call it first, so drawing and hit-testing use the
 * same slots. A press or drag picks the slot under the finger, highlights it, shows it in the
 * overlay and tells the listener, but only when the letter changes. Lifting or cancelling clears
 * the highlight and hides the overlay.
 */
package com.belvonia.brandpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvonia.R;

/**
 * The index letters A to Z down the side of the brand list. Touching or dragging over a letter
 * shows it in the overlay TextView and reports it; letting go hides the overlay again.
 */
public class SideIndexBar extends View {
    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * index is the letter itself, and position is its place in A to Z, from 0 to 25.
     */
    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int textColor;
    private int textColorTouched;
    private float maxTextSize;
    /**
     * The letter under the finger, -1 when the bar is not touched.
     */
    private int currentIndex = -1;
    private int navigationBarHeight;
    private float itemHeight;
    private TextView overlayTextView;
    private OnIndexTouchedChangedListener onIndexChangedListener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = ContextCompat.getColor(context, R.color.text_333);
        textColorTouched = ContextCompat.getColor(context, R.color.red_bg);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The letters keep clear of a navigation bar of this height at the bottom of the screen.
     */
    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
        invalidate();
    }

    /**
     * The view must not be null, because it is hidden at once; it is shown only while the bar is
     * touched. Returns this so the calls can be chained.
     */
    public SideIndexBar setOverlayTextView(TextView overlayTextView) {
        this.overlayTextView = overlayTextView;
        overlayTextView.setVisibility(GONE);
        return this;
    }

    public void setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexChangedListener = listener;
    }

    /**
     * Shares the view's height out among the letters, leaving off any part of the view that lies
     * under the navigation bar.
     */
    private void measureItems() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        DisplayMetrics screen = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(screen);
        // This is the number of pixels between the view's top on screen and the top of the
        // navigation bar. For a 2000px screen, a 100px bar and the view's top at 400, it is 1500.
        int clearBottom = screen.heightPixels - navigationBarHeight - location[1];
        // A view 1600px tall gets 1500px of letters, about 57.7px each (1500 / 26). A view lying
        // wholly under the bar gets 0, which onTouchEvent checks for.
        int available = Math.max(0, Math.min(getHeight(), clearBottom));
        itemHeight = available / (float) INDEX_ITEMS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        measureItems();
        // Each letter takes 80% of its slot but is never larger than 12sp, so a short view gets
        // smaller letters instead of overlapping ones.
        paint.setTextSize(Math.min(itemHeight * 0.8f, maxTextSize));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            paint.setColor(i == currentIndex ? textColorTouched : textColor);
            // Places each letter's baseline so that its glyph sits centred in slot i.
            float y = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(INDEX_ITEMS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                measureItems();
                // Guards the division below; the event is still consumed.
                if (itemHeight <= 0) {
                    return true;
                }
                // With 57.7px slots, y = 600 gives slot 10, which is K. A drag above or below the
                // strip clamps to A or Z.
                int index = (int) (event.getY() / itemHeight);
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                // Moves within one slot change nothing, so the listener hears each letter once per
                // visit.
                if (index != currentIndex) {
                    currentIndex = index;
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(INDEX_ITEMS[index]);
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(INDEX_ITEMS[index], index);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                if (overlayTextView != null) {
                    overlayTextView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
