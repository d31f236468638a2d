package com.belvonia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.activity.MainActivity;
import com.belvonia.model.AdsBean;
import com.belvonia.utils.GlideUtils;

import java.util.List;

/**
 * Home topic pictures. A tap goes to MainActivity.adsClick with the topic's AdsBean as tag, which
 * routes it by its jump type.
 */
public class TopImgAdapter extends RecyclerView.Adapter {
    private MainActivity activity;
    private final LayoutInflater inflater;
    private List<AdsBean> topics;

    public TopImgAdapter(MainActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(List<AdsBean> topics) {
        this.topics = topics;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_topic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AdsBean bean = topics.get(position);
        GlideUtils.loadBigImageView(activity, bean.getPic(), viewHolder.iv);
        // On the cell, not the picture: Glide keeps its own tag on the ImageView it loads into.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(activity.adsClick);
    }

    @Override
    public int getItemCount() {
        return topics == null ? 0 : topics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
