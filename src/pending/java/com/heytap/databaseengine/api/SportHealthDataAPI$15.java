package com.heytap.databaseengine.api;

import com.heytap.databaseengine.callback.IDataOperateListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class SportHealthDataAPI$15 extends IDataOperateListener.Stub {
    int[] val$results;
    CountDownLatch val$latch;

    @Override
    public void onResult(int errCode, List insertResponse) {
        // A failing code is left for the thread waiting on the latch
        if (errCode != 0) {
            this.val$results[0] = errCode;
        }
        // Runs on every outcome so the waiter is released; a success leaves results[0] as the
        // waiter set it.
        this.val$latch.countDown();
    }
}
