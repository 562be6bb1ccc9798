/*
 * Works out which research module a tab id belongs to by asking each module's provider for its id
 * and comparing. Providers are resolved from ServiceRouter. The match is then used to fetch the
 * module's home content and to build the bottom navigation bar. Every check resolves its provider
 * again and casts it to the non-null provider type, so nothing is cached between calls. When two
 * providers report the same id, the order of checks in queryTabData and setupBottomTabs decides
 * which module wins.
 */
package health.ui.shell

import android.net.Uri
import com.heytap.research.base.BaseApplication
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.cognition.router.provider.ICognitionProvider
import com.heytap.research.collect.router.provider.ICollectProvider
import com.heytap.research.common.utils.ProjectItemVisibility
import com.heytap.research.compro.router.provider.ICommonProjectProvider
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.lifestyle.router.provider.ILifestyleProvider
import com.heytap.research.mainhome.R as R_mainhome
import com.heytap.research.resource.R as R_lib_res
import com.heytap.research.sleep.router.provider.ISleepProvider
import com.heytap.research.vascular.router.provider.IVascularProvider
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import router.ServiceRouter

object TabRouter {

    /**
     * Whatever each provider's property is called, the value it returns is the id that this object
     * compares with tab ids for that module.
     */
    fun getCognitionTabId(): Int {
        return (ServiceRouter.getInstance().navigation(ICognitionProvider::class.java) as ICognitionProvider).cognitionLevel
    }

    fun getSollelorTabId(): Int {
        return (ServiceRouter.getInstance().navigation(ISollelorProvider::class.java) as ISollelorProvider).getProjectId()
    }

    fun getVascularTabId(): Int {
        return (ServiceRouter.getInstance().navigation(IVascularProvider::class.java) as IVascularProvider).moduleCode
    }

    fun getCollectTabId(): Int {
        return (ServiceRouter.getInstance().navigation(ICollectProvider::class.java) as ICollectProvider).getVersionCode()
    }

    fun getSleepTabId(): Int {
        return (ServiceRouter.getInstance().navigation(ISleepProvider::class.java) as ISleepProvider).getProviderType()
    }

    fun getLifestyleTabId(): Int {
        return (ServiceRouter.getInstance().navigation(ILifestyleProvider::class.java) as ILifestyleProvider).priority
    }

    /**
     * Each of these checks compares tabId with the id returned by one provider.
     */
    fun isVascularTab(tabId: Int): Boolean {
        return getVascularTabId() == tabId
    }

    fun isSleepTab(tabId: Int): Boolean {
        return getSleepTabId() == tabId
    }

    /**
     * isSollelorTab and matchesSollelorTab run the same test, as do isLifestyleTab and
     * matchesLifestyleTab.
     */
    fun isSollelorTab(tabId: Int): Boolean {
        return matchesSollelorTab(tabId)
    }

    fun isCollectTab(tabId: Int): Boolean {
        return getCollectTabId() == tabId
    }

    fun isLifestyleTab(tabId: Int): Boolean {
        return matchesLifestyleTab(tabId)
    }

    fun isCognitionTab(tabId: Int): Boolean {
        return getCognitionTabId() == tabId
    }

    /**
     * True for cognition, sleep or sollelor ids.
     */
    fun isCognitionOrSollelorTab(tabId: Int): Boolean {
        // Short-circuits from left to right, so a cognition match resolves only one provider.
        return isCognitionTab(tabId) || isSleepTab(tabId) || matchesSollelorTab(tabId)
    }

    /**
     * True for every id that is neither cognition nor vascular, including sleep, sollelor, collect
     * and lifestyle.
     */
    fun isOtherTab(tabId: Int): Boolean {
        // Resolves the cognition provider and, only if that does not match, the vascular provider.
        return !isCognitionTab(tabId) && !isVascularTab(tabId)
    }

    fun matchesSollelorTab(tabId: Int): Boolean {
        return getSollelorTabId() == tabId
    }

    fun matchesLifestyleTab(tabId: Int): Boolean {
        return getLifestyleTabId() == tabId
    }

