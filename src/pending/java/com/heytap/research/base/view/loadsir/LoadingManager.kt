/*
 * Keeps one process-wide list of loading events and settles them all at once. Callers register
 * events with addLoadingEvent, and hideLoading then walks the list. For each event it hides the
 * skeleton view if the event was already shown, or cancels its scheduled show task if not, and
 * removes the event either way.
 */
package com.heytap.research.base.view.loadsir

import android.view.View
import com.heytap.research.base.view.LoadingProgressView
import com.oplus.ocs.talvetor.core.LoadingEvent
import com.oplus.ocs.talvetor.core.TaskScheduler

public class LoadingManager private constructor() {

    companion object {
        @JvmStatic
        public val INSTANCE: LoadingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoadingManager()
        }
    }

    private val loadingList = arrayListOf<LoadingEvent>()

    public fun addLoadingEvent(loadingEvent: LoadingEvent) {
        loadingList.add(loadingEvent)
    }

    public fun hideLoading(skeletonView: LoadingProgressView?) {
        // Walking from the last index down means removing the current event never shifts the
        // entries still to visit, so the list is empty when the loop ends.
        for (index in loadingList.indices.reversed()) {
            val loadingEvent = loadingList[index]
            synchronized(loadingEvent) {
                if (loadingEvent.isShown()) {
                    skeletonView?.apply {
                        visibility = View.GONE
                        setShimmer(false)
                    }
                } else {
                    // The loading view was not shown yet: drop its pending task
                    TaskScheduler.getInstance().remove(loadingEvent.getShowTask())
                    loadingEvent.setCancelled(true)
                }
                removeLoadingEvent(loadingEvent)
            }
        }
    }

    /**
     * Searches newest-first, so with duplicate tags the most recently added event wins; returns
     * null when none matches.
     */
    public fun findLoadingEvent(tag: String): LoadingEvent? {
        for (index in loadingList.indices.reversed()) {
            val it = loadingList[index]
            if (tag == it.getTag()) {
                return it
            }
        }
        return null
    }

    public fun removeLoadingEvent(loadingEvent: LoadingEvent) {
        loadingList.remove(loadingEvent)
    }
}
