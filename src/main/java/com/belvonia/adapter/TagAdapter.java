/*
 * Keeps the caller's list of active filter entries and turns each into a chip; setData swaps the
 * list and redraws every chip. Taps go through a per-chip listener that looks up the callback at
 * tap time, so setOnItemClick may be called before or after binding.
 */
package com.belvonia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.model.BuyCarData;

import java.util.List;

/**
 * The filters in force, shown as tags over the car list. Each tag view carries its filter key
 * (String) as tag; a tap hands the view to onItemClick, which drops that filter.
 */
public class TagAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private final LayoutInflater inflater;
    /**
     * Null before setData; getItemCount then returns zero.
     */
    private List<BuyCarData.DataBean.TagsBean> tags;
    private onItemClick onItemClick;

    /**
     * Receives the tapped TextView itself, not a position, so the handler reads the key through
     * getTag.
     */
    public interface onItemClick {
        void onClickListener(View view);
    }

    public TagAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setData(List<BuyCarData.DataBean.TagsBean> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.buy_tag_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BuyCarData.DataBean.TagsBean bean = tags.get(position);
        // The trailing cross shows that a tap removes the filter.
        viewHolder.tvTag.setText(bean.getName() + " ×");
        viewHolder.tvTag.setTag(bean.getKey());
        // A new listener object is created on every bind. It reads no row data, only the adapter's
        // current callback.
        viewHolder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is looked up when the chip is tapped, not when it is bound, so a
                // callback set later still gets taps on chips already shown. With no callback set,
                // taps do nothing.
                if (onItemClick != null) {
                    onItemClick.onClickListener(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags == null ? 0 : tags.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView tvTag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
