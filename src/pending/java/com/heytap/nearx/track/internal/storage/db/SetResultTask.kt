/*
 * Queue task that hands a set of module ids, possibly null, to an optional callback and then calls
 * finish.
 */
package com.heytap.nearx.track.internal.storage.db

import com.oplus.ocs.talvetor.core.TaskQueue

internal class SetResultTask(
    private val callback: ((Set<Long>?) -> Unit)?,
    private val set: HashSet<Long>?,
) : TaskQueue.Task() {
    override fun run() {
        callback?.invoke(set)
        finish()
    }
}
