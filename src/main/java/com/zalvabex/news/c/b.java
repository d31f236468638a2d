package com.zalvabex.news.c;

/**
 * Result callback of a request, called on the main thread: a(T) with the result, or
 * a(code, msg) when it failed.
 */
public interface b<T> {

    void a(T t);

    void a(String code, String msg);
}
