/*
 * Lets the user submit identity verification made of a real name, an ID number in 15- or
 * 18-character form, and photos of both sides of the ID card. Tapping a card image sets curr to 1
 * or 2 and opens a single-image picker, requesting storage and camera permissions first when they
 * are not held. The picked image comes back through onActivityResult, where it is rotated upright,
 * previewed, compressed and passed to changImg. changImg uploads it and stores the server's src
 * value in idcard_front or idcard_reverse according to curr. authentication() checks the fields
 * and both stored values, then sends them and closes the screen when the server accepts.
 */
package com.belvonia.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.belvonia.model.UploadFileData;
import com.belvonia.utils.BitmapUtils;
import com.belvonia.utils.GlideUtils;
import com.belvonia.utils.UriTofilePath;
import com.zhihu.matisse.Matisse;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述：身份认证
 */
public class AuthenticationActivity extends BaseActivity {

    /**
     * Starts the screen with the phone number in the "phone" extra, which onCreate shows in
     * tvPhone.
     */
    public static void openActivity(Activity activity, String phone) {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivity(intent);
    }

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_identity_num)
    EditText etIdentityNum;
    @BindView(R.id.iv_identity1)
    ImageView ivIdentity1;
    @BindView(R.id.iv_identity2)
    ImageView ivIdentity2;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    /**
     * Which card side the pending pick is for: 1 means ivIdentity1 and idcard_front, 2 means
     * ivIdentity2 and idcard_reverse. It is set on tap and read again when the picture returns and
     * when the upload answers, so both callbacks follow the last tapped image.
     */
    private int curr;
    /**
     * Request code handed to the picker; onActivityResult handles only results carrying this code.
     */
    private static final int PIC_CODE = 30112;
    /**
     * Request code for the permission prompt; onRequestPermissionsResult reopens the picker only
     * for this code.
     */
    private static final int PERMIS_REQUESTCODE = 30211;
    /**
     * Server src values of the uploaded card sides. Each stays null until an upload for that side
     * succeeds, and authentication refuses to submit while either is empty.
     */
    private String idcard_front;
    private String idcard_reverse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        initBar(this, "身份认证");
        String phone = getIntent().getStringExtra("phone");
        // A missing or empty extra leaves tvPhone with its layout text.
        if (!TextUtils.isEmpty(phone)){
            tvPhone.setText(phone);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through and are ignored.
        if (requestCode == PIC_CODE && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<Uri> pathList = Matisse.obtainResult(data);
            // Only the first returned Uri is used, which matches the one-image pick requested in
            // selectimg.
            String path = UriTofilePath.getPath(this, pathList.get(0));
            // Reads the rotation recorded in the image file and turns the bitmap by that many
            // degrees around (0, 0), so a photo tagged 90 is shown and uploaded upright.
            int degree = ImageUtils.getRotateDegree(path);
            Bitmap bitmap = ImageUtils.rotate(ImageUtils.getBitmap(path), degree, 0, 0);
            // The local bitmap is shown at once; a successful upload later replaces it with the
            // server image loaded through Glide.
            if (curr == 1) {
                ivIdentity1.setImageBitmap(bitmap);
            } else if (curr == 2) {
                ivIdentity2.setImageBitmap(bitmap);
            }
            // The compressed file, not the picked original, is what gets uploaded.
            File file = BitmapUtils.compressImage(bitmap);
            changImg(file);
        }
    }

    private void changImg(File file) {
        // A loading dialog covers the upload, and both callbacks dismiss it.
        DialogUIUtils.showTie(this);
        HttpRequest.updataFile(file, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                if (!TextUtils.isEmpty(response)) {
                    UploadFileData uploadFileData = GsonUtils.fromJson(response, UploadFileData.class);
                    // Only a successful upload fills idcard_front or idcard_reverse. On error or a
                    // rejected upload, the local preview stays but the field keeps its previous
                    // value.
                    if (uploadFileData.isDataOK()) {
                        if (curr == 1) {
                            // getUrl is used only for display, while getSrc is kept and later sent
                            // with the verification request.
                            GlideUtils.loadBigImageView(AuthenticationActivity.this, uploadFileData.getData().getUrl(), ivIdentity1);
                            idcard_front = uploadFileData.getData().getSrc();
                        } else if (curr == 2) {
                            GlideUtils.loadBigImageView(AuthenticationActivity.this, uploadFileData.getData().getUrl(), ivIdentity2);
                            idcard_reverse = uploadFileData.getData().getSrc();
                        }
                    }
                }
            }
        });
    }


    /**
     * The image taps record the side in curr before opening the picker, because the result
     * callbacks read curr to know which side to fill.
     */
    @OnClick({R.id.iv_identity1, R.id.iv_identity2, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_identity1:
                curr = 1;
                selectimg();
                break;
            case R.id.iv_identity2:
                curr = 2;
                selectimg();
                break;
            case R.id.btn_ok:
                authentication();
                break;
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: name present, number
     * present, number in 15- or 18-character format, front uploaded, back uploaded. For example, a
     * 17-digit number fails both format checks and shows the format toast without sending
     * anything.
     */
    private void authentication() {
        String name = etName.getText().toString().trim();
        String num = etIdentityNum.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            DialogUIUtils.showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(num)) {
            DialogUIUtils.showToast("请输入身份证号码");
            return;
        }
        if (!RegexUtils.isIDCard15(num) && !RegexUtils.isIDCard18(num)) {
            DialogUIUtils.showToast("身份证号码格式不对");
            return;
        }
        if (TextUtils.isEmpty(idcard_front)) {
            DialogUIUtils.showToast("请上传身份证人像面");
            return;
        }
        if (TextUtils.isEmpty(idcard_reverse)) {
            DialogUIUtils.showToast("请上传身份证国徽面");
            return;
        }
        DialogUIUtils.showTie(this);
        // Sends the trimmed name and number with the two stored src values.
        HttpRequest.authentication(name, num, idcard_front, idcard_reverse, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    DialogUIUtils.dismssTie();
                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                    DialogUIUtils.showToast(baseData.getMsg());
                    // The server message is shown either way, and the screen closes only when the
                    // response reports success.
                    if (baseData.isDataOK()) {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The picker opens directly only when all three permissions pass checkPermissions. Otherwise
     * they are requested, and onRequestPermissionsResult opens the picker.
     */
    private void selectimg() {
        if (checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
            selectPhotoc(this, 1, PIC_CODE);
        } else {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMIS_REQUESTCODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All three permissions are rechecked instead of reading grantResults, so a partial grant
        // leaves the picker closed.
        if (requestCode == PERMIS_REQUESTCODE && checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
            selectPhotoc(this, 1, PIC_CODE);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
