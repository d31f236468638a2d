// Stand-in for com.malinskiy.superrecyclerview (SuperRecyclerView), not the real library: the list
// is an androidx RecyclerView, taking androidx layout managers and adapters.
package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SuperRecyclerView extends RecyclerView {

    public SuperRecyclerView(Context context) {
        super(context);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
