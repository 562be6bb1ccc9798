// Stand-in for com.zhouyou.http.body.UIProgressResponseCallBack of RxEasyHttp (not on Maven Central).
package com.zhouyou.http.body;

import android.os.Handler;
import android.os.Looper;

/** Upload progress delivered on the main thread. */
public abstract class UIProgressResponseCallBack implements ProgressResponseCallBack {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {
        mainHandler.post(() -> onUIResponseProgress(bytesWritten, contentLength, done));
    }

    public abstract void onUIResponseProgress(long bytesRead, long contentLength, boolean done);
}
