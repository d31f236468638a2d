/*
 * Lets the user enter a new detailed address and sends it with HttpRequest.changeAddress. The
 * caller starts it with openActivity under REQUESTCODE and passes the current address. On success
 * it gets RESULTCODE back, with the new address stored under the key address.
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

public class AddressActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.btn_change)
    TextView btnChange;

    /**
     * Paired with startActivityForResult in openActivity and with setResult after a successful
     * save.
     */
    public static final int REQUESTCODE=64121;
    public static final int RESULTCODE=64131;

    public static void openActivity(Activity activity,String address){
        Intent intent=new Intent(activity,AddressActivity.class);
        intent.putExtra("address",address);
        activity.startActivityForResult(intent,REQUESTCODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initBar(this,"地址");
        String s= getIntent().getStringExtra("address");
        if(!TextUtils.isEmpty(s)){
            // The current address is shown only as a hint, so the field starts empty and must be
            // filled before submitting.
            edit.setHint(s);
        }

    }

    @OnClick(R.id.btn_change)
    public void onViewClicked() {
        // Declared final so the callback can return exactly the text that was sent.
        final String addstr=edit.getText().toString().trim();
        if(TextUtils.isEmpty(addstr)){
            DialogUIUtils.showToast("请输入详细地址");
            return;
        }
        DialogUIUtils.showTie(this);
        HttpRequest.changeAddress(addstr, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error only the loading dialog closes; no message is shown and the
                // screen stays open.
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                // With an empty body or a failed change, no result is set and the screen stays open.
                if(!TextUtils.isEmpty(response)){
                    BaseData baseData=GsonUtils.fromJson(response,BaseData.class);
                    // The server message appears whether or not the change succeeded.
                    DialogUIUtils.showToast(baseData.getMsg());
                    if(baseData.isDataOK()){
                        Intent intent=new Intent();
                        intent.putExtra("address",addstr);
                        setResult(RESULTCODE,intent);
                        finish();
                    }
                }
            }
        });


    }
}
