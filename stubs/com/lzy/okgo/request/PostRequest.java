// Stand-in for OkGo 3.x (com.lzy.okgo): PostRequest, a POST with a JSON body, else the params as form or multipart.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        json = jsonObject.toString();
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
        } else if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        } else {
            MultipartBody.Builder multi = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) multi.addFormDataPart(e.getKey(), e.getValue());
            for (Map.Entry<String, File> e : params.fileParamsMap.entrySet()) {
                multi.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = multi.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
