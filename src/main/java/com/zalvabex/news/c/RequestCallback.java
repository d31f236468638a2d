package com.zalvabex.news.c;

/**
 * Result callback of a request, called on the main thread: onSuccess with the result, or
 * onFailure with code and msg when it failed.
 */
public interface RequestCallback<T> {

    void onSuccess(T t);

    void onFailure(String code, String msg);
}
