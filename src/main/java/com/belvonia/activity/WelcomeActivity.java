/*
 * Runs the splash screen: on create it checks the server for a newer app version, starts and binds
 * the download service, and stores the install channel reported by ShareInstall. The version
 * answer decides the path: a failed request, an answer that is not OK or no newer version leads to
 * initView, which opens MainActivity after two seconds, while a newer version opens an update
 * dialog, forced or optional. Tapping update asks the bound service's binder to download the
 * package, and progress events from EventBus fill the dialog's bar until the dialog is dismissed.
 * With no network a retry dialog loops back into the version check.
 */
package com.belvonia.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;
import com.belvonia.downfile.UpDataApkService;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.AppVersion;
import com.belvonia.model.UpDataProgress;
import com.belvonia.utils.CommUtils;
import com.belvonia.widget.CusDialog;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInstallListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.utils.ToolUtils;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WelcomeActivity extends BaseActivity {
    /**
     * Delay in milliseconds before initView's runnable opens MainActivity.
     */
    private final int SPLASH_DISPLAY_LENGHT = 2000; // 延迟两秒

    @BindView(R.id.ad_img)
    ImageView adImg;
    private ProgressBar progressBar;
    private TextView tv_progress;
    /**
     * Placeholder handler whose handleMessage only defers to super; initView replaces it with a
     * plain Handler before posting the delayed start.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Set only by initView; onDestroy removes it from handler so MainActivity is not opened after
     * this screen is gone.
     */
    private Runnable startMainRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Registered before the version request is sent so download progress events reach
        // UpDataProgress; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        upDataApp();

        final Intent intent = new Intent(this, UpDataApkService.class);
        // Starting the service before binding keeps it running after onDestroy unbinds; the
        // binding supplies downloadBinder through connection once it connects.
        startService(intent);
        bindService(intent, connection, BIND_AUTO_CREATE);

        ShareInstall.getInstance().getInstallParams(new AppGetInstallListener() {
            @Override
            public void onGetInstallFinish(String installParams) {
                try {
                    // A missing channel key gives an empty string from optString, which is still
                    // stored; malformed params are caught below and nothing is stored.
                    JSONObject json = new JSONObject(installParams);
                    String channel = json.optString("channel");
                    SPUtils.getInstance().put("channel", channel);
                    Log.d("ShareInstall", "channel = " + channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpDataProgress(UpDataProgress msg) {
        // Values 0 to 99 only update the bar and text; anything else, for example 100 at the end
        // of a download, also dismisses the update dialog. It expects showDialog to have run so
        // progressBar, tv_progress and dialog are set.
        if (-1 < msg.getProgress() && msg.getProgress() < 100) {
            progressBar.setProgress(msg.getProgress());
            tv_progress.setText(msg.getProgress() + "%");
        } else {
            progressBar.setProgress(msg.getProgress());
            tv_progress.setText(msg.getProgress() + "%");
            dialog.dismiss();
        }
    }


    /**
     * 初始化界面
     **/
    private void initView() {
        handler = new Handler();
        // Each call builds a fresh runnable that opens MainActivity and finishes this activity, so
        // the splash is not left behind it.
        startMainRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intentMain = new Intent();
                intentMain.setClass(WelcomeActivity.this, MainActivity.class);
                startActivity(intentMain);
                finish();
            }
        };
        //加载启动屏
        handler.postDelayed(startMainRunnable, SPLASH_DISPLAY_LENGHT);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending start of MainActivity, releases the service binding and cancels OkHttp
        // requests tagged "updatAPP" before EventBus is unregistered.
        handler.removeCallbacks(startMainRunnable);
        unbindService(connection);
        OkHttpUtils.getInstance().cancelTag("updatAPP");
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void upDataApp() {
        //网络连接后
        if (NetworkUtils.isConnected()) {
            HttpRequest.updataApp(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request does not block startup; the splash simply continues to
                    // MainActivity.
                    initView();
                }

                @Override
                public void onResponse(String response, int id) {
                    AppVersion appVersion = GsonUtils.fromJson(response, AppVersion.class);
                    if (appVersion.isDataOK()) {
                        String appVersionName = AppUtils.getAppVersionName(); //获得当前手机app版本号  例如:"1.2.4"
                        String version = appVersion.getData().getVersion(); // 获得网络上APP的最新版本  例如:"1.2.5"
                        // ".0.0" fills in missing parts, so "1.1" compares as 1.1.0.
                        String[] nativeList = (appVersionName + ".0.0").split("\\."); //本地版本号分割
                        String[] versionList = (version + ".0.0").split("\\."); // 网络版本号分割
                        // Local "2.0" against remote "1.9": major 2 > 1, so startup continues with
                        // no update. Local "1.2.4" against remote "1.2.5" becomes [1,2,4,0,0] and
                        // [1,2,5,0,0]; major and minor tie, so the checks below fall to the patch
                        // part and offer an optional update. Remote "1.3" gives minor 2 < 3 and
                        // forces the update. Every part must parse as an int.
                        if (Integer.parseInt(nativeList[0]) > Integer.parseInt(versionList[0]) || Integer.parseInt(nativeList[0]) == Integer.parseInt(versionList[0])
                                && Integer.parseInt(nativeList[1]) > Integer.parseInt(versionList[1])) {
                            initView();
                        } else {
                            // 比较版本号的大小 当新版本有更新时 更新APP
                            if (Integer.parseInt(nativeList[0]) < Integer.parseInt(versionList[0])
                                    || Integer.parseInt(nativeList[1]) < Integer.parseInt(versionList[1])) {
                                // 执行强制更新操作
                                showDialog(appVersion.getData(), true);
                            } else {
                                // Reached only when major and minor parts are equal, so the patch
                                // part alone decides between an optional update and none; equal
                                // versions start normally.
                                if (Integer.parseInt(nativeList[2]) < Integer.parseInt(versionList[2])) {
                                    // 需要更新apk
                                    showDialog(appVersion.getData(), false);
                                } else {
                                    // 执行不用更新操作
                                    initView();
                                }
                            }
                        }

                    } else {
                        // An answer that fails isDataOK is ignored and startup continues.
                        initView();
                    }
                }

            });
        } else {
            netShowDialog();

        }
    }

    /**
     * Update dialog built by showDialog; UpDataProgress dismisses it when the download reports its
     * end. netShowDialog uses its own local dialog and leaves this field alone.
     */
    private CusDialog dialog;

    private void netShowDialog() {
        View view = View.inflate(this, R.layout.updata_app_hint, null);
        final CusDialog dialog = new CusDialog(this, R.style.dialogui_datepick_tran);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        final TextView btnCopy = (TextView) view.findViewById(R.id.btn_copy);
        TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        // The shared hint layout is reused here: its copy button becomes retry and its cancel
        // button becomes exit.
        tv_hint.setText("请检查网络连接~");
        btnCancel.setText("退出");
        btnCopy.setText("重试");

        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Retry re-runs the whole check, including the connectivity test, so a network
                // that is still down shows a new dialog.
                upDataApp();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(ToolUtils.dip2px(this, 20), 0, ToolUtils.dip2px(this, 20), 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        // Any key while the dialog shows closes it and finishes the activity, the same as the exit
        // button.
        dialog.setDialogOnKeyDownListener(new CusDialog.DialogOnKeyDownListener() {
            @Override
            public void onKeyDownListener(int keyCode, KeyEvent event) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Builds the update dialog from the same layout; isforce hides the cancel button and divider
     * and makes a key press finish the activity instead of continuing startup. It also stores
     * progressBar and tv_progress for UpDataProgress.
     */
    private void showDialog(final AppVersion.DataBean appVersion, final boolean isforce) {
        View view = View.inflate(this, R.layout.updata_app_hint, null);
        dialog = new CusDialog(this, R.style.dialogui_datepick_tran);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        final TextView btnCopy = (TextView) view.findViewById(R.id.btn_copy);
        final TextView hint_c = (TextView) view.findViewById(R.id.hint_c);
        TextView tv_line = (TextView) view.findViewById(R.id.tv_line);
        final TextView tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        final TextView bottom_line = (TextView) view.findViewById(R.id.bottom_line);
        final LinearLayout ll_btn = (LinearLayout) view.findViewById(R.id.ll_btn);
        tv_progress = (TextView) view.findViewById(R.id.tv_progress);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        progressBar = (ProgressBar) view.findViewById(R.id.bar);
        hint_c.setText(appVersion.getRemark());
        if (isforce) {
            btnCancel.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
        }
        CommUtils.deleteFile(appVersion.getPackage_url());
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage read and write permissions must be held before downloading; otherwise
                // they are requested with code 1610 and this tap starts no download.
                if (checkPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    hint_c.setVisibility(View.GONE);
                    ll_btn.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.GONE);
                    tv_hint.setText("请稍后...");
                    progressBar.setVisibility(View.VISIBLE);
                    tv_progress.setVisibility(View.VISIBLE);
                    // Hides the remark, buttons and line so only the hint, bar and percentage
                    // remain, then hands the URL to the service binder, which is set only once the
                    // service connection is up.
                    downloadBinder.startDownload(appVersion.getPackage_url());
                } else {
                    requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1610);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Skipping an optional update continues to MainActivity after the usual delay.
                initView();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(ToolUtils.dip2px(this, 20), 0, ToolUtils.dip2px(this, 20), 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        dialog.setDialogOnKeyDownListener(new CusDialog.DialogOnKeyDownListener() {
            @Override
            public void onKeyDownListener(int keyCode, KeyEvent event) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    // Forced updates cannot be skipped: a key press closes this screen, while an
                    // optional update just continues startup.
                    if (isforce) {
                        finish();
                    } else {
                        initView();
                    }
                }
            }
        });
        dialog.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key press, so back cannot leave the splash screen; the dialogs handle
        // keys through their own listeners.
        return true;
    }

    private void getAd(){

    }

    /**
     * Null until onServiceConnected stores the binder.
     */
    private UpDataApkService.DownloadBinder downloadBinder;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Binder of the service started in onCreate; the update button uses it to start the
            // download.
            downloadBinder = (UpDataApkService.DownloadBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @OnClick(R.id.ad_img)
    public void onViewClicked() {

    }
}
