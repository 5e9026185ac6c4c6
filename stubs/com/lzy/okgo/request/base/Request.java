// Stand-in for OkGo 3.x (com.lzy.okgo): Request, base of GET/POST requests; sends them with okhttp and calls back on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    /** The method, address and body of the okhttp request; headers are added by execute. */
    protected abstract okhttp3.Request.Builder generateRequest();

    private okhttp3.Request build() {
        Headers.Builder headers = new Headers.Builder();
        for (Map.Entry<String, String> e : OkGo.getInstance().getCommonHeaders().copy().entrySet()) {
            headers.addUnsafeNonAscii(e.getKey(), e.getValue());
        }
        return generateRequest().headers(headers.build()).tag(tag).build();
    }

    /** Sends the request; onStart, onSuccess and onError run on the main thread, dropped once the call is cancelled. */
    public void execute(final AbsCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart(this));
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(build());
        } catch (Throwable t) {
            main.post(() -> callback.onError(Response.error(t, null)));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Failures are delivered at once here, while OkGo retries a timed-out call up to
                // its retry count.
                deliver(main, c, callback, Response.error(e, null));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response raw) {
                Response<T> result;
                try {
                    // Any non-2xx answer fails here, whereas OkGo fails only 404 and 5xx answers
                    // and converts the rest.
                    if (!raw.isSuccessful()) throw new HttpException(raw);
                    result = Response.success(callback.convertResponse(raw), raw);
                } catch (Throwable t) {
                    result = Response.error(t, raw);
                } finally {
                    raw.close();
                }
                deliver(main, c, callback, result);
            }
        });
    }

    private static <T> void deliver(Handler main, Call call, AbsCallback<T> callback, Response<T> response) {
        main.post(() -> {
            if (call.isCanceled()) return;
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
        });
    }
}
