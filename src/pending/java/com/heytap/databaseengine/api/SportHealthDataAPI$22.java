/*
 * Receives the querySpaceByPageCode outcome over the ICommonListener stub. Both methods wrap the
 * code and list in a CommonBackBean, pass it with val$callback to SportHealthDataAPI.access$3300,
 * and then log the end time.
 */
package com.heytap.databaseengine.api;

import com.heytap.databaseengine.callback.ICommonListener;
import com.heytap.databaseengine.model.CommonBackBean;
import com.oplus.ocs.talvetor.core.DataCallback;
import com.oplus.ocs.talvetor.core.LogUtil;

import java.util.List;

class SportHealthDataAPI$22 extends ICommonListener.Stub {
    DataCallback val$callback;
    SportHealthDataAPI this$0;

    @Override
    public void onFailure(int errCoode, List data) {
        SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(errCoode, data));
        LogUtil.info("SportHealthDataAPI", "querySpaceByPageCode onFailure: endTime = " + System.currentTimeMillis());
    }

    /**
     * The bean is the same as in onFailure, so nothing but the code received and the log text
     * marks the success path.
     */
    @Override
    public void onSuccess(int errCoode, List data) {
        SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(errCoode, data));
        LogUtil.info("SportHealthDataAPI", "querySpaceByPageCode onSuccess: endTime = " + System.currentTimeMillis());
    }
}
