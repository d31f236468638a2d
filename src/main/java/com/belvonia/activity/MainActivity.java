/*
 * Hosts the app's five-tab home screen and, while the user is not logged in, tries a password-free
 * login through the ShareInstall SDK. initView builds the tabs from three index-aligned arrays.
 * Ads, home-page items and the search screen steer those tabs by index, or hand a filter map to
 * the buy tab's fragment through tochang. onCreate checks the stored token with checkLogin and
 * chains the storage and phone-state permission requests through onRequestPermissionsResult. Once
 * phone state is granted, q_login arms a delayed runnable on mhandler, which onDestroy cancels.
 */
package com.belvonia.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belvonia.R;
import com.belvonia.activity.login.LoginActivity;
import com.belvonia.base.BaseActivity;
import com.belvonia.fragment.BuyCarFragment;
import com.belvonia.fragment.EvaluateFragment;
import com.belvonia.fragment.HomeFragment;
import com.belvonia.fragment.MineFragment;
import com.belvonia.fragment.SellCarFragment;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.AdsBean;
import com.belvonia.model.BaseData;
import com.belvonia.model.LoginData;
import com.belvonia.model.ValuesBean;
import com.belvonia.widget.FragmentTabHost;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AvoidPwdLoginListener;
import com.sh.sdk.shareinstall.listener.PreGetNumberListener;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import java.util.HashMap;

import okhttp3.Call;

public class MainActivity extends BaseActivity {

    private String TAG = MainActivity.class.getSimpleName();

    @BindView(android.R.id.tabhost)
    public FragmentTabHost fragmentTabHost;


    /**
     * Parallel arrays indexed by tab position 0 to 4 hold each tab's fragment class, label and
     * icon. The label is also the tab's tag, which the buy-tab fragment lookups rely on, so
     * reordering one array means reordering all three and the hard-coded indexes 1, 2 and 3 used
     * below.
     */
    private Class fragmentArray[] = {HomeFragment.class, BuyCarFragment.class, SellCarFragment.class, EvaluateFragment.class, MineFragment.class};

    private String[] mTextviewArray = {"首页", "买车", "卖车", "估价", "我的"};

    private int[] mImageViewArray = {R.drawable.tabbar_1, R.drawable.tabbar_2, R.mipmap.tab_center, R.drawable.tabbar_4, R.drawable.tabbar_5};

    /**
     * Label of the last selected tab other than the centre one; onTabChanged leaves it unchanged
     * when the index-2 tab is chosen.
     */
    private String currentTab = mTextviewArray[0];

    /**
     * Cached buy-tab fragment, filled lazily by the lookups below; while it is null, filters are
     * delivered after a 300 ms wait instead of at once.
     */
    public BuyCarFragment fragmentByTag;


