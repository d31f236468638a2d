/*
 * Shows sections of cars, each a CarsBean with a title, a description and a vertical list of cars
 * drawn by a CarAdapter. One click listener owned by this adapter is handed to every nested
 * CarAdapter. That listener handles reservations and detail openings for all sections in one
 * place, keyed by the id of the tapped view and the CarListBean it carries as its tag.
 */
package com.belvonia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.activity.CarDetailActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.CarListBean;
import com.belvonia.model.CarsBean;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.List;

import okhttp3.Call;

public class HomeAdapter extends RecyclerView.Adapter {
    private final LayoutInflater inflater;
    private Activity activity;
    private List<CarsBean> cars;
    private View.OnClickListener resListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every view routed here must carry a CarListBean tag, as set by the nested adapter;
            // views with any other id fall through and do nothing.
            final CarListBean carListBean = (CarListBean) v.getTag();
            if (v.getId() == R.id.btn_reservation) {
                // The dial prompt appears only when the car has a phone number. Confirming opens
                // the dialer with a tel: URI rather than placing the call.
                if (!TextUtils.isEmpty(carListBean.getPhone())) {
                    DialogUIUtils.showMdAlert(activity, "提示", "是否拨打预约电话？", new DialogUIListener() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + carListBean.getPhone()));
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNegative() {
                        }
                    }).show();
                }
                // subCar is sent on every reservation tap, straight away, whether or not a phone
                // number exists or the dialog is confirmed. Its result and errors are ignored.
                HttpRequest.subCar(carListBean.getId(), new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }

                });

            } else if (v.getId() == R.id.item) {
                CarDetailActivity.openActivity(activity, carListBean.getId(), carListBean.getAllname());
            }
        }
    };

    public HomeAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // cars is non-null while binding, because getItemCount reports 0 until setData supplies a
        // list.
        viewHolder.title.setText(cars.get(position).getTitle());
        viewHolder.tvIntroduce.setText(cars.get(position).getDesc());
        // Each bind builds a new layout manager and CarAdapter for the section's list, so a
        // recycled holder never keeps another section's cars.
        viewHolder.cardRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        CarAdapter adapter = new CarAdapter(activity, cars.get(position).getList());
        adapter.setResListener(resListener);
        viewHolder.cardRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return cars == null ? 0 : cars.size();
    }

    public void setData(List<CarsBean> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.card_recyclerView)
        RecyclerView cardRecyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
