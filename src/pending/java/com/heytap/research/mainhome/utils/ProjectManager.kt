/*
 * A process-wide singleton that holds the current project list and relays events to one active
 * listener in each of two slots. Callers register with addListener or addProjectListener and later
 * call the matching remove. Each slot remembers one earlier listener, so a remove restores it. The
 * notify methods forward to whichever listener is active and do nothing when the slot is empty.
 * joinExpectProject searches the list stored by setProjectList and starts a join through the home
 * provider.
 */
package com.heytap.research.mainhome.utils

import android.app.Activity
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.bean.ProjectItemConfigBean
import com.heytap.research.mainhome.router.provider.IHomeProvider
import router.ServiceRouter
import listener.ProjectSelectListener

class ProjectManager private constructor(){

    private var projectList: List<ProjectBean>? = null

    private var projectListener: ProjectSelectListener? = null
    private var previousProjectListener: ProjectSelectListener? = null

    private var listener: ProjectManagerListener? = null
    private var previousListener: ProjectManagerListener? = null

    companion object {
        /**
         * The SYNCHRONIZED lazy yields a single instance even when first accessed from several
         * threads.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ProjectManager()
        }

        fun getInstance(): ProjectManager {
            return instanceLazy.value
        }
    }

    interface ProjectManagerListener {

        fun onProjectJoined(projectId: Int)

        fun onTaskProgressChanged(reviwedAmt: Int, unreviewedAmt: Int)

        fun onMenuChanged(menuList: List<ProjectItemConfigBean>?)

        fun onRefresh()
    }

    fun setProjectList(projectList: List<ProjectBean>) {
        this.projectList = projectList
    }

    /**
     * Non-positive ids are rejected before the search. If the list was never set or has no
     * matching projectId, nothing happens, and only the first match is joined.
     */
    fun joinExpectProject(expectId: Int, activity: Activity) {
        if (expectId<=0){
            LogUtils.error("ProjectManager", "getExpectJoinProject error: $expectId")
            return
        }
        val list = projectList
        if (list != null) {
            for (model in list) {
                if (model.projectId == expectId) {
                    LogUtils.warn("ProjectManager", "getExpectJoinProject id: $expectId")
                    // The provider is looked up by interface through the router on each join.
                    val provider = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
                    provider.joinProject(activity, model, null)
                    break
                }
            }
        }
    }

    fun notifyProjectSelected(position: Int) {
        projectListener?.onProjectSelected(position)
    }

    fun notifyProjectRefresh() {
        projectListener?.onRefresh()
    }

    fun notifyListenerRefresh(){
        listener?.onRefresh()
    }

    /**
     * Only one level of history is kept. Adding A, then B, then C leaves C active with B as
     * previous, and A is dropped.
     */
    fun addListener(listener: ProjectManagerListener) {
        this.previousListener = this.listener
        this.listener = listener
    }

    fun addProjectListener(projectListener: ProjectSelectListener) {
        this.previousProjectListener = this.projectListener
        this.projectListener = projectListener
    }

    /**
     * Restores the previous listener once and then clears it. For example, add A, add B, remove
     * leaves A active, and a second remove leaves no listener.
     */
    fun removeListener() {
        if (previousListener!=null){
            this.listener = previousListener
            previousListener = null
        } else {
            this.listener = null
        }
    }

    /**
     * Uses the same one-level restore as removeListener, for the project-selection slot.
     */
    fun removeProjectListener() {
        if (previousProjectListener!=null){
            this.projectListener = previousProjectListener
            previousProjectListener = null
        } else {
            this.projectListener = null
        }
    }

    /**
     * Forwards the id to onProjectJoined on the active ProjectManagerListener.
     */
    fun notifyTaskProgress(projectId: Int) {
        listener?.onProjectJoined(projectId)
    }

    fun notifyTaskCounts(reviwedAmt: Int, unreviewedAmt: Int) {
        listener?.onTaskProgressChanged(reviwedAmt, unreviewedAmt)
    }

    fun notifyMenuChanged(menuList: List<ProjectItemConfigBean>) {
        listener?.onMenuChanged(menuList)
    }
}
