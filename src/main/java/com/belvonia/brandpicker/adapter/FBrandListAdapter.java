/*
 * Lists brands in the order they are given and lets a side index jump to the first brand of a
 * letter. getItemCount, onBindViewHolder and scrollToSection all read the same list reference, so
 * an outside change to it shows in all three. scrollToSection needs setLayoutManager to have been
 * called first, or it does nothing. Taps go to whatever InnerListener is set at the moment of the
 * tap.
 */
package com.belvonia.brandpicker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.model.BrandData;
import com.belvonia.utils.GlideUtils;

import java.util.List;

/**
 * Brand rows (logo and name) in the order of the list, which is grouped by index letter. A tap is
 * reported to the InnerListener with the row's position and brand.
 */
public class FBrandListAdapter extends RecyclerView.Adapter {
    private Context context;
    private final LayoutInflater inflater;
    private List<BrandData.DataBean.BrandlistBean> data;
    private InnerListener innerListener;
    /**
     * Only scrollToSection uses this, so it must be the manager attached to the RecyclerView that
     * shows this adapter.
     */
    private LinearLayoutManager layoutManager;

    public FBrandListAdapter(Context context, List<BrandData.DataBean.BrandlistBean> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    public void setInnerListener(InnerListener innerListener) {
        this.innerListener = innerListener;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Scrolls so that the first brand of the given index letter is at the top. A letter without
     * brands leaves the list where it is.
     */
    public void scrollToSection(String section) {
        if (data == null || layoutManager == null || TextUtils.isEmpty(section)) {
            return;
        }
        // A linear search that stops at the first match, so each letter's brands must sit together
        // for the jump to land at the start of that letter. The match ignores case, so "b" finds a
        // brand whose initial is "B".
        for (int i = 0; i < data.size(); i++) {
            if (section.equalsIgnoreCase(data.get(i).getBrand_initial())) {
                // Offset 0 puts the row's top at the top of the list, rather than only bringing it
                // into view somewhere on screen.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.brand_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final BrandData.DataBean.BrandlistBean bean = data.get(position);
        viewHolder.tvName.setText(bean.getBrand_name());
        GlideUtils.loadCacheImageView(context, bean.getBrand_logo(), viewHolder.ivLogo);
        // Each bind sets a new listener, replacing the one left from the row this holder showed
        // before.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (innerListener != null) {
                    // The position is read when the row is tapped, not when it was bound, so it
                    // follows rows that have moved since.
                    innerListener.onClickItem(viewHolder.getAdapterPosition(), bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
