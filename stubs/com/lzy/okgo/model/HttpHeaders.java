// Stand-in for OkGo 3.x (com.lzy.okgo): HttpHeaders, headers added to requests.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        headersMap.put(key, value);
    }

    public synchronized LinkedHashMap<String, String> copy() {
        return new LinkedHashMap<>(headersMap);
    }
}
