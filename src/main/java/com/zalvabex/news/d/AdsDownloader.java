/*
 * Downloads an ad's package into the app's download folder, one independent request per call. It
 * picks the file name and folder, shows the start toast directly, and streams the response body
 * into the file on OkHttp's thread. The end toasts are posted to the main thread through
 * NewsRequest.post. The start toast is shown on the calling thread, so download is meant to be
 * called from the main thread.
 */
package com.zalvabex.news.d;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.zalvabex.news.b.NewsRequest;
import com.zalvabex.news.bean.Ads;
import com.zalvabex.news.e.Checks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an ad's package into the app's download folder (external files dir "Download", or
 * the files dir without external storage), with a toast at start and end.
 */
public class AdsDownloader {

    private static AdsDownloader instance;

    public static synchronized AdsDownloader getInstance() {
        if (instance == null) {
            instance = new AdsDownloader();
        }
        return instance;
    }

    /**
     * An empty or null url does nothing, with no toast.
     */
    public void download(Context context, String title, String url, Ads ads) {
        if (Checks.isEmpty(url)) {
            return;
        }
        // The application context is captured instead of the caller's, so the callbacks hold no
        // activity.
        final Context app = context.getApplicationContext();
        HttpUrl httpUrl = HttpUrl.get(url);
        List<String> segments = httpUrl.pathSegments();
        String name = !Checks.isEmpty(title) ? title + ".apk" : segments.get(segments.size() - 1);
        // This is null when external storage is not available; the internal files dir is then
        // used.
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = app.getFilesDir();
        }
        dir.mkdirs();
        // FileOutputStream truncates an existing file, so a second download with the same name
        // replaces the first.
        final File file = new File(dir, name);
        Toast.makeText(app, "开始下载", Toast.LENGTH_SHORT).show();
        NewsRequest.client().newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toast(app, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx answer is closed and reported before the file is opened, so no file is
                // created.
                if (!response.isSuccessful()) {
                    response.close();
                    toast(app, "下载失败");
                    return;
                }
                // try-with-resources closes both streams, and closing the body stream also
                // releases the response.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    toast(app, "下载完成：" + file.getName());
                } catch (IOException e) {
                    // A partly written file is removed, so a broken download leaves nothing
                    // behind.
                    file.delete();
                    toast(app, "下载失败");
                }
            }
        });
    }

    /**
     * The callbacks run on OkHttp threads, and a toast needs the main thread, so it is posted
     * there.
     */
    private void toast(final Context context, final String text) {
        NewsRequest.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
