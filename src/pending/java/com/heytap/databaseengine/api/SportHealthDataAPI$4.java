/*
 * Turns one result from the IDataOperateListener stub into a CommonBackBean of the code and list,
 * then passes it with val$callback to SportHealthDataAPI.access$3300. The end time is logged under
 * deleteSportHealthData.
 */
package com.heytap.databaseengine.api;

import com.heytap.databaseengine.callback.IDataOperateListener;
import com.heytap.databaseengine.model.CommonBackBean;
import com.oplus.ocs.talvetor.core.DataCallback;
import com.oplus.ocs.talvetor.core.LogUtil;

import java.util.List;

class SportHealthDataAPI$4 extends IDataOperateListener.Stub {
    DataCallback val$callback;
    SportHealthDataAPI this$0;

    @Override
    public void onResult(int errCoode, List data) {
        SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(errCoode, data));
        // Logging follows the handoff, so the time covers the access$3300 call.
        LogUtil.info("SportHealthDataAPI", "deleteSportHealthData endTime = " + System.currentTimeMillis());
    }
}
