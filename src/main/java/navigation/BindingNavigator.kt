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
    @JvmStatic
    fun openCustomerService() {
        ServiceRouter.getInstance().build("/Device/AddDeviceActivity").navigation()
    }

    /**
     * Binding a device for sport data, for the given project; from says where the page was opened.
     */
    @JvmStatic
    fun openSport(project: ProjectBean?, from: Int) {
        ServiceRouter.getInstance().build("/Device/BindDeviceActivity")
            .withParcelable("project", project)
            .withInt("from", from)
            .navigation()
    }
}
