/*
 * Records one insert outcome for a thread blocked on val$latch. A nonzero code goes into
 * val$results[0], while a zero code triggers SportHealthDataAPI.access$3400 with val$option. The
 * latch is counted down in both cases.
 */
package com.heytap.databaseengine.api;

import com.heytap.databaseengine.callback.IDataOperateListener;
import com.heytap.databaseengine.option.DataInsertOption;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class SportHealthDataAPI$3 extends IDataOperateListener.Stub {
    int[] val$results;
    DataInsertOption val$option;
    CountDownLatch val$latch;
    SportHealthDataAPI this$0;

    @Override
    public void onResult(int errCode, List insertResponse) {
        // A failing code is left for the thread waiting on the latch
        if (errCode != 0) {
            this.val$results[0] = errCode;
        } else {
            SportHealthDataAPI.access$3400(this.this$0, this.val$option);
        }
        // Counting down last makes the stored code visible to the thread returning from await.
        this.val$latch.countDown();
    }
}
