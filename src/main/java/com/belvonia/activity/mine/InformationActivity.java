/*
 * Shows the user's basic profile (phone, nickname and avatar) from the UserInfo passed in, and
 * routes edits. Nickname and address are edited on their own screens, whose answers return through
 * onActivityResult and are written into the held info. The avatar is picked, previewed and
 * uploaded on this screen. changImg runs that upload as a two-step chain: the file upload yields a
 * src value, and a second request sets it as the avatar, with one loading dialog covering both
 * steps.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.BaseData;
import com.belvonia.model.UploadFileData;
import com.belvonia.model.UserInfo;
import com.belvonia.utils.BitmapUtils;
import com.belvonia.utils.GlideUtils;
import com.belvonia.utils.UriTofilePath;
import com.zhihu.matisse.Matisse;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

import okhttp3.Call;

/**
 * 类描述：信息界面
 */
public class InformationActivity extends BaseActivity {
    /**
     * The profile travels as a Serializable extra under "info", which onCreate reads back with
     * getSerializableExtra.
     */
    public static void openActivity(Activity activity, UserInfo user) {
        Intent intent = new Intent(activity, InformationActivity.class);
        intent.putExtra("info", user);
        activity.startActivity(intent);
    }

    @BindView(R.id.user_img)
    CircleImageView userImg;
    /**
     * Placeholder text shown instead of the avatar when no picture exists; initView and a new pick
     * always set it to the opposite visibility of userImg.
     */
    @BindView(R.id.tv_user_img)
    TextView tv_user_img;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_nikename)
    RelativeLayout rlNikename;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_userimg)
    RelativeLayout rlUserimg;
    /**
     * Profile data for the screen. It is null when no extra was passed, in which case initView
     * leaves the views untouched. Nickname and address results are written back into it.
     */
    private UserInfo info;
    /**
     * Request codes for the avatar picker and its permission prompt, matched in onActivityResult
     * and onRequestPermissionsResult.
     */
    private static final int PIC_CODE = 11674;
    private static final int PERMIS_REQUESTCODE = 14128;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        initBar(this, "基本信息");
        // Binding runs before initView, which needs the bound views.
        ButterKnife.bind(this);
        info = (UserInfo) getIntent().getSerializableExtra("info");
        initView();
    }

    private void initView() {
        if (info != null) {
            tvPhone.setText(info.getData().getMobilephone());
            tvNickname.setText(info.getData().getNicname());
            // An empty or missing avatar value shows the placeholder text instead of the image.
            if (!TextUtils.isEmpty(info.getData().getP_pics())) {
                userImg.setVisibility(View.VISIBLE);
                tv_user_img.setVisibility(View.GONE);
                GlideUtils.loadBigImageView(this, info.getData().getP_pics(), userImg);
            } else {
                userImg.setVisibility(View.GONE);
                tv_user_img.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.rl_nikename, R.id.rl_address, R.id.rl_userimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_nikename:
                // The current value is passed on so the edit screen can start from it; the answer
                // arrives in onActivityResult.
                ChangeNicknameActivity.openActivity(this, info.getData().getNicname());
                break;
            case R.id.rl_address:
                AddressActivity.openActivity(this, info.getData().getAddress());
                break;
            case R.id.rl_userimg:
                // With both storage permissions held, the single-image picker opens directly.
                // Otherwise they are requested, and onRequestPermissionsResult opens the picker.
                if (checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    selectPhoto(this, 1, PIC_CODE);
                } else {
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMIS_REQUESTCODE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch matches both the request and the result code, and the nickname screen
        // answers with its own resultCode constant instead of RESULT_OK.
        if (requestCode == ChangeNicknameActivity.requestCode && resultCode == ChangeNicknameActivity.resultCode) {
            String nickname = data.getStringExtra("nickname");
            if (!TextUtils.isEmpty(nickname)) {
                tvNickname.setText(nickname);
                // Writing into info as well means the next nickname edit starts from the new
                // value.
                info.getData().setNicname(nickname);
            }
        } else if (requestCode == AddressActivity.REQUESTCODE && resultCode == AddressActivity.RESULTCODE) {
            // 地址修改结果回调
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                // Only the stored address changes, since no view on this screen shows it.
                info.getData().setAddress(address);
            }
        } else if (requestCode == PIC_CODE && resultCode == Activity.RESULT_OK) {
            // 图片选择结果回调
            List<Uri> pathList = Matisse.obtainResult(data);
            String path = UriTofilePath.getPath(this, pathList.get(0));
            int degree = ImageUtils.getRotateDegree(path);
            // The picked image is rotated upright by its recorded degree and shown at once, before
            // the upload finishes.
            Bitmap bitmap = ImageUtils.rotate(ImageUtils.getBitmap(path), degree, 0, 0);
            userImg.setVisibility(View.VISIBLE);
            tv_user_img.setVisibility(View.GONE);
            userImg.setImageBitmap(bitmap);
            // The compressed file is what gets uploaded.
            File file = BitmapUtils.compressImage(bitmap);
            changImg(file);
        }
    }

    private void changImg(File file) {
        // The dialog stays up across both requests, and each error, empty, rejected or final
        // response path of either request dismisses it.
        DialogUIUtils.showTie(this);
        HttpRequest.updataFile(file, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    UploadFileData uploadFileData = GsonUtils.fromJson(response, UploadFileData.class);
                    if (uploadFileData.isDataOK()) {
                        // Second step: the src returned by the file upload is sent to set the
                        // avatar, and the server's message is then shown.
                        HttpRequest.changImg(uploadFileData.getData().getSrc(), new StringCallback() {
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
                                }
                            }
                        });
                    } else {
                        DialogUIUtils.dismssTie();
                    }
                } else {
                    DialogUIUtils.dismssTie();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The picker reopens only if both storage permissions are now held; they are checked
        // afresh rather than read from grantResults.
        if (requestCode == PERMIS_REQUESTCODE && checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            selectPhoto(this, 1, PIC_CODE);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
