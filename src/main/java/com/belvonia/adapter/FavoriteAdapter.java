/*
 * Shows a list of cars, one row per CarListBean, with tag chips, title, picture, an ontime and
 * mileage line, price and a divider. Callers pass the list through setData and two click listeners
 * through the setters. onBindViewHolder attaches those listeners to each row and stores the bean
 * or its id as the view tag, so a listener learns which car was tapped from getTag. Listeners are
 * read at bind time, so they should be set before data arrives; rows bound earlier keep the old
 * listener until they are rebound.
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

public class FavoriteAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private List<CarListBean> data;
    private View.OnClickListener resListener;
    private View.OnClickListener cancelListener;

    public FavoriteAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.favorite_item, parent, false);
        return new ViewHolder(view);
    }

    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    public void setResListener(View.OnClickListener listener) {
        this.resListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // data is non-null here because getItemCount returns 0 until setData supplies a list, so
        // no bind happens before that.
        CarListBean carListBean = data.get(position);
        // A fresh tag adapter on each bind replaces the one a recycled row held, so chips never
        // show a previous car's tags. Each chip is inflated from carlist_tag_item and must be a
        // TextView for the cast.
        final TagAdapter adapter = new TagAdapter<CarListBean.CarTag>(carListBean.getTags()) {
            @Override
            public View getView(FlowLayout parent, int position, CarListBean.CarTag carTag) {
                TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.carlist_tag_item, parent, false);
                tv.setText(carTag.getName());
                tv.setGravity(Gravity.CENTER);
                return tv;
            }
        };
        viewHolder.flayout.setAdapter(adapter);
        viewHolder.tvTitle.setText(carListBean.getAllname());
        GlideUtils.loadBigImageView(activity, carListBean.getPic(), viewHolder.iv);
        SpannableString span = new SpannableString(carListBean.getOntime() + " / " + carListBean.getKilometre() + "万公里");
        // Colours only the " / " separator, which starts right after the ontime text and is three
        // characters long. Example: ontime "2019-03" (7 characters) and kilometre 2.5 give
        // "2019-03 / 2.5万公里", with indices 7 to 10 coloured #DDDDDD. getOntime() must be non-null
        // because its length is read.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDDDD")), carListBean.getOntime().length(), carListBean.getOntime().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.tvTimeAndMileage.setText(span);
        viewHolder.tvPrice.setText(carListBean.getPrice());

        viewHolder.btnReservation.setTag(carListBean);
        // The button and the whole row both call resListener with the same CarListBean tag, so a
        // listener that must react differently has to check the view id.
        viewHolder.btnReservation.setOnClickListener(resListener);

        viewHolder.item.setTag(carListBean);
        viewHolder.item.setOnClickListener(resListener);

        // tv_state carries only the car id, not the bean, so cancelListener gets an id from
        // getTag; this method does not set its text.
        viewHolder.tv_state.setTag(carListBean.getId());
        viewHolder.tv_state.setOnClickListener(cancelListener);
        // Only the final row hides bline. The else branch is needed because a recycled holder may
        // have been the last row before.
        if (position == data.size() - 1) {
            viewHolder.bline.setVisibility(View.GONE);
        } else {
            viewHolder.bline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<CarListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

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
        @BindView(R.id.tv_state)
        TextView tv_state;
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
