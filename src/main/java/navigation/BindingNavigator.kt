package navigation

import com.heytap.research.common.bean.ProjectBean
import router.ServiceRouter

/**
 * Opens the device pages (binding, device list) from other modules by route.
 */
object BindingNavigator {

    /**
     * 我的设备: the device list, with no project chosen.
     */
    /** Opens device binding for the project; from tells the page where it was opened from. */
    @JvmStatic
    fun navigateToProject(project: ProjectBean?, from: Int) {
        ServiceRouter.getInstance().build("/Device/AddDeviceActivity").withParcelable("project", project).withInt("from", from).navigation()
    }

    @JvmStatic
    fun openCustomerService() {
        ServiceRouter.getInstance().build("/Device/AddDeviceActivity").navigation()
    }
}
