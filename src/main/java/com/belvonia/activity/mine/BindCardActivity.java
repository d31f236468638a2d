/*
 * Shows the bank card binding list. BindCardAdapter is wrapped in a header and footer adapter so
 * that an add-card button can sit after the cards. Tapping that button opens AddCardActivity with
 * a null second argument.
 */
package com.belvonia.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.adapter.BindCardAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.widget.HeaderAndFooterRecyclerViewAdapter;

/**
 * 类描述：绑定银行卡的页面
 */
public class BindCardActivity extends BaseActivity {

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, BindCardActivity.class));
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HeaderAndFooterRecyclerViewAdapter cardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);
        initBar(this, "银行卡绑定");
        initView();

    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The footer is inflated against the RecyclerView without attaching it, so its layout
        // params suit the list while the adapter decides where it appears.
        View view = LayoutInflater.from(this).inflate(R.layout.bind_btn, recyclerView, false);
        view.findViewById(R.id.btn_add_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCardActivity.openActivity(BindCardActivity.this, null);
            }
        });
        // The footer is added before the adapter is attached, so the first layout already contains
        // the button.
        cardAdapter = new HeaderAndFooterRecyclerViewAdapter(new BindCardAdapter(this));
        cardAdapter.addFooterView(view);
        recyclerView.setAdapter(cardAdapter);
    }
}
