/*
 * Forwards wear device events to the home fragment. A state change updates the watch screen's card
 * tips. Any validity report, whatever its value, requeries project status with true.
 */
package com.heytap.research.sollelor.fragment

import sollelor.SollelorManager
import sollelor.HomeDeviceStatusManager

class HomeViewListener(private val fragment: SollelorHomeFragment) : HomeDeviceStatusManager.WearStatusCallback {

    override fun onStatusChanged(state: Int) {
        fragment.watchScreen?.setEvaluationCardTips(state)
    }

    override fun onWearDeviceValid(isValid: Boolean, serialNumber: String?) {
        SollelorManager.getInstance().queryProjectStatus(true)
    }
}
