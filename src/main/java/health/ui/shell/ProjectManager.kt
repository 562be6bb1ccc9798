/*
 * A process-wide singleton that forwards project events to the currently registered listener. It
 * also keeps the latest project list so a project page can be opened by id. Project events and
 * progress events go to two separate listener slots. Each slot has a one-deep history: push
 * remembers the current listener as previous, and pop brings it back.
 */
package health.ui.shell

import android.app.Activity
import app.callback.StateListener
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.mainhome.router.provider.IHomeProvider
import router.ServiceRouter

class ProjectManager private constructor() {

    /**
     * Null until setProjectList is called; openExpectedProject does nothing before then.
     */
    private var projectList: List<ProjectBean>? = null
    private var listener: ProjectManagerListener? = null
    private var previousListener: ProjectManagerListener? = null
    private var progressListener: StateListener? = null
    private var previousProgressListener: StateListener? = null

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ProjectManager()
        }

        @get:JvmName("instance")
        val instance: ProjectManager by instanceLazy

        @JvmStatic
        fun getInstance(): ProjectManager = instance
    }

    fun dispatchSelected(tab: Int) {
        // Each dispatch to listener is dropped silently when none is registered.
        if (listener != null) {
            listener!!.onSelected(tab)
        }
    }

    fun dispatchResult(projectId: Int, isJoined: Int) {
        if (listener != null) {
            listener!!.onItemChanged(projectId, isJoined)
        }
    }

    fun dispatchFinished() {
        if (listener != null) {
            listener!!.onFinished()
        }
    }

    fun dispatchProgress(progress: Int) {
        // Progress events use their own slot, so they reach a listener pushed with
        // pushProgressListener, not the project listener.
        progressListener?.onStateChanged(progress)
    }

    fun dispatchProgressComplete() {
        progressListener?.onFinished()
    }

    fun dispatchMenuList(menuList: List<*>) {
        if (listener != null) {
            listener!!.onMenuChanged(menuList)
        }
    }

    /**
     * Non-positive ids are logged and ignored, and an id missing from the list does nothing. The
     * first matching project is opened through the home provider, and the search stops there.
     */
    fun openExpectedProject(projectId: Int, activity: Activity) {
        if (projectId <= 0) {
            LogUtils.logErrorWithTag("ProjectManager", "getExpectJoinProject error: $projectId")
            return
        }

        if (projectList != null) {
            for (project in projectList!!) {
                if (project.projectId == projectId) {
                    LogUtils.logInfoWithTag("ProjectManager", "getExpectJoinProject id: $projectId")
                    (ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider)
                        .openProjectPage(activity, project, null)
                    break
                }
            }
        }
    }

    /**
     * Only one earlier listener is remembered. Pushing A, B, then C leaves C current and B
     * previous, so two pops give B and then no listener, and A is lost.
     */
    fun pushListener(proManagerListener: ProjectManagerListener) {
        previousListener = this.listener
        this.listener = proManagerListener
    }

    fun pushProgressListener(proManagerListener: StateListener) {
        previousProgressListener = this.progressListener
        this.progressListener = proManagerListener
    }

    /**
     * Popping with no previous listener clears the slot.
     */
    fun popListener() {
        if (previousListener != null) {
            listener = previousListener
            previousListener = null
        } else {
            listener = null
        }
    }

    /**
     * Follows the same rule as popListener, for the progress slot.
     */
    fun popProgressListener() {
        if (previousProgressListener != null) {
            progressListener = previousProgressListener
            previousProgressListener = null
        } else {
            progressListener = null
        }
    }

    /**
     * Replaces the whole list and keeps the reference passed in.
     */
    fun setProjectList(projectList: List<ProjectBean>) {
        this.projectList = projectList
    }

    interface ProjectManagerListener {
        fun onItemChanged(projectId: Int, isJoined: Int)
        fun onFinished()
        fun onMenuChanged(menuList: List<*>)
        fun onSelected(tab: Int)
    }
}
