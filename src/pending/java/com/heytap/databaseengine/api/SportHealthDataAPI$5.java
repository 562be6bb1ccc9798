/*
 * Collects a read that may arrive in fragments over the IDataReadResultListener stub. Each piece
 * is merged through DivideReadUtil.packDivideReadData into val$dataList and val$dataArray. Once
 * that call reports true, the list stored under val$tableId is passed to
 * SportHealthDataAPI.access$3300 with the fragment code.
 */
package com.heytap.databaseengine.api;

import android.util.SparseArray;

import com.heytap.databaseengine.callback.IDataReadResultListener;
import com.heytap.databaseengine.model.CommonBackBean;
import com.oplus.ocs.talvetor.core.DataCallback;
import com.oplus.ocs.talvetor.core.DivideReadUtil;
import com.oplus.ocs.talvetor.core.LogUtil;

import java.util.List;

class SportHealthDataAPI$5 extends IDataReadResultListener.Stub {
    List val$dataList;
    SparseArray val$dataArray;
    int val$tableId;
    DataCallback val$callback;
    SportHealthDataAPI this$0;

    @Override
    public void onResult(List result, int errCode, int fragmentCode) {
        // On false the fragment is only logged, with its table and code, and nothing reaches
        // access$3300.
        if (!DivideReadUtil.packDivideReadData(result, errCode, fragmentCode, this.val$dataList, this.val$dataArray)) {
            LogUtil.info("SportHealthDataAPI", "packDivideReadData READ_PART_OVER table:" + this.val$tableId + " errorCode:" + errCode);
            return;
        }
        if (this.val$dataArray.size() > 0) {
            LogUtil.info("SportHealthDataAPI", "readSportHealthData table: " + this.val$tableId + " allData.get size: " + ((List) this.val$dataArray.get(this.val$tableId)).size());
            // The incoming errCode is replaced by 0 here, whatever value arrived.
            SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(0, this.val$dataArray.get(this.val$tableId), fragmentCode));
        } else {
            LogUtil.info("SportHealthDataAPI", "allData is empty table:" + this.val$tableId + " errorCode:" + errCode);
            // An empty array is reported as fixed code 101005 with null data, again without the
            // incoming errCode. The end time below is logged after both branches.
            SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(101005, null, fragmentCode));
        }
        LogUtil.info("SportHealthDataAPI", "readSportHealthData: endTime = " + System.currentTimeMillis());
    }
}
