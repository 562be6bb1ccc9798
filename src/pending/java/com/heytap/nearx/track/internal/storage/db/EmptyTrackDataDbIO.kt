/*
 * Implements TrackDataIOProxy with nothing behind it. Every count-reporting call answers zero,
 * both queries answer null, and insertAccount does nothing. Callbacks run synchronously on the
 * caller's thread, so a caller that passes a callback gets its answer before the call returns.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.oplus.ocs.talvetor.core.TrackBean
import com.oplus.ocs.talvetor.core.TrackDataIOProxy

internal class EmptyTrackDataDbIO : TrackDataIOProxy {
    companion object {
        /**
         * One shared instance, created on first access; lazy's default mode synchronizes that
         * creation across threads.
         */
        val instance by lazy { EmptyTrackDataDbIO() }
    }

    override fun insert(beanList: MutableList<out TrackBean>, function: ((Int) -> Unit)?) {
        function?.invoke(0)
    }

    override fun <T : TrackBean?> query(
        id: Long,
        type: Int,
        clazz: Class<T>,
        callBack: (List<T>?) -> Unit,
    ) {
        callBack(null)
    }

    override fun queryAccounts(type: Int, callBack: (MutableList<TrackAccountData>?) -> Unit) {
        callBack(null)
    }

    override fun deleteByTime(time: Long, function: ((Int) -> Unit)?) {
        function?.invoke(0)
    }

    override fun deleteById(id: Long, function: ((Int) -> Unit)?) {
        function?.invoke(0)
    }

    override fun update(beanList: MutableList<out TrackBean>, function: ((Int) -> Unit)?) {
        function?.invoke(0)
    }

    override fun insertAccount(trackAccountData: TrackAccountData) = Unit

    override fun replace(
        beanList: MutableList<out TrackBean>,
        function: ((Int) -> Unit)?,
    ) {
        function?.invoke(0)
    }
}
