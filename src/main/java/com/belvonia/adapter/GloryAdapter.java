/*
 * Lists the PrizesBean items handed to setData, drawing each with its name and an image loaded
 * through GlideUtils.loadBigImageView. setData replaces the list and redraws everything, and a
 * null list counts as empty. No tag or listener is set on any cell, so a tap does nothing.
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
import com.belvonia.utils.GlideUtils;

import java.util.List;

/**
 * The prizes in the home footer, each a picture over its name. Not clickable.
 */
public class GloryAdapter extends RecyclerView.Adapter {
    private MainActivity activity;
    private final LayoutInflater inflater;
    /**
     * Null before the first setData, which getItemCount treats as zero items.
     */
    private List<HomeData.DataBean.IntroduceBean.PrizesBean> prizes;

    public GloryAdapter(MainActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * The list is held as given, so changing it later without calling setData again leaves the
     * grid showing the old contents.
     */
    public void setData(List<HomeData.DataBean.IntroduceBean.PrizesBean> prizes) {
        this.prizes = prizes;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.glory_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        HomeData.DataBean.IntroduceBean.PrizesBean bean = prizes.get(position);
        viewHolder.tvName.setText(bean.getName());
        // Uses the big-image loader, not the cache loader that the brand and type grids use.
        GlideUtils.loadBigImageView(activity, bean.getImg(), viewHolder.iv);
    }

    @Override
    public int getItemCount() {
        return prizes == null ? 0 : prizes.size();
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
