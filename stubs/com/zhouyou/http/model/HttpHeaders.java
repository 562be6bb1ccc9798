// Stand-in for com.zhouyou.http.model.HttpHeaders of RxEasyHttp (not on Maven Central).
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/** Headers added to every request (ordered). */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }
}
