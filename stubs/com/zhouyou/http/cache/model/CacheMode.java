// Stand-in for com.zhouyou.http.cache.model.CacheMode of RxEasyHttp (not on Maven Central).
package com.zhouyou.http.cache.model;

/** Cache policy of a request. Only NO_CACHE is used by the app: every request goes to the server. */
public enum CacheMode {
    NO_CACHE
}
