/*
 * Hooks crash reporting into the tracking SDK. init registers a callback that turns each recorded
 * exception into a preset crash event. It also installs a filter that accepts every crash, and
 * attaches a second filter limited to crashes whose stack text names the tracking SDK package.
 * Reporting through these hooks depends on init having been called.
 */
package app.crash

import app.trackentity.ExceptionEntity
import app.trackkv.KvProperties
import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.a_2
import com.oplus.nearx.track.b_2
import com.oplus.nearx.track.e_2
import com.oplus.nearx.track.internal.utils.PhoneMsgUtil
import com.oplus.nearx.track.internal.utils.TrackParseUtil
import com.oplus.nearx.track.internal.utils.t_2
import org.json.JSONObject

object CrashReporter {

    fun init() {
        a_2.b(CrashRecordCallback())
        val trackApi = TrackApi.w.j()
        // The accept-all filter is set only when TrackApi.w.j() returns an instance and its q() is
        // null, so an existing value is not replaced.
        if (trackApi != null && trackApi.q() == null) {
            trackApi.E(AllCrashFilter())
        }
        e_2.a(com.oplus.nearx.track.internal.common.content.b_2.p.c(), 30388).c(TrackPackageCrashFilter())
    }

    // 将异常信息作为预置崩溃事件上报
    private class CrashRecordCallback : a_2() {
        override fun a(entity: ExceptionEntity): Boolean {
            // The event is sent through the TrackApi instance for the entity's moduleId, with
            // attributes copied from the entity into a new JSONObject by TrackParseUtil.
            TrackApi.w.i(entity.moduleId).also {
                val attribute = JSONObject().apply {
                    TrackParseUtil.b.e(entity, this)
                }
                it.L("\$preset_event", "\$app_crash", attribute)
            }
            t_2.b().b(
                "TrackCrash",
                "recordException----->${entity.exception}"
            )
            return true
        }
    }

    private class AllCrashFilter : b_2 {
        override fun filter(t: Thread?, e: Throwable?): Boolean {
            return true
        }

        override fun getKvProperties(): KvProperties? {
            return null
        }

        override fun getModuleVersion(): String {
            return PhoneMsgUtil.u.y().toString()
        }
    }

    // 仅处理堆栈中包含埋点 SDK 包名的崩溃
    private class TrackPackageCrashFilter : b_2 {
        override fun filter(t: Thread, e: Throwable): Boolean {
            // contains with false is case-sensitive, so only crashes whose t_2.c(e) text names the
            // package exactly pass.
            return t_2.c(e).contains("com.oplus.nearx.track", false)
        }

        override fun getKvProperties(): KvProperties? {
            return null
        }

        override fun getModuleVersion(): String {
            return "3.4.27.1"
        }
    }
}
