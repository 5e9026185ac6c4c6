// Stand-in for OkGo 3.x (com.lzy.okgo): AbsCallback, the request callback (convertResponse off the main thread, the rest on it).
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Runs on the main thread before the answer is delivered. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Runs on the okhttp worker thread; turns the raw answer into T. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
