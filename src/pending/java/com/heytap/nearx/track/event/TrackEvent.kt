/*
 * Builds a tracking event as a JSON bag of attributes and hands it to the record manager. Callers
 * chain add or addProperties to fill the attributes and then call commit. On a worker thread,
 * commit obtains an event time and wraps the type, id, time and serialized attributes into a
 * TrackBean for TrackRecordManager.track.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.oplus.ocs.talvetor.core.ITrackEvent
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.TaskDispatcher
import com.oplus.ocs.talvetor.core.TrackBean
import com.oplus.ocs.talvetor.core.TrackModel
import org.json.JSONObject

open class TrackEvent<T : ITrackEvent>(
    private val eventType: String,
    private val eventId: String
) : ITrackEvent {
    private val attributes: JSONObject = JSONObject()

    override fun commit(context: TrackContext) {
        LogUtil.runOnWorkThread {
            TaskDispatcher.instance.obtainEventTime {
                // The attributes are serialized only here, inside the nested callbacks, so they
                // are captured when the time callback runs rather than when commit is called.
                TrackRecordManager.track(context, TrackBean(eventType, eventId, it, LogUtil.toJsonString(attributes)))
            }
        }
    }

    override fun add(key: String, value: Any?): T {
        // Null values are dropped, so any earlier value stored under the same key stays intact.
        if (value != null) {
            attributes.put(key, value)
        }
        return this as T
    }

    override fun addProperties(obj: TrackModel): T {
        TrackParseUtil.instance.fillAnnotatedFields(obj, attributes)
        return this as T
    }
}