    /**
     * tab is one-based and only onNewIntent reads it: 0 or a missing extra leaves the current tab
     * alone, while 2, for example, selects index 1, the buy tab.
     */
    public static void openActivity(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab",tab);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceStance) {
        super.onCreate(savedInstanceStance);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        initView();
        checkLogin();
        // Only one request may be pending at a time, so when 4852 is asked here the phone-state
        // request 4581 follows from its answer in onRequestPermissionsResult.
        if (!checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4852);
        }
        // When storage is already granted no request is pending, so the phone-state request can go
        // out here directly; with phone state already granted, the login attempt starts at once.
        if (checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})) { // 获取设备信息的权限
            q_login();
        } else if (checkPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) { // 没有获取 设备信息的权限, 去申请
            requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE}, 4581);
        }

    }

    /**
     * Holds the delayed login attempt; it stays null until q_login runs, which is why onDestroy
     * checks it.
     */
    private Handler mhandler;
    private Runnable loginRunnable;

    /**
     * Acts only when isLogin() is false: it asks the SDK to prefetch the number, then runs
     * loginRunnable 15000 ms later. The runnable checks login and phone-state permission again,
     * since both can change during the wait. On a token it sends the three values to silogin and
     * stores the returned authkey as "token". Each SDK outcome closes the operator screen, the
     * success path only after silogin answers.
     */
    private void q_login() {
        mhandler = new Handler();
        loginRunnable = new Runnable() {
            @Override
            public void run() {
                if (!isLogin()) { //判断是否登录了
                    if (checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})) {
                        ShareInstall.getInstance().doAvoidPwdLogin(MainActivity.this, new AvoidPwdLoginListener() {
                            @Override
                            public void onGetLoginTokenSuccess(String s, String s1, String s2) {
                                HttpRequest.silogin(s, s1, s2, new StringCallback() {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        ShareInstall.getInstance().closeOperatorActivity();
                                    }

                                    @Override
                                    public void onResponse(String response, int id) {
                                        ShareInstall.getInstance().closeOperatorActivity();
                                        // An empty body changes nothing; a reply whose flag is not
                                        // OK only shows its message as a toast and keeps the
                                        // stored token as it was.
                                        if (!TextUtils.isEmpty(response)) {
                                            LoginData loginData = GsonUtils.fromJson(response, LoginData.class);
                                            if (loginData.isDataOK()) {
                                                SPUtils.getInstance().put("token", loginData.getData().getAuthkey());
                                            } else {
                                                DialogUIUtils.showToast(loginData.getMsg());
                                            }
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onGetLoginTokenFaild(String s, String s1, String s2) {
                                ShareInstall.getInstance().closeOperatorActivity();
                            }

                            @Override
                            public void onOtherWayLogin() {
                                // Posting to mhandler, which q_login created on the main thread,
                                // runs the LoginActivity launch on that thread whichever thread
                                // the SDK calls back on.
                                mhandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoginActivity.openActivity(MainActivity.this);
                                    }
                                });
                                ShareInstall.getInstance().closeOperatorActivity();
                            }
                        });

                    }
                }
            }
        };
        if (!isLogin()) { //判断是否登录了
            ShareInstall.getInstance().preAvoidPwdLogin(new PreGetNumberListener() {
                @Override
                public void onPreGetNumberSuccess(String s) {

                }

                @Override
                public void onPreGetNumberError(String s) {

                }
            });
            mhandler.postDelayed(loginRunnable, 15000);
        }
    }


    /**
     * Asks the server whether the stored token is still valid. A non-OK answer blanks "token" to
     * an empty string, while a network error or an empty body leaves it untouched.
     */
    private void checkLogin() {
        HttpRequest.checklogin(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    BaseData baseData = GsonUtils.fromJson(response, BaseData.class);
                    if (!baseData.isDataOK()) {
                        SPUtils.getInstance().put("token", "");
                    }
                }
            }
        });
    }


    /**
     * Adds one tab per fragmentArray entry, each with an indicator from getTabItemView and its
     * label as tag, shows content in R.id.tab_content, then selects tab 0.
     */
    private void initView() {
        fragmentTabHost.setup(this, getSupportFragmentManager(), R.id.tab_content);

        fragmentTabHost.getTabWidget().setClipChildren(false);

        //得到fragment的个数
        int count = fragmentArray.length;

        for (int i = 0; i < count; i++) {
            //为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = fragmentTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            //将Tab按钮添加进Tab选项卡中
            fragmentTabHost.addTab(tabSpec, fragmentArray[i], null);
            //禁掉Tab的分隔线
            fragmentTabHost.getTabWidget().setDividerDrawable(null);
        }

        // 点击首页
        fragmentTabHost.getTabWidget().getChildTabViewAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (currentTab.equals("首页")) {
                    }
                }
                return false;
            }
        });

        fragmentTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if (tabId.equals(mTextviewArray[2])) { // 卖车
                } else {
                    currentTab = tabId;
                    setTabTitle(tabId);
                }
            }
        });
        //默认选中第一个tab
        fragmentTabHost.setCurrentTab(0);

    }

    @Override
    protected void onDestroy() {
        // Drops a login attempt still waiting out its 15 s delay, so it cannot run against a
        // destroyed activity.
        if (mhandler != null) {
            mhandler.removeCallbacks(loginRunnable);
        }
        super.onDestroy();
    }

    private void setTabTitle(String tabId) {
    }


    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        View view = View.inflate(this, R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_Icon);
        TextView textView = (TextView) view.findViewById(R.id.tab_lable);
        // Index 2 is the centre tab: its icon is hidden and its indicator made unfocusable, and
        // selecting it goes through the separate tab_center view wired to onViewClicked.
        if (index == 2) {
            imageView.setVisibility(View.GONE);
            view.setFocusable(false);
        }
        imageView.setImageResource(mImageViewArray[index]);
        textView.setText(mTextviewArray[index]);

        return view;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent; without it the extra would be read
        // from the intent that first created the activity.
        setIntent(intent);
        int tabIndex = getIntent().getIntExtra("tab", 0);
        if (tabIndex != 0) {
            fragmentTabHost.setCurrentTab(tabIndex-1);
        }
    }

    /**
     * Selects the centre tab, index 2; the binding class wires this method to the tab_center view.
     */
    @OnClick(R.id.tab_center)
    public void onViewClicked() {
        // 卖车
        fragmentTabHost.setCurrentTab(2);

    }


    // 给 fragment 分配事件
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must be a ValuesBean. The buy tab is selected first; unless
            // getName() equals the literal tested below, the bean's key_str and id become a
            // one-entry filter map for BuyCarFragment.tochang.
            ValuesBean valuesBean = (ValuesBean) v.getTag();
            MainActivity.this.fragmentTabHost.setCurrentTab(1);

            if (valuesBean.getName().equals("更多")) {

            } else {
                final HashMap<String, String> param = new HashMap<>();
                param.put(valuesBean.getKey_str(), valuesBean.getId());
                if (fragmentByTag!=null){
                    fragmentByTag.tochang(param);
                }else {
                    // With no cached fragment, the lookup waits 300 ms so the buy tab's fragment
                    // can be attached after setCurrentTab; if the lookup still fails, the
                    // exception is caught and the filter is dropped.
                    MainActivity.this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                fragmentByTag = (BuyCarFragment) getSupportFragmentManager().findFragmentByTag(mTextviewArray[1]);
                                fragmentByTag.tochang(param);
                            } catch (Exception e) {
                            }

                        }
                    }, 300);
                }

            }
        }
    };


    public View.OnClickListener adsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view tag must be an AdsBean. Its jump value picks a car detail screen, a tab by
            // index, or a buy filter; any other value opens jump_val as a web page titled with the
            // ad name.
            AdsBean adsBean = (AdsBean) v.getTag();
            String jumpType = adsBean.getJump();
            switch (jumpType) {
                case "cars":// 车商主页
                    CarDetailActivity.openActivity(MainActivity.this, adsBean.getJump_val(), adsBean.getName());
                    break;
                case "assess": // 估价
                    fragmentTabHost.setCurrentTab(3);
                    break;
                case "buy": // 买车
                    MainActivity.this.fragmentTabHost.setCurrentTab(1);
                    if (!TextUtils.isEmpty(adsBean.getJump_val())) {
                        try {
                            final HashMap<String, String> param = new HashMap<>();
                            String jump_val = adsBean.getJump_val();
                            // jump_val is a query-style string, so "a=1&b=2" becomes {a=1, b=2}. A
                            // piece with no "=" throws ArrayIndexOutOfBoundsException, which the
                            // catch below swallows, so no filter is sent.
                            String[] split = jump_val.split("&");
                            for (String keyvalue :
                                    split) {
                                String[] split1 = keyvalue.split("=");
                                param.put(split1[0], split1[1]);
                            }
                            if (fragmentByTag != null) {
                                fragmentByTag.tochang(param);
                            } else {
                                MainActivity.this.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragmentByTag = (BuyCarFragment) getSupportFragmentManager().findFragmentByTag(mTextviewArray[1]);
                                        fragmentByTag.tochang(param);
                                    }
                                }, 300);
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
                case "sell":// 我要卖车
                    fragmentTabHost.setCurrentTab(2);
                    break;
                case "loan":// 车贷
                    break;
                default:
                    if (!TextUtils.isEmpty(adsBean.getJump_val())) {
                        HtmlActivity.openHtmlActivity(MainActivity.this, adsBean.getJump_val(), adsBean.getName());
                    }
                    break;
            }
        }
    };


    /**
     * Main-thread handler used only for the 300 ms waits before the buy fragment is looked up; it
     * is separate from mhandler, so onDestroy does not cancel these.
     */
    public Handler handler = new Handler();


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from the search screen. The search text becomes the buy filter
        // under key "w". Unlike the click listeners, this looks up the fragment before waiting.
        if (requestCode == HomeFragment.SERACH_REQCODE && resultCode == SearchActivity.RESULT_CODE && data != null) {
            fragmentTabHost.setCurrentTab(1);
            String serachkey = data.getStringExtra("serachkey");
            final HashMap<String, String> param = new HashMap<>();
            param.put("w", serachkey);
            fragmentByTag = (BuyCarFragment) getSupportFragmentManager().findFragmentByTag(mTextviewArray[1]);
            if (fragmentByTag != null) {
                fragmentByTag.tochang(param);
            } else {
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            fragmentByTag = (BuyCarFragment) getSupportFragmentManager().findFragmentByTag(mTextviewArray[1]);
                            fragmentByTag.tochang(param);
                        } catch (Exception e) {
                        }

                    }
                }, 300);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The storage answer (4852) triggers the phone-state request whether or not storage was
     * granted; only a granted phone-state answer (4581) starts q_login.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 4581) { //requestCode就是申请时设置的requestCode
            if (checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})) {
                q_login();
            }
        } else if (requestCode == 4852 && !checkPermissions(new String[]{Manifest.permission.READ_PHONE_STATE})) {
            requestPermission(new String[]{Manifest.permission.READ_PHONE_STATE}, 4581);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
