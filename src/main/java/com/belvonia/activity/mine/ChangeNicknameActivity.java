/*
 * Lets the user change their nickname and reports the new one back to the caller. openActivity
 * starts the screen for a result and passes the current nickname, which becomes the input hint.
 * The button checks the entry and either closes at once when nothing changed or sends the entry
 * through change.
 */
package com.belvonia.activity.mine;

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
 * 类描述：修改昵称
 */
public class ChangeNicknameActivity extends BaseActivity {

    /**
     * These codes are public so that a caller such as InformationActivity can match this screen's
     * answer. The answer is sent with resultCode rather than RESULT_OK, so callers compare against
     * this constant.
     */
    public static final int requestCode = 0x1007;
    public static final int resultCode = 0x1006;

    public static void openActivity(Activity activity, String nickname) {
        Intent intent = new Intent(activity, ChangeNicknameActivity.class);
        intent.putExtra("nickname", nickname);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btn_change)
    TextView btnChange;
    /**
     * Current nickname from the caller, used for the hint and to detect an unchanged entry; it is
     * null when no extra was given.
     */
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nickname);
        ButterKnife.bind(this);
        initBar(this, "昵称");
        nickname = getIntent().getStringExtra("nickname");
        edit.setHint(nickname);
    }

    @OnClick(R.id.btn_change)
    public void onViewClicked() {
        // Trimmed before the checks, so an entry of only spaces counts as empty, and " abc " is
        // compared and sent as "abc".
        String nik = edit.getText().toString().trim();
        if (TextUtils.isEmpty(nik)) {
            DialogUIUtils.showToast("请输入昵称");
            return;
        }
        // An entry equal to the current nickname closes the screen without a request and without
        // setting a result, so the caller sees no change.
        if (nik.equals(nickname)) {
            finish();
            return;
        }
        change(nik);

    }

    /**
     * Sends the new nickname, shows the server message, and once the server accepts it returns the
     * nickname that was sent to the caller under the "nickname" key.
     */
    private void change(final String nick) {
        DialogUIUtils.showTie(this);
        HttpRequest.changeNickname(nick, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (!TextUtils.isEmpty(response)) {
                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                    DialogUIUtils.showToast(baseData.getMsg());
                    if (baseData.isDataOK()) {
                        Intent intent = new Intent();
                        intent.putExtra("nickname", nick);
                        setResult(resultCode, intent);
                        finish();
                    }
                }
            }
        });
    }
}
