package com.heytap.research.mainhome.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.account.base.IClearCacheProvider
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.cognition.router.provider.ICognitionProvider
import com.heytap.research.collect.router.provider.ICollectProvider
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.compro.router.provider.ICommonProjectProvider
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.lifestyle.router.provider.ILifestyleProvider
import com.heytap.research.sleep.router.provider.ISleepProvider
import com.heytap.research.vascular.router.provider.IVascularProvider
import health.ui.shell.TabRouter
import router.ServiceRouter

/**
 * 清除缓存
 */
@Route(path = "/MainHome/ClearCacheProvider", name = "清除缓存")
class ClearCacheProvider : IClearCacheProvider {
    override fun init(context: Context?) {}
    /**
     * Clears every business module at once rather than one project. Each module gets false, so
     * none of them treats this as the user leaving a project.
     */
    override fun clearCache() {
        LogUtils.logInfo("clearBizMmkvCache")
        ServiceRouter.instance.getService(ISleepProvider::class.java).clearSleepCache(false)
        ServiceRouter.instance.getService(ISollelorProvider::class.java).clearProjectCache(false)
        ServiceRouter.instance.getService(ICollectProvider::class.java).onProjectExit(false)
        ServiceRouter.instance.getService(ICognitionProvider::class.java).setCognitionEnabled(false)
        ServiceRouter.instance.getService(ILifestyleProvider::class.java).notifyExitProject(false)
        ServiceRouter.instance.getService(IVascularProvider::class.java).clearVascularData(false)
        ServiceRouter.instance.getService(ICommonProjectProvider::class.java).setPageVisible(false)
    }

    override fun onClearCache(projectId: Int, isExitProject: Boolean) {
        LogUtils.logInfo("清除项目{$projectId}下的MMKV缓存")
        // Ids of zero or below stop here, before any update record is removed or any module is
        // called.
        if (projectId <= 0) {
            LogUtils.logError("clearProjectMMKV：项目id不存在")
            return
        }
        // The auth update record is dropped only when leaving the project. A plain cache clear
        // keeps it.
        if (isExitProject) {
            ProjectAuthUpdateManager.getInstance().removeProjectUpdateRecord(projectId)
        }
        // Exactly one module is cleared per project. The first matching tab check wins, and a
        // project matching none falls through to the common project provider.
        if (TabRouter.isSleepTab(projectId)) {
            ServiceRouter.instance.getService(ISleepProvider::class.java).clearSleepCache(isExitProject)
        } else if (TabRouter.matchesSollelorTab(projectId)) {
            ServiceRouter.instance.getService(ISollelorProvider::class.java).clearProjectCache(isExitProject)
        } else if (TabRouter.isCollectTab(projectId)) {
            ServiceRouter.instance.getService(ICollectProvider::class.java).onProjectExit(isExitProject)
        } else if (TabRouter.isCognitionTab(projectId)) {
            // The exit flag is passed through as-is, as with every other branch.
            ServiceRouter.instance.getService(ICognitionProvider::class.java).setCognitionEnabled(isExitProject)
        } else if (TabRouter.matchesLifestyleTab(projectId)) {
            ServiceRouter.instance.getService(ILifestyleProvider::class.java).notifyExitProject(isExitProject)
        } else if (TabRouter.isVascularTab(projectId)) {
            ServiceRouter.instance.getService(IVascularProvider::class.java).clearVascularData(isExitProject)
        } else {
            ServiceRouter.instance.getService(ICommonProjectProvider::class.java).setPageVisible(isExitProject)
        }
    }
}
