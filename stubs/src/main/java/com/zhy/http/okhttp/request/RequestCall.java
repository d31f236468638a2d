// Stand-in for com.zhy.http.okhttp (okhttputils), not the real library.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the request on okhttp3's dispatcher and hands the body (any 2xx) or the failure to the
 * callback on the main thread, with id 0. A call cancelled by tag delivers nothing.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful()) {
                        deliver(call, body.string(), null);
                    } else {
                        deliver(call, null, new IOException("HTTP " + response.code() + " from " + request.url()));
                    }
                } catch (IOException e) {
                    deliver(call, null, e);
                }
            }

            private void deliver(final Call call, final String text, final Exception error) {
                utils.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        if (error != null) {
                            callback.onError(call, error, 0);
                        } else {
                            callback.onResponse(text, 0);
                        }
                    }
                });
            }
        });
    }
}
