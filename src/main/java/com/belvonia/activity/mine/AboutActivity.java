/*
 * Shows the app version, links to the intro, agreement and privacy pages, and checks the server
 * for a newer version. On creation it registers with EventBus, then starts and binds
 * UpDataApkService and keeps its DownloadBinder. An update check compares the installed and server
 * version strings part by part. When the server is newer it shows a dialog whose confirm button
 * starts the download through the binder. Progress comes back as UpDataProgress events that fill
 * the dialog's bar and close the dialog at the end, and onDestroy undoes the binding and the
 * EventBus registration.
 */
package com.belvonia.activity.mine;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.belvonia.Config;
import com.belvonia.R;
import com.belvonia.activity.HtmlActivity;
import com.belvonia.activity.MainActivity;
import com.belvonia.base.BaseActivity;
import com.belvonia.downfile.UpDataApkService;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.AppVersion;
import com.belvonia.model.UpDataProgress;
import com.belvonia.utils.CommUtils;
import com.belvonia.widget.CusDialog;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.utils.ToolUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.app_versions)
    TextView appVersions;
    @BindView(R.id.rl_updataapp)
    RelativeLayout rlUpdataapp;
    @BindView(R.id.rl_intro)
    RelativeLayout rlIntro;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_clause)
    TextView tvClause;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    /**
     * progressBar, tv_progress and dialog are assigned only in showDialog, and UpDataProgress
     * reads all three.
     */
    private ProgressBar progressBar;
    /**
     * Set when the service connects; the confirm button in the update dialog uses it to start a
     * download.
     */
    private UpDataApkService.DownloadBinder downloadBinder;
    private TextView tv_progress;
    private CusDialog dialog;

    public static void openActivity(MainActivity mContext) {
        mContext.startActivity(new Intent(mContext, AboutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        initBar(this, "关于");
        EventBus.getDefault().register(this);
        appVersions.setText("v" + CommUtils.appVersion(this));
        Intent intent = new Intent(this, UpDataApkService.class);
        // The service is started as well as bound, so unbinding in onDestroy does not by itself
        // end it.
        startService(intent);
        // BIND_AUTO_CREATE creates the service if needed, and the binder arrives later in
        // onServiceConnected, not during this call.
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @OnClick({R.id.rl_updataapp, R.id.rl_intro, R.id.tv_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_updataapp:
                upDataApp();
                break;
            case R.id.rl_intro:
                HtmlActivity.openHtmlActivity(this, Config.about, "简介");
                break;
            case R.id.tv_protocol:
                HtmlActivity.openHtmlActivity(this, Config.AGREEMENT, "用户协议");
                break;
            case R.id.tv_privacy:
                HtmlActivity.openHtmlActivity(this, Config.PRIVACY, "隐私政策");
                break;
        }
    }

    private void upDataApp() {
        // With no network connection the check is skipped without any message.
        if (NetworkUtils.isConnected()) {
            HttpRequest.updataApp(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    DialogUIUtils.showToast(e.getMessage());
                }

                @Override
                public void onResponse(String response, int id) {
                    // A response that does not report success is treated as already being up to
                    // date.
                    AppVersion appVersion = GsonUtils.fromJson(response, AppVersion.class);
                    if (appVersion.isDataOK()) {
                        String app_version = AppUtils.getAppVersionName();
                        String new_version = appVersion.getData().getVersion();
                        // ".0.0" fills in missing parts, so "1.1" compares as 1.1.0.
                        String[] s1 = (app_version + ".0.0").split("\\.");
                        String[] s2 = (new_version + ".0.0").split("\\.");
                        // Trace: installed 1.2.3 against server 1.3 gives s1 = [1,2,3,0,0] and s2
                        // = [1,3,0,0,0]. Neither part of this test holds, so the next branch sees
                        // 2 < 3 and shows a forced update.
                        if (Integer.parseInt(s1[0]) > Integer.parseInt(s2[0]) || Integer.parseInt(s1[0]) == Integer.parseInt(s2[0]) && Integer.parseInt(s1[1]) > Integer.parseInt(s2[1])) {
                            DialogUIUtils.showToast("已经是最新版本了");
                        } else if (Integer.parseInt(s1[0]) < Integer.parseInt(s2[0]) || Integer.parseInt(s1[1]) < Integer.parseInt(s2[1])) {
                            showDialog(appVersion.getData(), true);
                        } else if (Integer.parseInt(s1[2]) < Integer.parseInt(s2[2])) {
                            showDialog(appVersion.getData(), false);
                        } else {
                            DialogUIUtils.showToast("已经是最新版本了");
                        }
                    } else {
                        DialogUIUtils.showToast("已经是最新版本了");
                    }
                }
            });
        }
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on this connection being used only with UpDataApkService, whose
            // binder is a DownloadBinder.
            downloadBinder = (UpDataApkService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataProgress(UpDataProgress upDataProgress) {
        // Values from 0 to 99 update the bar and the percentage label; anything else, such as 100
        // or a negative value, closes the dialog.
        if (-1 < upDataProgress.getProgress() && upDataProgress.getProgress() < 100) {
            progressBar.setProgress(upDataProgress.getProgress());
            tv_progress.setText(upDataProgress.getProgress() + "%");
        } else {
            dialog.dismiss();
        }
    }

    private void showDialog(AppVersion.DataBean dataBean, boolean isForceUpdate) {
        View view = View.inflate(this, R.layout.updata_app_hint, null);
        // Each call builds a new dialog and replaces the field, so progress events go to the most
        // recent dialog.
        dialog = new CusDialog(this, R.style.dialogui_datepick_tran);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView btn_copy = view.findViewById(R.id.btn_copy);
        TextView hint_c = view.findViewById(R.id.hint_c);
        TextView tv_hint = view.findViewById(R.id.tv_hint);
        TextView bottom_line = view.findViewById(R.id.bottom_line);
        LinearLayout ll_btn = view.findViewById(R.id.ll_btn);
        TextView tv_line = view.findViewById(R.id.tv_line);
        TextView btn_cancel = view.findViewById(R.id.btn_cancel);
        tv_progress = view.findViewById(R.id.tv_progress);
        progressBar = view.findViewById(R.id.bar);
        hint_c.setText(dataBean.getRemark());
        if (isForceUpdate) {
            btn_cancel.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
            btn_cancel.setVisibility(View.VISIBLE);
        }
        // Passes the package URL to CommUtils.deleteFile before any download starts.
        CommUtils.deleteFile(dataBean.getPackage_url());
        btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With both storage permissions granted, the dialog swaps its text and buttons for
                // the progress bar and label, then hands the URL to the bound service.
                if (checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    hint_c.setVisibility(View.GONE);
                    ll_btn.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.GONE);
                    tv_hint.setText("请稍后...");
                    progressBar.setVisibility(View.VISIBLE);
                    tv_progress.setVisibility(View.VISIBLE);
                    downloadBinder.startDownload(dataBean.getPackage_url());
                } else {
                    // Without the permissions this only asks for them. onRequestPermissionsResult
                    // here adds nothing beyond super, so this class does not retry the download
                    // after a grant.
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                            , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1610);
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // 20 dp of horizontal padding on the decor view keeps the wrap-content dialog away from
        // the screen edges.
        dialogWindow.getDecorView().setPadding(ToolUtils.dip2px(this, 20), 0, ToolUtils.dip2px(this, 20), 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with bindService and the EventBus registration in onCreate; after this, no
        // progress events reach the views.
        unbindService(connection);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
