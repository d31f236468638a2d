package com.zalvabex.news.d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.bean.NetPageIndex;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.e.g;
import com.zalvabex.news.ui.LockScreenNewsDetailActivity;
import com.zalvabex.news.ui.LockScreenNewsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a page of news, mixes ads into it and hands the result to the view. It also sends taps
 * on news and ad items to the matching screen or link.
 */
public class NewsPresenter {

    private LockScreenNewsView view;
    private Context context;

    public NewsPresenter(Context context, LockScreenNewsView view){
        this.context = context;
        this.view = view;
    }

    /**
     * isReveshedOneTime chooses between a refresh and a load-more. Either path ends in one view
     * callback, with the list or with the failure flags.
     */
    public void loadNews(boolean isReveshedOneTime){
        if(isReveshedOneTime){
            NetPageIndex.getInstance().correctNetPageIndex(context);
        }
        final boolean firstRefresh = NetPageIndex.getInstance().isFirstRefresh();
        String startKey = NetPageIndex.getInstance().getStartKey();
        String newKey = NetPageIndex.getInstance().getNewKey();
        // A first refresh always uses getPage, whatever the flag. Only later calls pick the
        // refresh index or the load-more index.
        int pageIndex = firstRefresh ? NetPageIndex.getInstance().getPage() :
                isReveshedOneTime ? NetPageIndex.getInstance().getPageRefresh() : NetPageIndex.getInstance().getPageLoadmore();
        final int currentPage = pageIndex;
        com.zalvabex.news.b.b.a(context, firstRefresh, isReveshedOneTime, pageIndex + "", startKey, newKey, new com.zalvabex.news.c.b<ArrayList<News>>() {
            @Override
            public void a(ArrayList<News> newss) {
                dispatchNews(newss, firstRefresh, isReveshedOneTime,currentPage);
            }

            @Override
            public void a(String code, String msg) {
                view.a(firstRefresh,isReveshedOneTime);
            }
        });
    }

    private void dispatchNews(final ArrayList<News> newsList, final boolean isFirstRefresh,final boolean isRefreshOneTime, final int page){
        // Lists with fewer than two news go to the view unchanged, since the first ad slot is
        // index 2.
        if(!a.a().c() || g.a(newsList) || newsList.size() < 2){
            view.a(newsList,isFirstRefresh,isRefreshOneTime);
            return;
        }
        final int[] adPositions;
        // one ad after the first two news, then one after every further three
        int adCount = (newsList.size() - 2) / 3 + 1;
        // With 8 news, adCount is (8-2)/3+1 = 3 and the slots are 2, 6 and 10. The step is 4
        // because each earlier ad has already pushed the later news down by one.
        adPositions = new int[adCount];
        for(int index = 0; index < adPositions.length;index ++){
            adPositions[index]  =  index == 0 ? 2 : adPositions[index - 1] + 3 + 1;
        }
        a.a().a(context, adPositions.length, new a.a_2() {
            @Override
            public void a(ArrayList<Ads> adses) {
                if(g.a(adses)){
                    view.a(newsList,isFirstRefresh,isRefreshOneTime);
                    return;
                }
                // Ad i goes to slot i. Slots only rise, so the first slot beyond the growing list
                // ends the loop. A slot equal to the size appends at the end.
                for(int index = 0; index < adPositions.length; index ++){
                    int position = adPositions[index];
                    if(position <= newsList.size()){
                        if(g.a(adses,index)){
                            break;
                        }
                        Ads container = adses.get(index);
                        News adsNews = com.zalvabex.news.b.a.a(container,page,position);
                        if(!g.a(adsNews)){
                            newsList.add(position,adsNews);
                            com.zalvabex.news.b.a.a(context.getApplicationContext(),container);
                        }
                    } else {
                        break;
                    }
                }
                view.a(newsList,isFirstRefresh,isRefreshOneTime);
            }
        });
    }

    public void openUrl(String url){
        if(g.a(url)){
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is required because the context may not be an Activity.
        Intent intent = new Intent(context,LockScreenNewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public void openNewsDetail(News news){
        if(g.a((Object) context) || g.a(news)){
            return;
        }
        String url = g.a(context, news);
        if(g.a(url)){
            return;
        }
        Intent intent = new Intent(context,LockScreenNewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public void handleClick(News news){
        if(g.a((Object) context) || g.a(news)){
            return;
        }
        Ads ads = news.getAds();
        if(g.a(ads)){
            openNewsDetail(news);
            return;
        }
        // This runs for every ad tap before the type is checked. Types other than "0", "1" and "2"
        // still reach it but open nothing.
        com.zalvabex.news.b.a.c(context.getApplicationContext(),ads);
        String type = ads.getmType();
        if(g.a(type, "0")){
            openNewsDetail(news);
        } else if(g.a(type,"2")){
            openDeepLink(ads.getDeepLink());
        } else if(g.a(type,"1")){
            b.a().a(context,"",ads.getDownLink(),ads);
        }
    }

    private boolean openDeepLink(String deppLink){
        if(g.a((Object) context) || g.a(deppLink)){
            return false;
        }
        Uri uri = Uri.parse(deppLink);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // Checking for a handler first avoids ActivityNotFoundException. handleClick ignores the
        // boolean result.
        if(canResolve(context,intent)){
            try{
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }catch (Exception e){
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean canResolve(Context context, Intent intent) {
        try {
            List<ResolveInfo> resolves = context.getPackageManager()
                    .queryIntentActivities(intent, 0);
            return !resolves.isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

}
