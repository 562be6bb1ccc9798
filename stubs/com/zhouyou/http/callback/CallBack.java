// Stand-in for com.zhouyou.http.callback.CallBack of RxEasyHttp (com.zhouyou:rxeasyhttp, not on Maven Central).
package com.zhouyou.http.callback;

import com.zhouyou.http.exception.ApiException;

/** What a request's subscriber reports: start, parsed data, error, completion. */
public abstract class CallBack<T> {
    public void onStart() {
    }

    public void onCompleted() {
    }

    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);

    /** Names this request (one callback per request): its loading spinner is shown and hidden by this tag. */
    public String getTag() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
