/*
 * Shows one filter group's values as checkboxes and keeps them single-choice. Each bound box
 * carries its ValuesBean in the tag. A click clears every value's checked flag, checks the tapped
 * one and redraws all rows, so after a click exactly one bean is checked and the boxes mirror the
 * beans.
 */
package com.belvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvonia.R;
import com.belvonia.model.FiltrateData;
import com.belvonia.model.ValuesBean;

public class ConditionAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private LayoutInflater inflater;
    private FiltrateData.DataBean dataBean;

    public ConditionAdapter(Context mContext, FiltrateData.DataBean dataBean) {
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.dataBean = dataBean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout params from condition_item are
        // not applied.
        View convertView = inflater.inflate(R.layout.condition_item, null);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        ValuesBean valuesBean = dataBean.getValues().get(position);
        viewHolder.textView.setText(valuesBean.getName());
        // The checked state is taken from the bean on every bind, which overrides whatever a
        // recycled box was showing.
        viewHolder.textView.setChecked(valuesBean.isChecked());
        viewHolder.textView.setTag(valuesBean);
        viewHolder.textView.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return dataBean.getValues().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.customui_item_text);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ValuesBean valuesBean = (ValuesBean) v.getTag();
            for (ValuesBean valuesBean1 : dataBean.getValues()) {
                valuesBean1.setChecked(false);
            }
            valuesBean.setChecked(true);
            // A full refresh is needed because the row that was checked before may be anywhere in
            // the list and must be redrawn unchecked.
            notifyDataSetChanged();
        }
    };
}
