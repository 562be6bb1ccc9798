/*
 * Hands one ModuleConfig result, possibly null, to an optional callback as a queue task, then
 * calls finish once the callback returns.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.oplus.ocs.talvetor.core.TaskQueue

internal class ConfigResultTask(
    private val callback: ((ModuleConfig?) -> Unit)?,
    private val config: ModuleConfig?,
) : TaskQueue.Task() {
    override fun run() {
        callback?.invoke(config)
        finish()
    }
}
