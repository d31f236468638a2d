/*
 * Shows instalment-plan car listings, one row per CarListBean. Each row has the tag chips, title,
 * picture, ontime and mileage line and price of the other car lists, plus status, down payment,
 * loan amount and instalment terms. Data arrives through setData. One listener, set through
 * setListener, is attached at bind time to both the reservation button and the whole row, each
 * tagged with the row's CarListBean. That listener must be set before rows are bound, because rows
 * bound earlier keep the old one until they are rebound.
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

import java.math.BigDecimal;
import java.util.List;

public class InstallmentAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private List<CarListBean> data;
    private View.OnClickListener resListener;

    public InstallmentAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.installment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // data is non-null here because getItemCount returns 0 until setData supplies a list.
        CarListBean carListBean = data.get(position);
        // A new tag adapter on each bind replaces the chips left over from the car a recycled row
        // showed before. Each chip view must be a TextView for the cast.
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
        // Colours only the three characters of " / " that follow the ontime text. Example: ontime
        // "2020-01" (7 characters) and kilometre 4 give "2020-01 / 4万公里", with indices 7 to 10 in
        // #DDDDDD. getOntime() must not be null, as its length is read.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDDDD")), carListBean.getOntime().length(), carListBean.getOntime().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.tvTimeAndMileage.setText(span);
        viewHolder.tvPrice.setText(carListBean.getPrice());
        viewHolder.btnReservation.setTag(carListBean);
        // The button and the row share one listener and the same bean tag, so the listener must
        // compare view ids to tell a reservation from a row tap.
        viewHolder.btnReservation.setOnClickListener(resListener);
        viewHolder.item.setTag(carListBean);
        viewHolder.item.setOnClickListener(resListener);
        viewHolder.tvState.setText(carListBean.getStatus_name());
        // The down payment and the per-instalment amount are shown as supplied; only the loan is
        // computed in this method.
        viewHolder.tvDownPayment.setText("首付：首付" + carListBean.getDamount() + "万元");
        // The loan is price minus down payment, both taken in 万元, in decimal so no binary tail
        // shows. Price is a String and must parse as a number or bind throws. Example: price "12.5"
        // and damount 3.5 give "9.0".
        viewHolder.tvLoans.setText("贷款：贷款" + new BigDecimal(carListBean.getPrice()).subtract(BigDecimal.valueOf(carListBean.getDamount())) + "万元");
        // Shows mtimes as the number of instalments and mamount as the amount of each one,
        // labelled in 元 rather than 万元.
        viewHolder.tvStages.setText("分期：分" + carListBean.getMtimes() + "期，每期" + carListBean.getMamount() + "元");
        // Only the final row hides bline. The else branch restores it on holders recycled from the
        // last position.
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

    public void setListener(View.OnClickListener resListener) {
        this.resListener = resListener;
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
        TextView tvState;
        @BindView(R.id.tv_down_payment)
        TextView tvDownPayment;
        @BindView(R.id.tv_loans)
        TextView tvLoans;
        @BindView(R.id.tv_stages)
        TextView tvStages;
        @BindView(R.id.bline)
        View bline;
        @BindView(R.id.item)
        View item;
        //分期专区 tag
        @BindView(R.id.flayout)
        TagFlowLayout flayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
