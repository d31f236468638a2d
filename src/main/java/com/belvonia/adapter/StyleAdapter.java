/*
 * Lists the styles of one series, each row showing a style's name and model year. setData keeps
 * the given list and redraws all rows. On bind the row is tagged with its bean and given the
 * listener from setLisener, so a tap hands the owner the chosen style.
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
import com.belvonia.model.StyleslistBean;

import java.util.List;

/**
 * Style rows of one series, name and model year. A tap goes to the owner's listener with the
 * style bean as tag.
 */
public class StyleAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private final LayoutInflater inflater;
    /**
     * Null until setData is called with a list; getItemCount reports zero while it is null.
     */
    private List<StyleslistBean> data;
    private View.OnClickListener lisener;

    public StyleAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only rows bound after this call get the new listener.
     */
    public void setLisener(View.OnClickListener lisener) {
        this.lisener = lisener;
    }

    public void setData(List<StyleslistBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.style_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        StyleslistBean bean = data.get(position);
        viewHolder.tvName.setText(bean.getStyles_name());
        viewHolder.tvYear.setText(bean.getStyles_year());
        // Tag and listener are both reset on every bind, since a recycled row would otherwise keep
        // an earlier position's bean.
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(lisener);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_year)
        TextView tvYear;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
