/*
 * Turns the string result of a device status call into a cached device state, a server evaluation
 * status update and a fragment notification. The constructor's integer picks the branch: 0 runs
 * the stop path, 1 runs the start path, and any other value changes nothing. Both paths write a
 * DevicesStatusBean whose device id is the result string. The start path finishes through
 * onStartSuccess only once its status update completes.
 */
package com.heytap.research.sollelor.fragment

import com.heytap.research.sollelor.bean.SollelorEvaluateState
import com.heytap.research.sollelor.bean.DevicesStatusBean
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHomeViewModel
import sollelor.SollelorCacheManager
import wear.callback.StringCallback

class DeviceStatusCallback(
    private val fragment: SollelorHomeFragment,
    private val integer: Int?
) : StringCallback {

    /**
     * Called only as the completion of the "start" update. It does nothing when projectStage is
     * null. Otherwise it passes the current isSevenDayStarted flag on and then clears it, so later
     * starts pass false.
     */
    private fun onStartSuccess(fragment: SollelorHomeFragment, projectId: Int) {
        fragment.projectStage?.let {  projectStage ->
            val viewModel = fragment.getHomeViewModel() as SollelorHomeViewModel
            viewModel.processDeviceData(projectId, projectStage, true, fragment.isSevenDayStarted)
            // It's a one-time event.
            fragment.isSevenDayStarted = false
        }
    }

    override fun onResult(result: String?) {
        // Falls back to 0 when there is no project or no project id.
        val projectId = fragment.project?.projectId ?: 0

        when (integer) {
            0 -> {
                // Reads the device id from the cache before it is overwritten below, so the "stop"
                // update goes out with the device id cached before this call.
                SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState?.deviceId?.let { deviceId ->
                    val viewModel = fragment.getHomeViewModel() as SollelorHomeViewModel
                    viewModel.updateEvaluationStatus(projectId, "stop", deviceId)
                }
                SollelorCacheManager.getInstance().updateDevicesStatus(DevicesStatusBean(true,
                    SollelorEvaluateState(3, 0, 0L, deviceId = result)
                ))
                val state = SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState?.state
                // If the cached device still reports state 1 after the write, the fragment is not
                // told about state 3.
                if (state == 1) return

                fragment.onEvaluationStateChanged(3)
            }
            1 -> {
                SollelorCacheManager.getInstance().updateDevicesStatus(DevicesStatusBean(true,
                    SollelorEvaluateState(2, 0, 0L,
                        deviceId = result)
                ))
                // Unlike the stop branch, the cache is written first, so the "start" update reads
                // the device id after this call's write.
                SollelorCacheManager.getInstance().getUsingDevice()?.sollelorEvaluateState?.deviceId?.let { deviceId ->
                    val viewModel = fragment.getHomeViewModel() as SollelorHomeViewModel
                    viewModel.updateEvaluationStatus(projectId, "start", deviceId) {
                        onStartSuccess(fragment, projectId)
                    }
                }
            }
            else -> {
                "SOLLELOR_EVALUATION_STATUS:$integer"
            }
        }
    }
}
