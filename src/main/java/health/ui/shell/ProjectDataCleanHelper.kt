/*
 * Decides per project whether a caller-supplied clean action must run. It compares the project's
 * join time with a last-cleaned timestamp kept in default preferences, both in seconds. The mark
 * is checked once without a lock and again under a per-project lock, so a caller that waited while
 * another cleaned the same project finds the new mark and skips. notifyJoinedProjects turns
 * join-time text into seconds and hands it to the vascular or sollelor provider. resetCleanMark
 * deletes the mark, so the next cleanProjectData call runs the action again.
 */
package health.ui.shell

import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.vascular.router.provider.IVascularProvider
import java.util.concurrent.ConcurrentHashMap
import router.ServiceRouter
import storage.SpHelper

/**
 * 项目数据清理辅助类
 *
 * 负责管理项目数据清理逻辑：
 * - 检查项目加入时间与清理标记的关系
 * - 线程安全的数据清理操作
 * - 记录清理时间标记
 */
class ProjectDataCleanHelper private constructor() {

    /**
     * One lock object per project id, created on first use and never removed. getOrPut on a
     * concurrent map hands every thread the same object for a given id.
     */
    private val cleanMarkLocks = ConcurrentHashMap<Int, Any>()

    companion object {
        private const val TAG = "ProjectDataCleanHelper"

        // PUBLICATION lets concurrent first calls each build an instance, but only the first one
        // stored is ever returned.
        private val instanceLazy: Lazy<ProjectDataCleanHelper> = lazy(LazyThreadSafetyMode.PUBLICATION) {
            ProjectDataCleanHelper()
        }

        fun getInstance(): ProjectDataCleanHelper {
            return instanceLazy.value
        }
    }

    /**
     * 清理项目数据
     *
     * 检查项目加入时间和上次清理时间，如果加入时间晚于上次清理时间，
     * 则执行数据清理操作。使用线程安全机制防止并发重复清理。
     *
     * @param projectId 项目ID
     * @param joinTimeSeconds 项目加入时间（秒级时间戳）
     * @param cleanAction 清理操作的回调
     */
    fun cleanProjectData(projectId: Int, joinTimeSeconds: Long?, cleanAction: () -> Unit) {
        // An invalid id, a missing or non-positive join time and a missing stored user id each
        // return before the mark is read or written.
        if (projectId <= 0) {
            LogUtils.logWarnWithTag(TAG, "项目ID无效: $projectId")
            return
        }

        if (joinTimeSeconds == null || joinTimeSeconds <= 0) {
            LogUtils.logInfoWithTag(TAG, "项目[$projectId]加入时间无效，跳过清理检查")
            return
        }

        // 检查用户是否已登录
        val userId = SpHelper.getDefault().getString("account_user_ssoid", null)
        if (userId.isNullOrEmpty()) {
            LogUtils.logWarnWithTag(TAG, "用户未登录，跳过清理检查")
            return
        }

        val markKey = cleanMarkKey(projectId)
        // A missing mark reads as 0, so any positive join time triggers a clean the first time.
        // For example, with mark 1000, join 1500 cleans and join 900 skips.
        val lastCleanTime = SpHelper.getDefault().getLong(markKey, 0L)
        if (lastCleanTime >= joinTimeSeconds) {
            StringBuilder().append("项目[").append(projectId).append("]数据已清理过(清理时间:")
                .append(lastCleanTime).append(" >= 加入时间:").append(joinTimeSeconds).append(")")
            return
        }

        // 使用同步锁保证同一项目ID的线程安全
        val lock = cleanMarkLocks.getOrPut(projectId) { Any() }
        synchronized(lock) {
            // Double-check: 在锁内再次检查，防止其他线程已完成清理
            val currentLastCleanTime = SpHelper.getDefault().getLong(markKey, 0L)
            // The action runs while holding the lock, so another call for the same id waits and
            // then sees the mark just written.
            if (currentLastCleanTime < joinTimeSeconds) {
                try {
                    LogUtils.logInfoWithTag(TAG, "开始清理项目[$projectId]数据，加入时间:$joinTimeSeconds")

                    val startTime = System.currentTimeMillis()

                    // 执行清理操作
                    cleanAction.invoke()

                    // 清理成功后更新清理标记（秒级时间戳）
                    val cleanTime = System.currentTimeMillis()
                    // The mark is the current time in seconds, not the join time: 1700000123456 ms
                    // stores 1700000123. It is written only after the action returns normally.
                    SpHelper.getDefault().putLong(markKey, cleanTime / 1000)

                    val endTime = System.currentTimeMillis()
                    LogUtils.logInfoWithTag(TAG, "项目[$projectId]数据清理完成，耗时:${endTime - startTime}ms")
                } catch (e: Exception) {
                    LogUtils.logErrorWithException(TAG, "清理项目[$projectId]数据异常: ${e.message}", e)
                }
            } else {
                StringBuilder().append("项目[").append(projectId).append("]数据已被其他线程清理")
            }
        }
    }

    /**
     * 清理标记存储key
     */
    private fun cleanMarkKey(projectId: Int): String {
        return "project_data_cleaned_$projectId"
    }

    /**
     * 通知所有已加入项目的清理
     *
     * 遍历项目列表，根据 projectId 区分血管/无袖带血压项目，
     * 分别调用对应的数据清理方法。
     */
    fun notifyJoinedProjects(joinedProjectList: List<ProjectBean>) {
        for (bean in joinedProjectList) {
            val joinTimeText = bean.joinProjectTime
            // Empty text and a parse result of zero or below both give null; otherwise
            // milliseconds become seconds, e.g. 1500000 becomes 1500.
            val joinTimeSeconds = if (joinTimeText.isNullOrEmpty()) null
            else {
                val millis = DateUtil.parseTimeMillis(bean.joinProjectTime, "yyyy-MM-dd HH:mm:ss")
                if (millis > 0) millis / 1000 else null
            }

            val projectId = bean.projectId
            // Vascular is checked before sollelor, and ids that match neither are skipped. A
            // provider that cannot be resolved is also skipped, and a null join time is passed on
            // unchanged.
            when {
                TabRouter.isVascularTab(projectId) -> {
                    val vascularProvider = ServiceRouter.getInstance().navigation(IVascularProvider::class.java) as IVascularProvider?
                    vascularProvider?.clearUserData(joinTimeSeconds)
                }
                TabRouter.matchesSollelorTab(projectId) -> {
                    val sollelorProvider = ServiceRouter.getInstance().navigation(ISollelorProvider::class.java) as ISollelorProvider?
                    sollelorProvider?.clearLegacyBpData(joinTimeSeconds)
                }
            }
        }
    }

    /**
     * 重置清理标记
     */
    fun resetCleanMark(projectId: Int) {
        val markKey = cleanMarkKey(projectId)
        // With the key gone, getLong falls back to 0, so the next cleanProjectData call with a
        // positive join time runs the action.
        SpHelper.getDefault().remove(markKey)
        LogUtils.logInfoWithTag(TAG, "强制重置项目[$projectId]清理标记")
    }
}
