/*
 * Collects a read that may arrive in fragments over the IDataReadResultListener stub. Each piece
 * is merged into val$dataList and val$allData through DivideReadUtil.packDivideReadData. A
 * CommonBackBean goes to SportHealthDataAPI.access$3300 only once that call reports true.
 */
package com.heytap.databaseengine.api;

import android.util.SparseArray;

import com.heytap.databaseengine.callback.IDataReadResultListener;
import com.heytap.databaseengine.model.CommonBackBean;
import com.oplus.ocs.talvetor.core.DataCallback;
import com.oplus.ocs.talvetor.core.DivideReadUtil;
import com.oplus.ocs.talvetor.core.LogUtil;

import java.util.List;

class SportHealthDataAPI$17 extends IDataReadResultListener.Stub {
    List val$dataList;
    SparseArray val$allData;
    int val$tableId;
    DataCallback val$callback;
    SportHealthDataAPI this$0;

    @Override
    public void onResult(List result, int errCode, int fragmentCode) {
        if (!DivideReadUtil.packDivideReadData(result, errCode, fragmentCode, this.val$dataList, this.val$allData)) {
            // On a false return nothing is passed on for this fragment.
            return;
        }
        if (this.val$allData.size() > 0) {
            LogUtil.debug("SportHealthDataAPI", "readSportHealthData  table: 1004 allData.get size: " + ((List) this.val$allData.get(this.val$tableId)).size());
            // The incoming errCode and fragmentCode travel with the list stored under val$tableId.
            SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(errCode, this.val$allData.get(this.val$tableId), fragmentCode));
            return;
        }
        // With an empty array the incoming errCode is still passed through, but with null data.
        SportHealthDataAPI.access$3300(this.this$0, this.val$callback, new CommonBackBean(errCode, null, fragmentCode));
    }
}
