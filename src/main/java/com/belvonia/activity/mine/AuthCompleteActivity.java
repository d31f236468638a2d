/*
 * Shows a read-only summary of a completed identity check, taking the name, identity number and
 * phone from the UserInfo passed to openActivity.
 */
package com.belvonia.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.model.UserInfo;

public class AuthCompleteActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_auth_num)
    TextView tvAuthNum;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    private UserInfo info;

    public static void openActivity(Activity activity, UserInfo userInfo) {
        Intent intent = new Intent(activity, AuthCompleteActivity.class);
        intent.putExtra("info",userInfo);
        // Started without a request code, so nothing is returned to the caller.
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_complete);
        ButterKnife.bind(this);
        initBar(this, "身份认证");
        // The extra must be present and carry data, since initView dereferences info and its data
        // without a null check.
        info= (UserInfo) getIntent().getSerializableExtra("info");
        initView();
    }

    private void initView() {
        // The name field shows the operator value, and the phone field shows the operator phone.
        tv_name.setText(info.getData().getOperator());
        tvAuthNum.setText(info.getData().getIdcard());
        tvPhone.setText(info.getData().getOperator_phone());
    }
}
