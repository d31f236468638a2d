/*
 * Lists categories in a RecyclerView, each showing its name over one of three fixed background
 * images chosen by position. No rows appear until setData supplies a list. Every row click goes to
 * the listener given at construction, which reads the CategoryBean from the row's tag.
 */
package com.belvonia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belvonia.R;
import com.belvonia.model.CategoryBean;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private int curr = 0;
    private List<CategoryBean> categories;
    private Activity activity;
    private final LayoutInflater inflater;
    private View.OnClickListener listener;

    public CategoryAdapter(Activity activity, View.OnClickListener listener) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.category_item, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Reached only after setData, since getItemCount is 0 while categories is null.
        CategoryBean bean = categories.get(position);
        viewHolder.tv.setText(bean.getCatname());
        // Positions 0 and 1 get bg_1 and bg_2, while position 2 and every later one share bg_3.
        // With five categories, the last three therefore look alike.
        if (position == 0) {
            viewHolder.iv.setImageResource(R.mipmap.bg_1);
        } else if (position == 1) {
            viewHolder.iv.setImageResource(R.mipmap.bg_2);
        } else {
            viewHolder.iv.setImageResource(R.mipmap.bg_3);
        }
        viewHolder.itemView.setTag(bean);
        viewHolder.itemView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        RoundedImageView iv;
        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.btn_lyout)
        FrameLayout btnLyout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<CategoryBean> categories) {
        // The caller's list reference is kept as is, so later changes to that list show only after
        // another notify call.
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Ids equal positions, so an id follows a category only while the list order does not change.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
