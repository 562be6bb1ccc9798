/*
 * Opens project screens through ServiceRouter: each helper builds a route, attaches the
 * ProjectBean under "project" plus screen-specific extras, and launches it. The plain helpers
 * start the screen without waiting for a reply. The result-returning variants either hand an
 * Activity and request code to navigation or, for fragments, go through startForResult, which
 * builds the Intent itself. The JvmName makes these top-level functions callable from Java as
 * static methods of ProjectRouter.
 */
@file:JvmName("ProjectRouter")

package app.sync

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.ProjectBean
import router.ServiceRouter

// 项目路由跳转

fun navigateToAbout(projectBean: ProjectBean) {
    ServiceRouter.getInstance()
        .build("/MainHome/ProjectAboutActivity")
        .withParcelable("project", projectBean)
        .navigation()
}

/**
 * The "from" extra is an Int here but the String "JoinProject" in navigateToDataAuthFromJoin, so
 * the receiving screen must read it with the matching type. A null projectEntranceUri is still put
 * under "operate_param".
 */
fun navigateToAgreement(projectBean: ProjectBean, from: Int, projectEntranceUri: Uri?) {
    ServiceRouter.getInstance()
        .build("/MainHome/ProjectAgreementActivity")
        .withParcelable("project", projectBean)
        .withParcelable("operate_param", projectEntranceUri)
        .withInt("from", from)
        .navigation()
}

/**
 * Passing the Activity and requestCode to navigation starts the screen for a result, so the reply
 * arrives in that activity's onActivityResult.
 */
fun navigateToDataAuthForResult(context: Activity, projectBean: ProjectBean, requestCode: Int) {
    ServiceRouter.getInstance()
        .build("/MainHome/ProjectDataAuthActivity")
        .withParcelable("project", projectBean)
        .navigation(context, requestCode)
}

fun navigateToDataAuth(projectBean: ProjectBean) {
    ServiceRouter.getInstance()
        .build("/MainHome/ProjectDataAuthActivity")
        .withParcelable("project", projectBean)
        .navigation()
}

/**
 * The boolean under "operate_action" tells the data-authorisation screen whether to open
 * measurement afterwards.
 */
fun navigateToDataAuthFromJoin(projectBean: ProjectBean, needOpenMeasure: Boolean) {
    ServiceRouter.getInstance()
        .build("/MainHome/ProjectDataAuthActivity")
        .withParcelable("project", projectBean)
        .withBoolean("operate_action", needOpenMeasure)
        .withString("from", "JoinProject")
        .navigation()
}

fun navigateToDataAuthFromFragment(fragment: Fragment, projectBean: ProjectBean, requestCode: Int) {
    val postcard = ServiceRouter.getInstance()
        .build("/MainHome/ProjectDataAuthActivity")
        .withParcelable("project", projectBean)
    startForResult(fragment, requestCode, postcard)
}

/**
 * projectAuthBean may be null and is still put under "project_data_auth_status".
 */
fun navigateToInfo(projectBean: ProjectBean, projectAuthBean: ProjectAuthBean?) {
    ServiceRouter.getInstance()
        .build("/MainHome/ProjectInfoActivity")
        .withParcelable("project" , projectBean)
        .withParcelable("project_data_auth_status", projectAuthBean)
        .navigation()
}

/**
 * After data authorisation in the join flow (operate_action), the enrolment tasks follow.
 */
fun onProjectOperated(projectBean: ProjectBean) {
    navigateToJoinGroup(projectBean)
}

fun navigateToJoinGroup(projectBean: ProjectBean) {
    ServiceRouter.getInstance()
        .build("/MainHome/ProjectJoinGroupActivity")
        .withParcelable("project", projectBean)
        .navigation()
}

/**
 * The postcard is resolved by hand so that startActivityForResult runs on the fragment and the
 * result comes back to the fragment. completion fills in the destination class; if it stays null,
 * nothing launches. An unknown path throws NoRouteFoundException, which is logged and swallowed.
 */
private fun startForResult(fragment: Fragment, requestCode: Int, postcard: Postcard) {
    try {
        LogisticsCenter.completion(postcard)
        if (postcard.destination == null) {
            return
        }
        val intent = Intent(fragment.activity, postcard.destination)
        intent.putExtras(postcard.extras)
        fragment.startActivityForResult(intent, requestCode)
    } catch (e: NoRouteFoundException) {
        LogUtils.logErrorWithTag("CommonProjectARouter", "no route matched")
    }
}
