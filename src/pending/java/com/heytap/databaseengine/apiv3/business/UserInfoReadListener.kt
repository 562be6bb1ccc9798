/*
 * Passes results from an ICommonListener callback to the callback registered for task. Failures
 * are passed on by error code only, and successes as a DataSet list.
 */
package com.heytap.databaseengine.apiv3.business

import com.heytap.databaseengine.apiv3.data.DataSet
import com.heytap.databaseengine.callback.ICommonListener
import com.oplus.ocs.talvetor.core.ReadTask

/**
 * 数据读取监听器类
 */
class UserInfoReadListener : ICommonListener.Stub() {
    /**
     * Must be assigned before either callback fires, or lateinit access throws.
     */
    lateinit var task: ReadTask

    override fun onFailure(errCode: Int, errMsg: MutableList<Any?>?) {
        ReadTask.getCallback(task).onFailure(errCode)
    }

    override fun onSuccess(intent: Int, data: MutableList<Any?>?) {
        val callBack = ReadTask.getCallback(task)
        callBack.onSuccess(data as List<DataSet>)
    }
}
