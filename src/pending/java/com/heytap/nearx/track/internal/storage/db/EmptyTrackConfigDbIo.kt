/*
 * A TrackConfigDbIo that stores nothing. Every query hands its callback null, and every write just
 * invokes its callback if one is given, so callers carry on as if the work had finished. One
 * lazily created instance is shared.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.oplus.ocs.talvetor.core.TrackConfigDbIo

class EmptyTrackConfigDbIo : TrackConfigDbIo {

    override fun queryAllModuleIds(callBack: (Set<Long>?) -> Unit) {
        callBack(null)
    }

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: (() -> Unit)?) {
        callBack?.invoke()
    }

    override fun queryModuleConfig(modelId: Long, callBack: ((ModuleConfig?) -> Unit)?) {
        callBack?.invoke(null)
    }

    override fun insertModuleIdData(idData: ModuleIdData, callBack: (() -> Unit)?) {
        callBack?.invoke()
    }


    companion object {

        val instance by lazy {
            EmptyTrackConfigDbIo()
        }
    }
}
