/*
 * Shows the values of the home JBean as a grid: setData swaps the list and redraws,
 * onBindViewHolder fills the name and icon for each position, and getItemCount reports zero when
 * no list is set, so a null bean leaves the grid empty. All cells share the activity's one click
 * listener, which reads the clicked ValuesBean back from the item's tag.
 */
package com.belvonia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.activity.MainActivity;
import com.belvonia.model.HomeData;
import com.belvonia.model.ValuesBean;
import com.belvonia.utils.GlideUtils;

import java.util.List;

/**
 * Home grid of car types, each an icon over its name. A tap goes to MainActivity.onClickListener
 * with the cell's ValuesBean as tag, which opens the buy tab filtered by that type.
 */
public class CarTypeAdapter extends RecyclerView.Adapter {
    private MainActivity activity;
    private final LayoutInflater inflater;
    /**
     * Null until setData gets a non-null bean.
     */
    private List<ValuesBean> values;

    public CarTypeAdapter(MainActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(HomeData.DataBean.ParamsBean.JBean bean) {
        this.values = bean == null ? null : bean.getValues();
        // The whole grid redraws; there is no per-item diffing, so every visible cell binds again.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_type_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ValuesBean bean = values.get(position);
        viewHolder.tvName.setText(bean.getName());
        // Every cell goes through GlideUtils, with no separate case for a missing picture as
        // BrandAdapter has.
        GlideUtils.loadCacheImageView(activity, bean.getPic(), viewHolder.iv);
        // The tag is set on each bind because a recycled view still holds the bean of the cell it
        // showed before.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(activity.onClickListener);
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
