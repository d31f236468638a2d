/*
 * Fills a home grid from one text group, working as PriceAdapter does but taking the group's VBean
 * and inflating its own cell layout. setData keeps the group's value list, and each cell shows a
 * value's name, carries the bean as tag and sends taps to the activity's shared listener. A null
 * group, or one whose values are null, shows no cells.
 */
package com.belvonia.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.activity.MainActivity;
import com.belvonia.model.HomeData;
import com.belvonia.model.ValuesBean;

import java.util.List;

/**
 * Home grid of text shortcuts. A tap goes to MainActivity.onClickListener with the cell's
 * ValuesBean as tag.
 */
public class TextAdapter extends RecyclerView.Adapter {
    private MainActivity activity;
    private final LayoutInflater inflater;
    /**
     * Null means an empty grid. getItemCount guards it, so binding runs only when a list is held.
     */
    private List<ValuesBean> values;

    public TextAdapter(MainActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(HomeData.DataBean.ParamsBean.VBean bean) {
        this.values = bean == null ? null : bean.getValues();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_text_item, parent, false);
        // home_text_item must hold a TextView with id tv_name, which the holder's binding looks
        // up.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ValuesBean bean = values.get(position);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvName.setTag(bean);
        // The activity's listener field is read at bind time; each cell keeps whatever listener it
        // held then.
        viewHolder.tvName.setOnClickListener(activity.onClickListener);
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
