/*
 * Shows one news category as a paged list under a three-column grid of sibling categories. The
 * starting CategoryBean comes from the intent, and getData fetches the current category and page.
 * A page-1 reply replaces the list and later pages are appended. Load-more raises page, a category
 * tap resets it to 1, and tapping a news row opens its page in HtmlActivity.
 */
package com.belvonia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.belvonia.Config;
import com.belvonia.R;
import com.belvonia.adapter.CategoryAdapter;
import com.belvonia.adapter.NewsAdapter;
import com.belvonia.base.BaseActivity;
import com.belvonia.http.HttpRequest;
import com.belvonia.model.CategoryBean;
import com.belvonia.model.NewsListData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.dou361.dialogui.DialogUIUtils;

import okhttp3.Call;

public class NewsListActivity extends BaseActivity {

    @BindView(R.id.category_recyclerView)
    RecyclerView categoryRecyclerView;
    @BindView(R.id.news_recyclerview)
    RecyclerView newsRecyclerview;
    @BindView(R.id.bar_title)
    TextView barTitle;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    private CategoryAdapter categoryAdapter;
    private NewsAdapter newsAdapter;
    private CategoryBean categoryBean;
    private int page = 1;

    /**
     * Only a MainActivity can open this screen. onCreate reads this extra at once for the bar
     * title, so it must be present.
     */
    public static void openActivity(MainActivity context, CategoryBean categoryBean) {
        Intent intent = new Intent(context, NewsListActivity.class);
        intent.putExtra("categoryBean", categoryBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);
        categoryBean = (CategoryBean) getIntent().getSerializableExtra("categoryBean");
        initBar(this, categoryBean.getCatname());

        initView();
        getData();
    }

    private void initView() {
        categoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        categoryAdapter = new CategoryAdapter(this, categoryListener);
        categoryRecyclerView.setAdapter(categoryAdapter);

        newsRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        newsAdapter = new NewsAdapter(this);
        newsRecyclerview.setAdapter(newsAdapter);
        newsAdapter.setOnClickListener(newsOnClicklistener);

        // Pull-to-refresh is off, so paging only moves forward through load-more, and each
        // load-more raises page before calling getData.
        refreshlayout.setEnableRefresh(false);
        refreshlayout.setEnableLoadMore(true);
        refreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancels any OkHttp request still pending under the tag NewsTag, so its callback does not
        // reach this screen's views after it is gone.
        OkHttpUtils.getInstance().cancelTag("NewsTag");
        super.onDestroy();
    }

    private View.OnClickListener categoryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view tag must be a CategoryBean. A new category restarts at page 1 with load-more
            // on, so its first response replaces the list instead of appending to it.
            categoryBean = (CategoryBean) v.getTag();
            barTitle.setText(categoryBean.getCatname());
            page = 1;
            refreshlayout.setNoMoreData(false);
            getData();
        }
    };

    private View.OnClickListener newsOnClicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            // The tag holds the news id, which is appended to Config.newsurl; the page opens with
            // a fixed title.
            HtmlActivity.openHtmlActivity(NewsListActivity.this, Config.newsurl+id,"资讯");
        }
    };

    /**
     * Each call shows a loading dialog that both callbacks dismiss, and both callbacks end the
     * load-more animation so the next pull can fire.
     */
    private void getData() {
        DialogUIUtils.showTie(this);
        HttpRequest.getNewsLists(categoryBean.getCatid(), page, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUIUtils.dismssTie();
                refreshlayout.finishLoadMore();
                // A failed page is asked for again by the next load-more.
                if (page > 1) {
                    // For example, if page 3 fails, page falls back to 2 and the next load-more
                    // asks for 3 again; page 1 is never lowered.
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                DialogUIUtils.dismssTie();
                refreshlayout.finishLoadMore();
                if (!TextUtils.isEmpty(response)) {
                    NewsListData newsListData = GsonUtils.fromJson(response, NewsListData.class);
                    if (newsListData.isDataOK()) {
                        if (newsListData.getData().getList() == null || newsListData.getData().getList().isEmpty()) {
                            // A null or empty list marks no more data, which stops load-more until
                            // a category tap resets it.
                            refreshlayout.setNoMoreData(true);
                        }
                        // The category grid is replaced from every successful reply, not only the
                        // first.
                        categoryAdapter.setData(newsListData.getData().getCategory());
                        if (page==1){
                            newsAdapter.setData(newsListData.getData().getList());
                        }else {
                            newsAdapter.addData(newsListData.getData().getList());
                        }

                    }
                }
            }
        });
    }
}
