// Stand-in for com.zhy.http.okhttp (okhttputils), not the real library.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Receives a request's body as text, or its failure; both on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
