/*
 * Lists filter groups, each a titled three-column grid of options run by a ConditionAdapter over
 * that group's FiltrateData.DataBean. Checked state lives in the ValuesBean objects shared with
 * those nested adapters. As a result, getselectmap and resetChecked read and change the same beans
 * the grids display.
 */
package com.belvonia.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.model.FiltrateData;
import com.belvonia.model.ValuesBean;

import java.util.HashMap;
import java.util.List;

public class FiltrateAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private List<FiltrateData.DataBean> data;

    public FiltrateAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.filrate_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FiltrateData.DataBean dataBean = data.get(position);
        viewHolder.textCondition.setText(dataBean.getName());
        // A new grid manager and ConditionAdapter on each bind keep a recycled row from showing
        // another group's options. The adapter gets the whole bean, so its checks land in the data
        // that getselectmap reads.
        viewHolder.conditionRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        viewHolder.conditionRecyclerView.setAdapter(new ConditionAdapter(activity,dataBean));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<FiltrateData.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_condition)
        TextView textCondition;
        @BindView(R.id.condition_recyclerView)
        RecyclerView conditionRecyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Builds one entry for each group that has a checked value, mapping the group key to that
     * value's id; groups with nothing checked are left out. If several values in a group are
     * checked, put overwrites, so the last one in list order wins: A and B both checked under key
     * k give {k: B's id}. data must be set before this is called.
     */
    public HashMap<String,String> getselectmap() {
        HashMap<String, String> map = new HashMap<>();
        for (FiltrateData.DataBean bean : data) {
            for (ValuesBean vbean : bean.getValues()) {
                if (vbean.isChecked()) {
                    map.put(bean.getKey(), vbean.getId());
                }
            }
        }
        return map;
    }

    public void resetChecked() {
        for (FiltrateData.DataBean bean : data) {
            for (ValuesBean vbean : bean.getValues()) {
                if (vbean.isChecked()) {
                    vbean.setChecked(false);
                }
            }
        }
        // Rebinding every row gives each grid a new ConditionAdapter, which reads the cleared
        // flags.
        notifyDataSetChanged();
    }
}
