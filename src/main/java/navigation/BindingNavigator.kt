package navigation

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
}
