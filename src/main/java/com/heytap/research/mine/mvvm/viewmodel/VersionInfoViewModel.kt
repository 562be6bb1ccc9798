/*
 * Publishes the cached upgrade info to the screen and starts an upgrade from it. loadVersionInfo
 * emits the stored info right away, or null when the upgrade manager's status is below 4. After
 * that, it re-emits the stored info each time the status event fires with a status of 4 or above.
 * setLifecycleOwner must be called before loadVersionInfo. upgradeVersion hands the last emitted
 * value to the manager.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import app.mine.request.AppViewModel
import app.upgrade.UpgradeManager
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.upgrade.model.UpgradeInfo
import storage.SpHelper

class VersionInfoViewModel(application: Application, appViewModel: AppViewModel?) :
        BaseViewModel<AppViewModel>(application, appViewModel) {
    private val versionEvent = SingleLiveEvent<UpgradeInfo?>()
    private var lifecycleOwner: LifecycleOwner? = null

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun getVersionEvent(): SingleLiveEvent<UpgradeInfo?> {
        return versionEvent
    }

    fun loadVersionInfo() {
        var upgradeInfo: UpgradeInfo? = null
        // the cached version info is only used once the upgrade status has reached 4
        if (UpgradeManager.getInstance().status >= 4) {
            upgradeInfo = SpHelper.getObject("version_info", UpgradeInfo::class.java)
        }
        versionEvent.value = upgradeInfo
        // Status events below 4 are ignored, so versionEvent keeps its previous value.
        UpgradeManager.getInstance().statusEvent.observe(lifecycleOwner!!) {
            if (UpgradeManager.getInstance().status < 4) {
                return@observe
            }
            val info = SpHelper.getObject("version_info", UpgradeInfo::class.java)
            versionEvent.setValue(info)
        }
    }

    fun upgradeVersion() {
        // Does nothing when no info has been emitted or when null was emitted.
        val versionEventValue = versionEvent.value ?: return
        UpgradeManager.getInstance().startUpgrade(BaseApplication.getInstance().packageName, versionEventValue)
    }
}
