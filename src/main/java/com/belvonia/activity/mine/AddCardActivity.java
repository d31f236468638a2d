/*
 * Collects a name, an identity number, a bank name, a branch name and a card number, checks them,
 * and submits them through HttpRequest.BindBank. A caller starts it with openActivity and may pass
 * an existing bank record; the fields are then prefilled and the button label changes, turning the
 * screen into an edit form. On a successful reply the screen finishes with RESULTCODE, which the
 * caller receives for request REQCODE.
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
import com.blankj.utilcode.util.RegexUtils;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.belvonia.model.WithdrawData;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import okhttp3.Call;

public class AddCardActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_numn)
    EditText etIdNumn;
    @BindView(R.id.et_card_type_name)
    EditText etCardTypeName;
    @BindView(R.id.et_card_first_type)
    EditText etCardFirstType;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.btn_add_card)
    TextView btnAddCard;

    /**
     * Paired with startActivityForResult in openActivity and setResult after a successful save;
     * the caller must compare against these same constants.
     */
    public static final int REQCODE = 6453;
    public static final int RESULTCODE = 6451;

    public static void openActivity(Activity activity,WithdrawData.DataBean.BankBean bankBean){
        Intent intent=new Intent(activity,AddCardActivity.class);
        // The bank record travels as a Serializable extra under the key bank, which onCreate reads
        // back.
        intent.putExtra("bank",bankBean);
        activity.startActivityForResult(intent,REQCODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
        initBar(this,"添加银行卡");
        WithdrawData.DataBean.BankBean bankBean= (WithdrawData.DataBean.BankBean) getIntent().getSerializableExtra("bank");
        // A null record means add mode: the fields stay empty and the button keeps the label from
        // the layout.
        if(bankBean!=null){
            etName.setText(bankBean.getRealname());
            etIdNumn.setText(bankBean.getIdcard());
            etCardTypeName.setText(bankBean.getBankname());
            etCardFirstType.setText(bankBean.getSubbankname());
            etCardNum.setText(bankBean.getBankno());
            etCardNum.requestFocus();
            btnAddCard.setText("修改");
        }
    }

    @OnClick(R.id.btn_add_card)
    public void onViewClicked() {
        // All five values are trimmed, so input made only of spaces counts as empty.
        String name=etName.getText().toString().trim();
        String id=etIdNumn.getText().toString().trim();
        String typeName=etCardTypeName.getText().toString().trim();
        String firstType=etCardFirstType.getText().toString().trim();
        String cardNum=etCardNum.getText().toString().trim();
        // The checks run in field order and stop at the first failure with a toast, so each tap
        // reports only one problem.
        if(TextUtils.isEmpty(name)){
            DialogUIUtils.showToast("请输入姓名");
            return;
        }
        if(TextUtils.isEmpty(id)){
            DialogUIUtils.showToast("请输入身份证号");
            return;
        }
        // The identity number must match either the 15-character or the 18-character pattern. For
        // example, a 10-digit entry fails both and no request is sent. The card number gets only
        // an emptiness check below.
        if(!RegexUtils.isIDCard15(id) && !RegexUtils.isIDCard18(id)){
            DialogUIUtils.showToast("身份证号码格式不对");
            return;
        }
        if(TextUtils.isEmpty(typeName)){
            DialogUIUtils.showToast("请输入银行名称");
            return;
        }
        if(TextUtils.isEmpty(firstType)){
            DialogUIUtils.showToast("请输入开户行名称");
            return;
        }
        if(TextUtils.isEmpty(cardNum)){
            DialogUIUtils.showToast("请输入银行卡号");
            return;
        }
        // The loading dialog opened here is closed in both callbacks.
        DialogUIUtils.showTie(this);
        HttpRequest.BindBank(name, id, typeName, firstType, cardNum, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                // A network failure shows the exception message and keeps the screen open for
                // another try.
                DialogUIUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if(!TextUtils.isEmpty(response)){
                    // The server message is shown whether or not the bind succeeded; only isDataOK
                    // decides whether the screen closes.
                    BaseData baseData= GsonUtils.fromJson(response,BaseData.class);
                    DialogUIUtils.showToast(baseData.getMsg());
                    if(baseData.isDataOK()){
                        setResult(RESULTCODE);
                        finish();
                    }
                }
            }
        });

    }
}
