// Stand-in for com.zhouyou.http.body.ProgressResponseCallBack of RxEasyHttp (not on Maven Central).
package com.zhouyou.http.body;

/** Upload progress of a request body, reported from the writing thread. */
public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
