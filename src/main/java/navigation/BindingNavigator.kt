package navigation

import android.app.Activity
import androidx.fragment.app.Fragment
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

    /** As navigateToProject (also called start / navigateToBinding). */
    @JvmStatic
    fun navigateToBinding(project: ProjectBean?, from: Int) = navigateToProject(project, from)

    @JvmStatic
    fun start(project: ProjectBean?, from: Int) = navigateToProject(project, from)

    /** As openForResult. */
    @JvmStatic
    fun startForActivity(activity: Activity, requestCode: Int, project: ProjectBean?, from: Int) =
        openForResult(activity, requestCode, project, from)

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

    @JvmStatic
    fun openForResult(fragment: Fragment, requestCode: Int, project: ProjectBean?, from: Int) {
        openForResult(fragment.activity, requestCode, project, from)
    }
}
