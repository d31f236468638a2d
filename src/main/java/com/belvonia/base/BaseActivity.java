package com.belvonia.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.belvonia.R;
import com.belvonia.activity.CarDetailActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.libaction.action.Action;
import com.belvonia.libaction.action.SingleCall;
import com.belvonia.model.CarListBean;
import com.belvonia.utils.LoginValid;
import com.belvonia.widget.ActionBar;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import okhttp3.Call;

public class BaseActivity extends AppCompatActivity {

    /**
     * Swipe-to-close of the screen; the splash and main screens turn it off.
     */
    private boolean swipeBackEnable = true;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    /**
     * The layout must already hold the shared title bar (title_bar).
     */
    public void initBar(Activity activity, String title) {
        ActionBar actionBar = new ActionBar(activity);
        actionBar.setBarTitle(title);
    }

    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public boolean isLogin() {
        return new LoginValid(this).check();
    }

    /**
     * True when logged in; otherwise drops any pending action, starts the login and returns false.
     */
    public boolean isLoginOpen() {
        if (isLogin()) {
            return true;
        }
        SingleCall.getInstance().addAction(null);
        new LoginValid(this).doValid();
        return false;
    }

    /**
     * Runs the action now when logged in, else after the login (SingleCall.doCall).
     */
    public void loginGoOn(Activity activity, Action action) {
        SingleCall.getInstance().addAction(action).addValid(new LoginValid(activity)).doCall();
    }

    /**
     * Opens an image picker; the picked image comes back to onActivityResult(requestCode).
     */
    public void selectPhoto(Activity activity, int maxSelectable, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Like selectPhoto, for the screens that also hold the camera permission.
     */
    public void selectPhotoc(Activity activity, int maxSelectable, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * For the car lists: the reservation button offers to dial and records the reservation,
     * the row opens the car detail. Both views carry their CarListBean as tag.
     */
    protected View.OnClickListener resListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final CarListBean carListBean = (CarListBean) v.getTag();
            if (v.getId() == R.id.btn_reservation) {
                if (!TextUtils.isEmpty(carListBean.getPhone())) {
                    DialogUIUtils.showMdAlert(BaseActivity.this, "提示", "是否拨打预约电话？", new DialogUIListener() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + carListBean.getPhone()));
                            startActivity(intent);
                        }

                        @Override
                        public void onNegative() {
                        }
                    }).show();
                }
                HttpRequest.subCar(carListBean.getId(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
            } else if (v.getId() == R.id.item) {
                CarDetailActivity.openActivity(BaseActivity.this, carListBean.getId(), carListBean.getAllname());
            }
        }
    };
}
