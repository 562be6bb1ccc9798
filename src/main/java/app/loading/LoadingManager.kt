/*
 * Keeps one LoadingManager per tag in a concurrent map, each holding a list of loading events
 * added by callers. hideAll walks that list newest first. An event already showing hides the given
 * view and clears its loading state. An event not yet showing has its runnable passed to
 * ThreadManager's removeMainCallbacks and is flagged destroyed. Either way the event leaves the
 * list.
 */
package app.loading

import android.view.View
import app.activity.ThreadManager
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.view.LoadingProgressView
import java.util.concurrent.ConcurrentHashMap

class LoadingManager private constructor() {

    private val events= mutableListOf<LoadingEvent>()

    fun addEvent(event: LoadingEvent) {
        events.add(event)
    }

    ///加载结束
    fun hideAll(loadingView: LoadingProgressView?)  {
        // Going by index from the end lets removeEvent drop the current element without shifting
        // the ones still to visit.
        for (i in events.indices.reversed()) {
            val loadingEvent: LoadingEvent = events[i]
            synchronized(loadingEvent) {
                if (loadingEvent.isShowing) {
                    loadingView?.run {
                        visibility = View.GONE
                        setLoading(false)
                    }
                } else {
                    ThreadManager.getInstance().removeMainCallbacks(loadingEvent.runnable)
                    loadingEvent.isDestroy = true
                }
                removeEvent(loadingEvent)
            }
        }
    }

    fun findEvent(tag: String): LoadingEvent? {
        // Searching from the end means that, with duplicate tags, the most recently added event
        // wins; null if none matches.
        for (i in events.indices.reversed()) {
            val loadingEvent: LoadingEvent = events[i]
            if (tag == loadingEvent.tag) {
                return loadingEvent
            }
        }
        return null
    }

    fun removeEvent(event: LoadingEvent) {
        events.remove(event)
    }

    companion object {
        private val instances = ConcurrentHashMap<String, LoadingManager>()

        @JvmStatic
        fun get(tag: String): LoadingManager = getOrCreate(tag)

        @JvmStatic
        fun remove(tag: String) = removeLoadingManager(tag)

        @JvmStatic
        fun getOrCreate(tag: String): LoadingManager {
            // computeIfAbsent creates at most one manager per tag, even when several threads call
            // it.
            return instances.computeIfAbsent(tag) { LoadingManager() }
        }

        @JvmStatic
        fun removeLoadingManager(tag: String) {
            if (instances.remove(tag) != null) {
                LogUtils.logInfoWithTag("LoadingManager", "removeLoadingManager, exit instance=$tag")
            }
        }
    }
}
