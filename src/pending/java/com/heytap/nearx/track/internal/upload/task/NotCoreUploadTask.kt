/*
 * Uploads stored TrackNotCoreBean records for one module through the shared batch upload flow. It
 * adds the UploadConditionChecker result to canUpload, and clears the module's overdue non-core
 * data before the base task ends.
 */
package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.common.OverdueDataHelper
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import com.oplus.ocs.talvetor.core.UploadConditionChecker

class NotCoreUploadTask(moduleId: Long) : BaseUploadTask<TrackNotCoreBean>(moduleId) {
    override val beanClass: Class<TrackNotCoreBean>
        get() = TrackNotCoreBean::class.java

    /**
     * The base endTask runs only from the clearNotCoreData callback.
     */
    override fun endTask() {
        OverdueDataHelper.instance.clearNotCoreData(moduleId) {
            superEndTask()
        }
    }

    private fun superEndTask() {
        super.endTask()
    }

    override fun canUpload(): Boolean {
        return super.canUpload() && UploadConditionChecker.instance.isSatisfied(app)
    }
}
