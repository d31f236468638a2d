/*
 * Keeps one selected position in curr, starting at the first item. That item is drawn with a red
 * ring and a red name, while every other item gets the plain text colour and no ring. setSelect
 * and setData both redraw every item, which is how the previously selected item loses its ring.
 */
package com.belvonia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.belvonia.R;
import com.belvonia.model.EvaluateData;
import com.belvonia.utils.GlideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The valuation team, each an avatar over a name; the selected one is ringed and its name
 * coloured. A tap goes to the owner's listener with the position (Integer) as tag, and the owner
 * calls setSelect.
 */
public class TeamAdapter extends RecyclerView.Adapter {
    /**
     * Not checked against the list size; a value past the end simply marks no item. setData leaves
     * it unchanged, so a new list starts with the same position selected.
     */
    private int curr = 0;
    private List<EvaluateData.DataBean.TeamsBean> teams;
    private Activity activity;
    private final LayoutInflater inflater;
    private View.OnClickListener listener;

    public TeamAdapter(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    public void setData(List<EvaluateData.DataBean.TeamsBean> teams) {
        this.teams = teams;
        notifyDataSetChanged();
    }

    public void setSelect(int position) {
        this.curr = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.team_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        EvaluateData.DataBean.TeamsBean bean = teams.get(position);
        viewHolder.tvName.setText(bean.getName());
        GlideUtils.loadCacheImageView(activity, bean.getPic(), viewHolder.iv);
        if (position == curr) {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.red_bg));
            viewHolder.iv.setBorderColor(ContextCompat.getColor(activity, R.color.red_bg));
            // The ring is 2 dp, converted to pixels for the screen density; at a density of 3 it
            // is 6 pixels.
            viewHolder.iv.setBorderWidth(ConvertUtils.dp2px(2));
        } else {
            viewHolder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.text_333));
            // Only the width is reset for unselected items; with zero width, the leftover red
            // border colour is not drawn.
            viewHolder.iv.setBorderWidth(0);
        }
        viewHolder.itemView.setTag(position);
        // The listener comes from the constructor and is the same one for every item.
        viewHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return teams == null ? 0 : teams.size();
    }

    /**
     * Stable ids are on (EvaluateFragment), so a selection change rebinds rows in place.
     */
    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow places in the list, not team entries.
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        CircleImageView iv;
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
