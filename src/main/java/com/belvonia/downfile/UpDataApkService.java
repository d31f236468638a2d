/*
 * Downloads a package file from a URL and then opens the system installer for it. A bound client
 * calls DownloadBinder.startDownload, and each such call runs download on a new thread of its own.
 * Progress goes out as UpDataProgress events on EventBus. On success, install is posted to the
 * main thread.
 */
package com.belvonia.downfile;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.belvonia.model.UpDataProgress;
import com.belvonia.utils.CommUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app's new package on a background thread, posting UpDataProgress (0..99 while it
 * runs, 100 when done, -1 on failure), then opens the install through CusFileProvider.
 */
public class UpDataApkService extends Service {

    private final DownloadBinder binder = new DownloadBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public class DownloadBinder extends Binder {
        public void startDownload(final String url) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    download(url);
                }
            }).start();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void download(String url) {
        // CommUtils.apkFile gives the target path for this URL; a failed download deletes the
        // file.
        final File file = CommUtils.apkFile(url);
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            long total = body.contentLength();
            long done = 0;
            int last = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Percent done: 2,500,000 of 5,000,000 bytes gives 50. An unknown length
                    // (contentLength -1) keeps the value at 0.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // last starts at -1, so the first percent is always posted; after that only
                    // changes go out. 100 is held back until both streams are closed.
                    if (progress != last && progress < 100) {
                        last = progress;
                        EventBus.getDefault().post(new UpDataProgress(progress));
                    }
                }
            }
        } catch (IOException e) {
            // After a failed request, a non-success HTTP code or a read error, the partial file is
            // removed and -1 is posted. No 100 and no install follow.
            file.delete();
            EventBus.getDefault().post(new UpDataProgress(-1));
            return;
        }
        EventBus.getDefault().post(new UpDataProgress(100));
        handler.post(new Runnable() {
            @Override
            public void run() {
                install(file);
            }
        });
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service context. The read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
