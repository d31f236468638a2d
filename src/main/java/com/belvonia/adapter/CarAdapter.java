/*
 * Shows a car list in a RecyclerView, or a single placeholder row when the list is empty or null.
 * getItemViewType and getItemCount test the same emptiness. An empty list therefore yields one
 * TYPE_EMPTY row that onCreateViewHolder inflates from list_empty, and otherwise there is one
 * TYPE_DEFAULT row per CarListBean. Each car row shows its tags in a flow layout and passes its
 * bean to the shared resListener through the view tag. setData replaces the list and addData
 * appends to it, and each triggers a full refresh.
 */
package com.belvonia.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.belvonia.R;
import com.belvonia.model.CarListBean;
import com.belvonia.utils.GlideUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends RecyclerView.Adapter {
    private static final int TYPE_EMPTY = 0xA7;//空视图类型 167
    private static final int TYPE_DEFAULT = 0xA9;// 默认类型 169
    /**
     * Starts empty rather than null, so addData works on a fresh adapter. A null passed to setData
     * or the constructor is shown as the empty placeholder.
     */
    private List<CarListBean> list = new ArrayList<>();
    private Activity activity;
    private final LayoutInflater inflater;
    private View.OnClickListener resListener;

    /**
     * One listener serves both the reservation button and the whole row, and it reads the
     * CarListBean from the clicked view's tag. Set it before rows bind, because an already bound
     * row keeps the listener it was given.
     */
    public void setResListener(View.OnClickListener resListener) {
        this.resListener = resListener;
    }

    public CarAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public CarAdapter(Activity activity, List<CarListBean> list) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        if (list != null && !list.isEmpty()) {
            return TYPE_DEFAULT;
        } else {
            return TYPE_EMPTY;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View convertView = inflater.inflate(R.layout.list_empty, parent, false);
            EmptyViewHolder holder = new EmptyViewHolder(convertView);
            return holder;
        } else {
            View convertView = inflater.inflate(R.layout.home_car_item, parent, false);
            ViewHolder holder = new ViewHolder(convertView);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // A new TagAdapter is built on every bind because a recycled holder may now show
            // another car. Its getView inflates one centred carlist_tag_item TextView per tag.
            TagAdapter tagAdapter = new TagAdapter<CarListBean.CarTag>(list.get(position).getTags()) {
                @Override
                public View getView(FlowLayout parent, int position, CarListBean.CarTag tag) {
                    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.carlist_tag_item, parent, false);
                    tv.setText(tag.getName());
                    tv.setGravity(Gravity.CENTER);
                    return tv;
                }
            };
            viewHolder.flayout.setAdapter(tagAdapter);

            CarListBean bean = list.get(position);
            viewHolder.tvTitle.setText(bean.getAllname());
            GlideUtils.loadBigImageView(activity, bean.getPic(), viewHolder.iv);
            // For example, ontime "2018" and kilometre "3.5" give "2018 / 3.5万公里". The span runs
            // from index 4 to 7, which is exactly the " / " separator, and draws it in light grey.
            Spannable span = new SpannableString(bean.getOntime() + " / " + bean.getKilometre() + "万公里");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#DDDDDD")), bean.getOntime().length(), bean.getOntime().length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            viewHolder.tvTimeAndMileage.setText(span);

            viewHolder.tvPrice.setText(bean.getPrice());
            // The divider is hidden only under the last row. Both branches set visibility because
            // a recycled holder keeps whatever its previous position left.
            if (position == list.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }
            // Only the first row gets 15dp of top padding, and other positions reset it to zero
            // for the same recycling reason.
            if (position == 0) {
                viewHolder.itemView.setPadding(0, ConvertUtils.dp2px(15f), 0, 0);
            } else {
                viewHolder.itemView.setPadding(0, 0, 0, 0);
            }
            viewHolder.btnReservation.setTag(bean);
            viewHolder.btnReservation.setOnClickListener(resListener);

            viewHolder.item.setTag(bean);
            viewHolder.item.setOnClickListener(resListener);
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.no_tv.setText("亲，没有找到您想要的车源，看看别的吧~");
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty or null list so the placeholder appears. This must match
        // getItemViewType, or a car row could be bound to an index the list lacks.
        return (list != null && !list.isEmpty()) ? list.size() : 1;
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
        @BindView(R.id.item)
        View item;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.flayout)
        TagFlowLayout flayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setData(List<CarListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(List<CarListBean> list) {
        // Appends into the current list object, which is the same list given to setData or the
        // constructor, so the caller's list grows too.
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.no_iv)
        ImageView noIv;
        @BindView(R.id.no_tv)
        TextView no_tv;
        @BindView(R.id.layout_empty)
        RelativeLayout layoutEmpty;

        EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
