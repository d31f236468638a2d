/*
 * Lists reserved cars as cards. setData keeps the caller's list and redraws, and each bind fills
 * one card with the car's picture, name, tags, plate time with mileage, and price. The same
 * listener is set on the card body and on its reservation button, both tagged with the car, so the
 * owner receives the clicked view together with its car. The divider under the final card is
 * hidden.
 */
package com.belvonia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.model.CarListBean;
import com.belvonia.utils.GlideUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * The cars the user has reserved, as the same car card as the other lists. The reservation button
 * and the row share resListener, each with the car as tag.
 */
public class ReservationAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Activity activity;
    /**
     * Null until setData is called. getItemCount then reports zero, so no bind reaches data.get.
     */
    private List<CarListBean> data;
    private View.OnClickListener resListener;

    public ReservationAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public void setResListener(View.OnClickListener resListener) {
        this.resListener = resListener;
    }

    public void setData(List<CarListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.reservation_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        CarListBean carListBean = data.get(position);
        // A new tag adapter is built on every bind, because a recycled card still holds the
        // previous car's tags.
        viewHolder.flayout.setAdapter(new TagAdapter<CarListBean.CarTag>(carListBean.getTags()) {
            @Override
            public View getView(FlowLayout parent, int position, CarListBean.CarTag carTag) {
                // Each tag is inflated with the flow layout as parent for its layout params but
                // not attached to it; the returned view is handed back to the tag adapter.
                TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.carlist_tag_item, parent, false);
                tv.setText(carTag.getName());
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        });
        viewHolder.tvTitle.setText(carListBean.getAllname());
        GlideUtils.loadBigImageView(activity, carListBean.getPic(), viewHolder.iv);
        // Greys the " / " between the plate time and the mileage.
        SpannableString span = new SpannableString(carListBean.getOntime() + " / " + carListBean.getKilometre() + "万公里");
        // The span starts at the end of the time string and runs for three characters, the length
        // of " / ". With a 7-character time it covers indexes 7 to 10, end exclusive. getOntime()
        // must not be null here, since its length is read.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDDDD")), carListBean.getOntime().length(), carListBean.getOntime().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.tvTimeAndMileage.setText(span);
        viewHolder.tvPrice.setText(carListBean.getPrice());

        viewHolder.btnReservation.setTag(carListBean);
        // resListener is read at bind time, so it must be set before the list is shown, or rows
        // bound earlier keep the old listener.
        viewHolder.btnReservation.setOnClickListener(resListener);
        viewHolder.item.setTag(carListBean);
        viewHolder.item.setOnClickListener(resListener);
        // The last row drops its divider; recycled rows get it back.
        viewHolder.bline.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * An inner, non-static class, so each holder carries a reference to its adapter instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time_and_mileage)
        TextView tvTimeAndMileage;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.btn_reservation)
        TextView btnReservation;
        @BindView(R.id.bline)
        View bline;
        @BindView(R.id.item)
        View item;
        @BindView(R.id.flayout)
        TagFlowLayout flayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
