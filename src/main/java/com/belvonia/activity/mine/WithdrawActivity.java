package com.belvonia.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.belvonia.R;
import com.belvonia.adapter.WithdrawRecordAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.belvonia.model.WithdrawData;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * 提现
 */

public class WithdrawActivity extends BaseActivity {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    /**
     * Stays null until the first response arrives. apply and the bind-card click both read it, so
     * both need a loaded response.
     */
    private WithdrawData withdrawData;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WithdrawActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        initBar(this, "资产");
        initView();
        getData();
    }

    private void getData() {
        DialogUIUtils.showTie(this);
        HttpRequest.withdraw(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (!TextUtils.isEmpty(response)) {
                    // Kept only when OK, so a response that is not OK leaves the earlier data.
                    WithdrawData data = GsonUtils.fromJson(response, WithdrawData.class);
                    if (data.isDataOK()) {
                        withdrawData = data;
                        initData();
                    }
                }
            }
        });
    }

    private void initData() {
        // The available balance is shown exactly as the server sends it, as a string.
        tvBalance.setText(withdrawData.getData().getAsset().getAvailable());
        // If the record list is null or empty, the record section is hidden. Otherwise a new adapter
        // is built on every reload.
        if (withdrawData.getData().getWithdraw() == null || withdrawData.getData().getWithdraw().isEmpty()) {
            ll_record.setVisibility(View.GONE);
        } else {
            ll_record.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            WithdrawRecordAdapter adapter = new WithdrawRecordAdapter(this, withdrawData.getData().getWithdraw());
            recyclerView.setAdapter(adapter);
        }
    }

    private void initView() {

    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged "WITHDRAW" before teardown.
        OkHttpUtils.getInstance().cancelTag("WITHDRAW");
        super.onDestroy();
    }

    @OnClick({R.id.btn_apply,R.id.rl_bind_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                apply();
                break;
            case R.id.rl_bind_card:
                // Passes the current bank data, or none before the data has loaded, to the add-card
                // screen. Its result comes back through onActivityResult.
                AddCardActivity.openActivity(this,withdrawData == null ? null : withdrawData.getData().getBank());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the add-card screen with a refresh result
        if(requestCode== AddCardActivity.REQCODE && resultCode==AddCardActivity.RESULTCODE){
            getData();
        }
    }

    /**
     * Three checks run in order, and each failure returns without sending a request: there must be
     * some available balance, the input must be a number, and the amount must not exceed the
     * balance. Example: with "100.00" available, an input of "100" passes and "150" shows the
     * over-balance toast.
     */
    private void apply() {
        String money = etNum.getText().toString().trim();
        if (withdrawData == null || Double.parseDouble(withdrawData.getData().getAsset().getAvailable()) <= 0) {
            DialogUIUtils.showToast("没有可提现资产");
            return;
        }
        // Empty input, or a lone decimal point, returns silently, with no toast.
        if (TextUtils.isEmpty(money) || money.equals(".")) {
            return;
        }
        if (Double.parseDouble(withdrawData.getData().getAsset().getAvailable()) < Double.parseDouble(money)) {
            DialogUIUtils.showToast("金额已超过可提现余额");
            return;
        }
        DialogUIUtils.showTie(this);
        HttpRequest.withdrawapply(money, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (!TextUtils.isEmpty(response)) {
                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                    // The server's message is shown whether or not the request succeeded.
                    DialogUIUtils.showToast(baseData.getMsg());
                    if (baseData.isDataOK()) {
                        // On success the input is cleared, and the balance and records are loaded
                        // again.
                        etNum.setText("");
                        getData();
                    }
                }
            }
        });
    }
}
