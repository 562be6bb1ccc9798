/*
 * Wraps one IDataOperateListener result, with the code and list unchanged, in a CommonBackBean and
 * passes it with val$callback to SportHealthDataAPI.access$3300. Nothing is logged.
 */
package com.heytap.databaseengine.api;

import com.heytap.databaseengine.callback.IDataOperateListener;
import com.heytap.databaseengine.model.CommonBackBean;
import com.oplus.ocs.talvetor.core.DataCallback;

import java.util.List;

class SportHealthDataAPI$24 extends IDataOperateListener.Stub {
    DataCallback val$callback;
    SportHealthDataAPI this$0;

    @Override
    public void onResult(int errCoode, List data) {
        SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(errCoode, data));
    }
}
