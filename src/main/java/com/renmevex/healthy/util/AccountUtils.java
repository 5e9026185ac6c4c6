/*
 * Stores the logged-in user as a JSON string under Constants.USERINFO in the default MMKV store
 * and reads it back. Each method catches its own exceptions and returns a fallback.
 */
package com.renmevex.healthy.util;

import com.alibaba.fastjson.JSON;
import com.renmevex.healthy.ui.login.LoginInfoBean;
import com.tencent.mmkv.MMKV;

/**
 * @ClassName: AccountUtils
 * @Description: 账号缓存
 */
public class AccountUtils {

    public static LoginInfoBean getUser() {
        LoginInfoBean user = null;
        try {
            user = JSON.parseObject(MMKV.defaultMMKV().decodeString(Constants.USERINFO), LoginInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    public static int getUserId() {
        int userid = 0;
        try {
            // If getUser returns null, the NullPointerException is caught here and 0 is returned.
            userid = getUser().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userid;
    }


    public static boolean saveUserCache(LoginInfoBean user) {
        boolean success = false;
        try {
            String userJson = JSON.toJSONString(user);
            MMKV.defaultMMKV().encode(Constants.USERINFO, userJson);
            // This is reached only when both serializing and writing finished without throwing.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

}
