package sollelor

import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.bean.SollelorEvaluateState

/**
 * What SollelorManager's check of the bound watches (checkMultiWatchStatus / queryMultiWatchStatus) reports, step by
 * step, to the screen that asked.
 */
interface MultiDeviceStatusCallback {
    /** The watch in use was unbound; its last assessment state. */
    fun onUsingDeviceRemoved(state: SollelorEvaluateState?)

    /** Another cached watch took the place of the removed one. */
    fun onUsingDeviceSwitched()

    /** No cached watch is in use any more. */
    fun onNoUsingDevice()

    /** The check is done (some watch was bound). */
    fun onCheckFinished()

    /** No watch of the study's models is bound. */
    fun onNoBoundDevice()

    /** The check is done and no watch was bound. */
    fun onEmptyCheckFinished()

    /** The active watch differs from the one in use: the cache is being changed. */
    fun onDevicesChangeStarted()

    /** A cached watch became the one in use. */
    fun onUsingDeviceUpdated(devicesStatus: DevicesStatusBean)

    /** A new OWW221 watch was added to the cache, with its id. */
    fun onNewWatchAdded(deviceId: String)
}
