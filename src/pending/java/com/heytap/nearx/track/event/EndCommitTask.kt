/*
 * Records the end of a duration event when invoked: the dispatcher supplies a timestamp, and a
 * record is built from the event's id and name with the JSON text currently held in the shared
 * reference, then tracked for the context.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.oplus.ocs.talvetor.core.DurationTrackEvent
import com.oplus.ocs.talvetor.core.TaskDispatcher
import com.oplus.ocs.talvetor.core.TrackRecord
import kotlin.jvm.internal.Ref

internal class EndCommitTask(private val event: DurationTrackEvent,
                             private val context: TrackContext,
                             private val jsonDataString: Ref.ObjectRef<String>)
    : () -> Unit {

    override fun invoke() {
        TaskDispatcher.executeWithTime { timeStamp ->
            val trackRecord = TrackRecord(
                    event.eventId,
                    event.eventName,
                    timeStamp,
                    jsonDataString.element)
            TrackRecordManager.track(context, trackRecord)
        }
    }

}
