// Stand-in for OkGo 3.x (com.lzy.okgo): entry point holding the okhttp client and common headers.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();
    private final HttpHeaders commonHeaders = new HttpHeaders();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * The application is ignored here, whereas OkGo's init keeps it for later use.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    /** Cancels every queued or running call made with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
