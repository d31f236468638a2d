/*
 * Shows the page that follows a withdrawal request: openActivity starts it from any activity, and
 * onCreate sets its layout and a titled bar through BaseActivity's initBar.
 */
package com.belvonia.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;

/**
 * 申请提现后的结果页面
 */
public class WithdrawResultActivity extends BaseActivity {
    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawResultActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_withdraw_result);
        initBar(this, "提示");
    }
}