    /**
     * Checks run in the order vascular, sollelor, lifestyle, cognition, sleep, collect, and any
     * other id falls through to the common project provider. Lifestyle and collect receive
     * Uri.EMPTY in place of a null URI, while the other providers receive null unchanged. The
     * returned list is untyped, so callers depend on what each provider puts in it.
     */
    fun queryTabData(tabId: Int, projectUri: Uri?): List<*>? {
        return when {
            isVascularTab(tabId) -> {
                (ServiceRouter.getInstance().navigation(IVascularProvider::class.java) as IVascularProvider).getResearchHomeFragments(projectUri)
            }
            matchesSollelorTab(tabId) -> {
                (ServiceRouter.getInstance().navigation(ISollelorProvider::class.java) as ISollelorProvider).getTabFragments(projectUri)
            }
            matchesLifestyleTab(tabId) -> {
                (ServiceRouter.getInstance().navigation(ILifestyleProvider::class.java) as ILifestyleProvider).queryByUri(projectUri ?: Uri.EMPTY)
            }
            isCognitionTab(tabId) -> {
                (ServiceRouter.getInstance().navigation(ICognitionProvider::class.java) as ICognitionProvider).queryCognitionData(projectUri)
            }
            isSleepTab(tabId) -> {
                (ServiceRouter.getInstance().navigation(ISleepProvider::class.java) as ISleepProvider).getHomeFragments(projectUri)
            }
            isCollectTab(tabId) -> {
                (ServiceRouter.getInstance().navigation(ICollectProvider::class.java) as ICollectProvider).getCollectFragments(projectUri ?: Uri.EMPTY)
            }
            else -> {
                (ServiceRouter.getInstance().navigation(ICommonProjectProvider::class.java) as ICommonProjectProvider).getHomeFragments(projectUri)
            }
        }
    }

    /**
     * Returns null for vascular, sollelor, collect, cognition and sleep ids, so those modules get
     * no builder here. Lifestyle gets home and health items. Every other id gets home, an optional
     * plan item and service.
     */
    fun setupBottomTabs(tabId: Int, navigationView: PageNavigationView): PageNavigationView.MaterialBuilder? {
        return when {
            isVascularTab(tabId) || matchesSollelorTab(tabId) || isCollectTab(tabId) ||
                isCognitionTab(tabId) || isSleepTab(tabId) -> null
            matchesLifestyleTab(tabId) -> {
                // Icon tinting is turned off, and every item is given the same main color from the
                // shared resources.
                navigationView.material().dontTintIcon()
                    .addItem(R_lib_res.drawable.lib_res_unselected_home, R_lib_res.drawable.lib_res_home,
                        StringUtils.getStringResource(R_mainhome.string.mainhome_title_home),
                        BaseApplication.getContext().getColor(R_lib_res.color.lib_res_color_main))
                    .addItem(R_lib_res.drawable.lib_res_unselected_health, R_lib_res.drawable.lib_res_health,
                        StringUtils.getStringResource(R_mainhome.string.mainhome_title_health),
                        BaseApplication.getContext().getColor(R_lib_res.color.lib_res_color_main))
            }
            else -> {
                val tabItems = navigationView.material().dontTintIcon()
                tabItems.addItem(R_lib_res.drawable.lib_res_unselected_home, R_lib_res.drawable.lib_res_home,
                    StringUtils.getStringResource(R_mainhome.string.mainhome_title_home),
                    BaseApplication.getContext().getColor(R_lib_res.color.lib_res_color_main))

                // The plan item is added only when ProjectItemVisibility reports at least one of
                // the three plan keys as visible on the plan page. Otherwise the bar has two
                // items, home and service.
                if (ProjectItemVisibility.isAnyItemVisible("plan_page", arrayOf("sport_plan", "diet_plan", "psychological_plan"))) {
                    tabItems.addItem(R_lib_res.drawable.lib_res_unselected_plan, R_lib_res.drawable.lib_res_plan,
                        StringUtils.getStringResource(R_mainhome.string.mainhome_title_plan),
                        BaseApplication.getContext().getColor(R_lib_res.color.lib_res_color_main))
                }

                tabItems.addItem(R_lib_res.drawable.lib_res_unselected_service, R_lib_res.drawable.lib_res_service,
                    StringUtils.getStringResource(R_mainhome.string.mainhome_title_service),
                    BaseApplication.getContext().getColor(R_lib_res.color.lib_res_color_main))
                // The builder is returned without being built, so the caller can add to it or
                // build it.
                tabItems
            }
        }
    }
}
