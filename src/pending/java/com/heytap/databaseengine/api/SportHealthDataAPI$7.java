/*
 * Receives the getUserInfo outcome over the ICommonListener stub. Both methods wrap the code and
 * list in a CommonBackBean, pass it with val$callback to SportHealthDataAPI.access$3300, then log
 * the end time.
 */
package com.heytap.databaseengine.api;

import com.heytap.databaseengine.callback.ICommonListener;
import com.heytap.databaseengine.model.CommonBackBean;
import com.oplus.ocs.talvetor.core.DataCallback;
import com.oplus.ocs.talvetor.core.LogUtil;

import java.util.List;

class SportHealthDataAPI$7 extends ICommonListener.Stub {
    DataCallback val$callback;
    SportHealthDataAPI this$0;

    /**
     * Unlike onSuccess, this path also logs the code it received. The bean it builds is the same.
     */
    @Override
    public void onFailure(int errCoode, List data) {
        SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(errCoode, data));
        LogUtil.info("SportHealthDataAPI", "getUserInfo onFailure: errCoode = " + errCoode);
        LogUtil.info("SportHealthDataAPI", "getUserInfo onFailure: endTime = " + System.currentTimeMillis());
    }

    @Override
    public void onSuccess(int errCoode, List data) {
        SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(errCoode, data));
        LogUtil.info("SportHealthDataAPI", "getUserInfo onSuccess: endTime = " + System.currentTimeMillis());
    }
}
