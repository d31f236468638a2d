/*
 * Loads pages of lock-screen news and handles taps on them. loadNews reads the paging state from
 * the NetPageIndex singleton and calls NewsRequest. On success, dispatchNews may insert ads from
 * AdsLoader at fixed slots before passing the list to view.a. On failure, view.a receives only the
 * two flags. handleClick reports ad clicks and routes each tap to a detail page, a deep link or a
 * download, depending on the ad's type.
 */
package com.zalvabex.news.d;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zalvabex.news.b.AdsReport;
import com.zalvabex.news.b.NewsRequest;
import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.bean.NetPageIndex;
import com.zalvabex.news.bean.News;
import com.zalvabex.news.c.RequestCallback;
import com.zalvabex.news.e.Checks;
import com.zalvabex.news.ui.LockScreenNewsDetailActivity;
import com.zalvabex.news.ui.LockScreenNewsView;

import java.util.ArrayList;
import java.util.List;

public class NewsPresenter {

    private LockScreenNewsView view;
    /**
     * Activities are started from this context with FLAG_ACTIVITY_NEW_TASK, which Android requires
     * when the context is not an Activity.
     */
    private Context context;

    public NewsPresenter(Context context, LockScreenNewsView view){
        this.context = context;
        this.view = view;
    }

    /**
     * isRefreshOneTime chooses between a refresh and a load-more. Either path ends in one view
     * callback, with the list or with the failure flags.
     */
    public void loadNews(boolean isRefreshOneTime){
        if(isRefreshOneTime){
            // Runs before the reads below, so they see whatever it changes.
            NetPageIndex.getInstance().correctNetPageIndex(context);
        }
        final boolean firstRefresh = NetPageIndex.getInstance().isFirstRefresh();
        String startKey = NetPageIndex.getInstance().getStartKey();
        String newKey = NetPageIndex.getInstance().getNewKey();
        // The first refresh always uses getPage. After that, a refresh uses the refresh counter
        // and a load-more uses the load-more counter.
        int pageIndex = firstRefresh ? NetPageIndex.getInstance().getPage() :
                isRefreshOneTime ? NetPageIndex.getInstance().getPageRefresh() : NetPageIndex.getInstance().getPageLoadmore();
        final int currentPage = pageIndex;
        NewsRequest.loadNews(context, firstRefresh, isRefreshOneTime, pageIndex + "", startKey, newKey, new RequestCallback<ArrayList<News>>() {
            @Override
            public void onSuccess(ArrayList<News> newsList) {
                // The captured page travels with the list so that AdsReport.toNews receives it for
                // each inserted ad.
                dispatchNews(newsList, firstRefresh, isRefreshOneTime,currentPage);
            }

            @Override
            public void onFailure(String code, String msg) {
                view.a(firstRefresh,isRefreshOneTime);
            }
        });
    }

    private void dispatchNews(final ArrayList<News> newsList, final boolean isFirstRefresh,final boolean isRefreshOneTime, final int page){
        // With ads closed, no news, or only one item, the list goes to the view unchanged.
        if(!AdsLoader.getInstance().isOpen() || Checks.isEmpty(newsList) || newsList.size() < 2){
            view.a(newsList,isFirstRefresh,isRefreshOneTime);
            return;
        }
        final int[] adPositions;
        // one ad after the first two news, then one after every further three
        int adCount = (newsList.size() - 2) / 3 + 1;
        adPositions = new int[adCount];
        for(int index = 0; index < adPositions.length;index ++){
            adPositions[index]  =  index == 0 ? 2 : adPositions[index - 1] + 3 + 1;
        }
        // Asks for one ad per slot. The loader may return fewer, which the loop below handles.
        AdsLoader.getInstance().loadAds(context, adPositions.length, new AdsLoader.AdsCallback() {
            @Override
            public void onLoaded(ArrayList<Ads> adsList) {
                if(Checks.isEmpty(adsList)){
                    view.a(newsList,isFirstRefresh,isRefreshOneTime);
                    return;
                }
                for(int index = 0; index < adPositions.length; index ++){
                    int position = adPositions[index];
                    // Compares against the size as it grows. With 8 news items, the lists are 9
                    // and 10 long after the first two inserts, so position 10 still passes and
                    // that ad is appended at the end.
                    if(position <= newsList.size()){
                        // If fewer ads came back than slots, insertion stops at the first slot
                        // without an ad.
                        if(Checks.isOutOfRange(adsList,index)){
                            break;
                        }
                        Ads container = adsList.get(index);
                        News adsNews = AdsReport.toNews(container,page,position);
                        // A null conversion skips this slot and its show report, and the next slot
                        // keeps its precomputed position.
                        if(!Checks.isNull(adsNews)){
                            newsList.add(position,adsNews);
                            // Only ads actually inserted are reported as shown.
                            AdsReport.reportShow(context.getApplicationContext(),container);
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
        // An empty URL opens nothing.
        if(Checks.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context,LockScreenNewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public void openNewsDetail(News news){
        if(Checks.isNull(context) || Checks.isNull(news)){
            return;
        }
        // Empty when Checks.detailUrl finds no URL for this item, in which case nothing opens.
        String url = Checks.detailUrl(context, news);
        if(Checks.isEmpty(url)){
            return;
        }
        Intent intent = new Intent(context,LockScreenNewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    public void handleClick(News news){
        if(Checks.isNull(context) || Checks.isNull(news)){
            return;
        }
        Ads ads = news.getAds();
        if(Checks.isNull(ads)){
            openNewsDetail(news);
            return;
        }
        // Every ad click is reported before dispatch, including types that match no branch below.
        AdsReport.reportClick(context.getApplicationContext(),ads);
        String type = ads.getmType();
        // Type "0" opens the article detail, "2" follows the deep link and "1" starts a download.
        // Any other type only gets the click report.
        if(Checks.equals(type, "0")){
            openNewsDetail(news);
        } else if(Checks.equals(type,"2")){
            openDeepLink(ads.getDeepLink());
        } else if(Checks.equals(type,"1")){
            AdsDownloader.getInstance().download(context,"",ads.getDownLink(),ads);
        }
    }

    /**
     * Returns true only when an activity was started for the link.
     */
    private boolean openDeepLink(String deepLink){
        if(Checks.isNull(context) || Checks.isEmpty(deepLink)){
            return false;
        }
        Uri uri = Uri.parse(deepLink);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // Starts only if some activity matches, and the try catches any failure in startActivity.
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
            // Flags 0 queries all matching activities. An empty result, or a NullPointerException
            // from the lookup, means false.
            List<ResolveInfo> resolves = context.getPackageManager()
                    .queryIntentActivities(intent, 0);
            return !resolves.isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

}
