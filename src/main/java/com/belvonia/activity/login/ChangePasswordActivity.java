/*
 * Checks the three inputs in order and stops at the first blank one, then sends all three through
 * HttpRequest.changepsd. Each callback first calls dismssTie to close what showTie opened. On a
 * response the message from BaseData is toasted whether the status is OK or not, and only an OK
 * status closes the screen. A network error just closes the dialog and leaves the form as it was.
 */
package com.belvonia.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import okhttp3.Call;

/**
 * Old, new and repeated password, sent to user/password. The server's message is shown, and the
 * screen closes on success.
 */
public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_re_password)
    EditText etRePassword;
    @BindView(R.id.btn_commit)
    TextView btnCommit;

    public static void openActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ChangePasswordActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        initBar(this, "修改密码");
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Whitespace is trimmed, so a field holding only spaces counts as blank and stops the
        // submit with its toast.
        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String rePassword = etRePassword.getText().toString().trim();
        if (TextUtils.isEmpty(oldPassword)) {
            DialogUIUtils.showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            DialogUIUtils.showToast("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(rePassword)) {
            DialogUIUtils.showToast("请再次输入新密码");
            return;
        }
        // showTie is opened only after every check has passed, so a blank field never leaves it
        // up.
        DialogUIUtils.showTie(this);
        HttpRequest.changepsd(oldPassword, newPassword, rePassword, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // An empty body is ignored: no toast appears and the screen stays open.
                if (!TextUtils.isEmpty(response)) {
                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                    DialogUIUtils.showToast(baseData.getMsg());
                    // The message above is shown before finish, so it is still visible while the
                    // screen closes.
                    if (baseData.isDataOK()) {
                        finish();
                    }
                }
            }
        });
    }
}
