/*
 * Records one insert outcome for a thread blocked on val$latch. A nonzero code is written into
 * val$results[0]. A zero code instead triggers SportHealthDataAPI.access$3400 with val$option.
 */
package com.heytap.databaseengine.api;

import com.heytap.databaseengine.callback.IDataOperateListener;
import com.heytap.databaseengine.option.DataInsertOption;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class SportHealthDataAPI$21 extends IDataOperateListener.Stub {
    int[] val$results;
    DataInsertOption val$option;
    Object[] val$resultHolder;
    CountDownLatch val$latch;
    SportHealthDataAPI this$0;

    @Override
    public void onResult(int errCode, List insertResponse) {
        // The code and the response are left for the thread waiting on the latch
        if (errCode != 0) {
            this.val$results[0] = errCode;
        } else {
            SportHealthDataAPI.access$3400(this.this$0, this.val$option);
        }
        // The response is stored even on failure. Both writes come before countDown, so the
        // waiting thread sees them once await returns.
        this.val$resultHolder[0] = insertResponse;
        this.val$latch.countDown();
    }
}
