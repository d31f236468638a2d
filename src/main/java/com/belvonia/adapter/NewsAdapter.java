/*
 * Shows news rows that the owner fills with setData and extends with addData. Both methods copy
 * the given beans into the adapter's own list and then redraw the whole list. Binding puts each
 * bean's title and time into a row and hides the divider under the final row. It also tags the row
 * with the news id, so the shared click listener can read which item was tapped.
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
import com.belvonia.model.NewsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows, title over time. A tap goes to the owner's listener with the news id (String) as
 * tag.
 */
public class NewsAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter and never null, so getItemCount needs no null check. Callers' lists are
     * copied in element by element, not kept.
     */
    private List<NewsBean> data = new ArrayList<>();
    /**
     * Read at bind time, so rows already on screen keep the old listener until they are rebound.
     */
    private View.OnClickListener listener;

    public NewsAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows; a null list leaves none.
     */
    public void setData(List<NewsBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page; a null list adds nothing.
     */
    public void addData(List<NewsBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        // Redrawing every row also rebinds the old last row, so its divider comes back. Notifying
        // only the inserted range would leave that divider hidden.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.news_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        NewsBean bean = data.get(position);
        viewHolder.tvTitle.setText(bean.getN_title());
        viewHolder.tvTime.setText(bean.getN_addtime());
        // The last row hides its divider; recycled rows get it back.
        viewHolder.line.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
        viewHolder.itemView.setTag(bean.getN_id());
        viewHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.line)
        View line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
