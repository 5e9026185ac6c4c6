package com.renmevex.healthy;

import android.app.Application;

import com.lzy.okgo.OkGo;
import com.renmevex.healthy.util.utilcode.Utils;
import com.tencent.mmkv.MMKV;

/**
 * Starts the app-wide helpers: the context holder, MMKV storage and the OkGo HTTP client.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils.init must run first: ToastUtils and AppUtils read the application through
        // Utils.getApp, which throws until then.
        Utils.init(this);
        MMKV.initialize(this);
        OkGo.getInstance().init(this);
    }
}
