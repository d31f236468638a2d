/*
 * Shows a list of withdrawal records, one row per record, with no taps handled. The list passed in
 * is stored as the same reference, so later changes to it show once the adapter is notified.
 * onCreateViewHolder inflates a row and ButterKnife binds its three text views. onBindViewHolder
 * copies the record's amount, addtime and status_name values into them.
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
import com.belvonia.model.WithdrawData;

import java.util.List;

/**
 * Withdrawal records: amount, time and state. Not clickable.
 */
public class WithdrawRecordAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private final LayoutInflater inflater;
    private List<WithdrawData.DataBean.WithdrawBean> records;

    public WithdrawRecordAdapter(Activity activity, List<WithdrawData.DataBean.WithdrawBean> records) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.records = records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.withdraw_record_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position comes from the range that getItemCount reports, 0 to records.size() - 1. A null
        // list gives zero rows, so this line is never reached with one.
        WithdrawData.DataBean.WithdrawBean bean = records.get(position);
        viewHolder.tvAmount.setText(bean.getAmount());
        viewHolder.tvTime.setText(bean.getAddtime());
        viewHolder.tvState.setText(bean.getStatus_name());
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
