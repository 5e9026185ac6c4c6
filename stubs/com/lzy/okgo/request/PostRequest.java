// Stand-in for OkGo 3.x (com.lzy.okgo): PostRequest, a POST with a JSON body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json = "{}";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        json = jsonObject.toString();
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
