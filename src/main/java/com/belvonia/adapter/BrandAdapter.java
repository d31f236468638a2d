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

import com.bumptech.glide.Glide;
import com.belvonia.R;
import com.belvonia.activity.MainActivity;
import com.belvonia.model.HomeData;
import com.belvonia.model.ValuesBean;
import com.belvonia.utils.GlideUtils;

import java.util.List;

/**
 * Home grid of brands, each a logo over its name. The last cell is the "更多" entry HomeFragment
 * appends, which has no logo. A tap goes to MainActivity.onClickListener with the cell's
 * ValuesBean as tag.
 */
public class BrandAdapter extends RecyclerView.Adapter {
    private MainActivity activity;
    private final LayoutInflater inflater;
    private List<ValuesBean> values;

    public BrandAdapter(MainActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(HomeData.DataBean.ParamsBean.BBean bean) {
        this.values = bean == null ? null : bean.getValues();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_brand_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ValuesBean bean = values.get(position);
        viewHolder.tvName.setText(bean.getName());
        if (bean.getPic() == null || bean.getPic().isEmpty()) {
            // Drops any logo load still running for this recycled cell before showing the plain one.
            Glide.clear(viewHolder.iv);
            viewHolder.iv.setImageResource(R.drawable.brand_more);
        } else {
            GlideUtils.loadCacheImageView(activity, bean.getPic(), viewHolder.iv);
        }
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
