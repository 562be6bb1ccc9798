package navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.device.router.bean.DeviceBean
import router.ServiceRouter

/**
 * Opens the device pages (binding, device list) from other modules by route.
 */
object BindingNavigator {

    /** Opens device binding for the project; from tells the page where it was opened from. */
    @JvmStatic
    fun navigateToProject(project: ProjectBean?, from: Int) {
        ServiceRouter.getInstance().build("/Device/AddDeviceActivity").withParcelable("project", project).withInt("from", from).navigation()
    }

    /** 我的设备 (Me tab): the user's bound devices, with no project; its add button opens the catalogue. */
    @JvmStatic
    fun openCustomerService() {
        ServiceRouter.getInstance().build("/Device/BindDeviceActivity").withInt("from", 1).navigation()
    }

    /** As navigateToProject (also called start / navigateToBinding). */
    @JvmStatic
    fun navigateToBinding(project: ProjectBean?, from: Int) = navigateToProject(project, from)

    @JvmStatic
    fun start(project: ProjectBean?, from: Int) = navigateToProject(project, from)

    /** As openForResult. */
    @JvmStatic
    fun startForActivity(activity: Activity, requestCode: Int, project: ProjectBean?, from: Int) =
        openForResult(activity, requestCode, project, from)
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

    /**
     * 添加设备 for a project: the device list of the project, from the page given ([from], -1 none).
     */
    @JvmStatic
    fun startBinding(project: ProjectBean?, from: Int) {
        ServiceRouter.getInstance().build("/Device/AddDeviceActivity")
            .withParcelable("project", project)
            .withInt("from", from)
            .navigation()
    }

    /**
     * The connection guide of one device of the project, for a result: [bleDeviceType] is the scan
     * type (2 BP monitor, 1 ECG patch), [source] the guide's "from" (a project message binds the
     * scanned device to the project).
     */
    @JvmStatic
    fun openDevice(activity: Activity, project: ProjectBean?, device: DeviceBean, bleDeviceType: Int, deviceName: String?,
                   source: String?, requestCode: Int) {
        ServiceRouter.getInstance().build("/Device/DeviceGuideActivity")
            .withParcelable("project", project)
            .withParcelable("device", device)
            .withInt("ble_device_type", bleDeviceType)
            .withString("device_name", deviceName)
            .withString("from", source)
            .navigation(activity, requestCode)
    }

    /** The list of devices that the project can bind, for a result. */
    @JvmStatic
    fun openDeviceList(project: ProjectBean?, activity: Activity, requestCode: Int) {
        ServiceRouter.getInstance().build("/Device/AddDeviceActivity")
            .withParcelable("project", project)
            .navigation(activity, requestCode)
    }

    /** Opens device binding for the project and returns its result to the activity. */
    @JvmStatic
    fun openForResult(activity: Activity?, requestCode: Int, project: ProjectBean?, from: Int) {
        ServiceRouter.getInstance().build("/Device/AddDeviceActivity").withParcelable("project", project).withInt("from", from)
            .navigation(activity, requestCode)
    }

    /** As openForResult. */
    @JvmStatic
    fun startForFragment(fragment: Fragment, requestCode: Int, project: ProjectBean?, from: Int) =
        openForResult(fragment, requestCode, project, from)

    /** As openForResult, started from the fragment so that the result returns to it. */
    @JvmStatic
    fun openForResult(fragment: Fragment, requestCode: Int, project: ProjectBean?, from: Int) {
        val postcard = ServiceRouter.getInstance().build("/Device/AddDeviceActivity").withParcelable("project", project).withInt("from", from)
        LogisticsCenter.completion(postcard)
        fragment.startActivityForResult(Intent(fragment.requireContext(), postcard.destination).putExtras(postcard.extras), requestCode)
    }
}
