/*
 * Shows the research-project list in a two-column grid and sends the user onward: joined projects
 * open ProjectHomeActivity, joined but unfinished ones go to the join flow, unjoined ones open the
 * project page, and anything unknown gets a not-supported dialog. The view model loads the project
 * list and config. LiveEventBus events for jumps, joins, exits, switches, QR scan results and
 * upgrades drive the private handlers. Two fields carry a pending navigation across async loads:
 * viewModel.pageIndex holds a target project id, where 0 means none, and operateUri holds its
 * extra parameter. The joinedProjectsEvent observer retries switchProject while pageIndex is above
 * 0, and each handler clears both values once it has routed. The account listener is registered in
 * initListener and removed in onDestroy.
 */
package com.heytap.research.mainhome.fragment

import binding.BR
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.collection.ArrayMap
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.research.account.base.IAccountListener
import com.heytap.research.account.base.IClearCacheProvider
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.StringUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.common.utils.ObservableListUtil
import com.heytap.research.common.utils.ToastUtils
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.mainhome.R
import com.heytap.research.mainhome.activity.ProjectHomeActivity
import com.heytap.research.mainhome.adpater.ProjectListAdapter
import com.heytap.research.mainhome.databinding.MainhomeFragmentBinding
import com.heytap.research.mainhome.mvvm.factory.HomeViewModelFactory
import com.heytap.research.mainhome.mvvm.viemodel.MainHomeViewModel
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.base.tourist.TouristManager
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import app.health.HealthDataClient
import app.bradedor.AccountProvider
import app.sync.navigateToJoinGroup
import navigator.BindingNavigator
import health.ui.shell.TabRouter
import router.ServiceRouter
import storage.SpHelper

/**
 * The type Mainhome fragment.
 */
@Route(path = "/MainHome/MainHomeFragment")
class MainHomeFragment : BaseMvvmRefreshFragment<MainhomeFragmentBinding, MainHomeViewModel>(), IAccountListener {
    companion object {
        private const val TAG = "MainHomeFragment"
    }

    //跳转时携带的操作参数
    private var operateUri: Uri? = null

    //当前加入成功的项目
    private var joinedProject: ProjectBean? = null

    /**
     * Built in initView over viewModel.projectList and null before that, which is why the
     * device-list observer reaches it with a safe call.
     */
    private var projectAdapter: ProjectListAdapter? = null

    //用户信息
    private var personalBean: PersonalBean? = null
    //启动血管测量后置为true，onStop时重置
    private var vascularPending = false


    /**
     * 判断项目是否参与项目
     *
     * @param specifyProjectId 项目id
     * @return Boolean
     */
    private fun isProjectJoined(specifyProjectId: Int): Boolean {
        // Reads viewModel.projectList, not joinedProjectsEvent, so a project counts as joined only
        // if it is listed and has a non-empty joinProjectTime. For example, id 5 listed with
        // joinProjectTime "" returns false. An empty list also returns false.
        val list = viewModel.projectList
        for (item in list) {
            if (specifyProjectId == item.projectId
                && !item.joinProjectTime.isNullOrEmpty()
            ) {
                return true
            }
        }
        return false
    }

    private fun observeLiveEvents() {
        // All three subscriptions sync the PWV project to the watch only while the
        // "pwv_project_join" preference is true. The wear-engine status one also needs status 8
        // and no measurement started by enterProject since the last onStop.
        LiveEventBus.get("talvetor_wear_engine_status_changed", Int::class.java)
            .observe(this) { status ->
                if (!vascularPending && status == 8 && SpHelper.getPrefs()
                        .getBoolean("pwv_project_join", false)
                ) {
                    viewModel.syncPwvProjectToWatch()
                }
            }
        // Weight and user-info changes ignore vascularPending, so they sync even while a
        // measurement launched from this fragment is pending.
        LiveEventBus.get("common_weight_change", String::class.java)
            .observe(this) {
                if (SpHelper.getPrefs().getBoolean("pwv_project_join", false)
                ) {
                    viewModel.syncPwvProjectToWatch()
                }
            }
        LiveEventBus.get("mine_user_info_change", PersonalBean::class.java)
            .observe(this) {
                if (SpHelper.getPrefs().getBoolean("pwv_project_join", false)
                ) {
                    viewModel.syncPwvProjectToWatch()
                }
            }
    }

    /**
     * 展示弹窗
     */
    private fun showNotSupportDialog() {
        val act = activity
        // Showing a window on a finishing or destroyed activity is not allowed, so the dialog is
        // skipped rather than attempted.
        if (act != null && !act.isFinishing && !act.isDestroyed) {
            val alertDialog: AlertDialog? = COUIAlertDialogBuilder(
                act,
                com.support.appcompat.R.style.COUIAlertDialog_Center
            )
                .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
                .setMessage(R.string.mainhome_not_support_join)
                .setPositiveButton(
                    com.heytap.research.resource.R.string.lib_res_ok
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
            // An AlertDialog's buttons exist only after show(), so the positive button is
            // recoloured after the builder's show() returns.
            alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).context.getColor(
                    com.heytap.research.resource.R.color.lib_res_color_2AD181
                )
            )
        }
    }

    /**
     * 项目大首页
     *
     * @param isByJoinProject 是否加入项目
     */
    private fun enterProject(project: ProjectBean, isByJoinProject: Boolean = false) {
        val provider = ServiceRouter.getInstance()
            .getService(IHomeProvider::class.java) as IHomeProvider
        // On a failed permission check, operateUri is cleared so the rejected jump's parameter
        // cannot attach itself to a later, unrelated navigation.
        if (!provider.checkProjectPermission(activity, project)) {
            operateUri = null
            return
        }
        // The auth menu tree is copied before the activity starts, so ProjectHomeActivity is
        // launched only after this call has run.
        viewModel.copyApiAuthMenuTree(project)
        val intent = Intent(activity, ProjectHomeActivity::class.java)
        intent.putExtra("project", project)
        intent.putExtra("open_home_page_by_join_project", isByJoinProject)
        // The operate_param extra is added only when a pending jump supplied one. Otherwise the
        // receiver sees no extra at all.
        if (operateUri != null) {
            intent.putExtra("operate_param", operateUri)
        }
        startActivity(intent)
        // A started activity can still be swallowed by the tourist check in startActivity, and
        // these steps run either way. The flag set here suppresses the wear-engine status sync
        // until onStop resets it.
        if (TabRouter.isVascularTab(project.projectId)) {
            vascularPending = true
            ServiceRouter.getInstance().getService(IVascularProvider::class.java)
                .startMeasure()
        }
        operateUri = null
    }

    /**
     * 加入项目
     *
     */
    private fun onProjectJoined(joinedProject: ProjectBean?) {
        // The list and config reload before the null check, so even a null join event refreshes
        // the home list.
        viewModel.loadProjectList()
        //通用配置项，刷新缓存
        viewModel.loadProjectConfig()
        if (joinedProject == null) {
            LogUtils.logErrorWithTag(TAG, "joined project is null")
            return
        }
        val clearCacheProvider = ServiceRouter.getInstance()
            .getService(IClearCacheProvider::class.java) as IClearCacheProvider
        clearCacheProvider.onClearCache(joinedProject.projectId, true)

        LogUtils.logInfoWithTag(TAG, "join project success: ${joinedProject.projectId}")
        // The join time is filled in, in "yyyy-MM-dd HH:mm:ss" form, only when missing, so the
        // bean handed to ProjectHomeActivity always carries one.
        if (joinedProject.joinProjectTime.isNullOrEmpty()) {
            joinedProject.joinProjectTime =
                DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        }
        this.joinedProject = joinedProject
        enterProject(joinedProject)
    }

    /**
     * 根据任务完成情况跳转页面
     * 1. 任务完成进入大首页
     * 2. 任务未完成进入任务页面
     * @param project 项目
     */
    private fun handleProjectSelected(project: ProjectBean) {
        // isInHome picks the branch. In both branches operateUri ends up null, because
        // enterProject clears it on every path.
        if (project.isInHome) {
            //当前项目的任务已完成
            val client = HealthDataClient.getInstance()
            client.clearErrorCodes()
            enterProject(project)
        } else {
            //当前项目入组但任务未完成的情况
            LogUtils.logInfoWithTag(TAG, "入组前任务未完成: ${project.projectId}")
            val provider = ServiceRouter.getInstance()
                .getService(IHomeProvider::class.java) as IHomeProvider
            if (!provider.checkProjectPermission(activity, project)) {
                operateUri = null
                return
            }
            // Unlike the other branch, no error codes are cleared and no activity is started here;
            // the project goes to the shared join-group navigation.
            navigateToJoinGroup(project)
            operateUri = null
        }
    }

    private fun handleAuthFailure() {
    }

    /**
     * 退出项目的处理（例如清除缓存）
     *
     * @param projectId 项目ID
     */
    private fun exitProject(projectId: Int) {
        // Called from the "main_exit_project" bus event with the id of the project left.
        LogUtils.logInfoWithTag(TAG, "exit project: $projectId")
        //通用配置项，刷新缓存
        viewModel.loadProjectList()
        viewModel.loadProjectConfig()

        // Only lifestyle-tab projects reset the stored fitness auth result and clear the health
        // client's beans.
        if (TabRouter.matchesLifestyleTab(projectId)) {
            SpHelper.getPrefs().putBoolean("fitness_auth_result", false)
            HealthDataClient.getInstance().clearBeans()
        }
    }

    /**
     * 根据projectId显示对应的项目
     *
     * @param targetProjectId 要切换的项目id
     */
    private fun switchProject(targetProjectId: Int) {
        // Tourist mode returns before pageIndex or operateUri are touched, so both keep whatever
        // target they held.
        if (TouristManager.isInTouristMode()) {
            TouristManager.showInterceptDialog()
            return
        }

        //首先在已加入的项目中查找目标项目id
        if (viewModel.joinedProjectsEvent.value != null) {
            // Lookup order matters: joined projects open directly, listed but unjoined ones open
            // the join page, an unlisted sollelor id is fetched separately, and anything else
            // shows the not-supported dialog.
            for (project in viewModel.joinedProjectsEvent.value!!) {
                // pageIndex is reset before handling, so the joinedProjectsEvent observer, which
                // switches only while pageIndex > 0, does not route to the same project again on
                // the next emission.
                if (project.projectId == targetProjectId) {
                    viewModel.pageIndex = 0
                    handleProjectSelected(project)
                    return
                }
            }
        }

        // This pass runs only when the joined pass found nothing. Here operateUri is forwarded to
        // the project page but not cleared.
        for (projectBean in viewModel.projectList) {
            if (projectBean.projectId == targetProjectId) {
                LogUtils.logInfoWithTag(TAG, "join project from third")
                val provider = ServiceRouter.getInstance()
                    .getService(IHomeProvider::class.java) as IHomeProvider
                provider.openProjectPage(activity, projectBean, operateUri)
                viewModel.pageIndex = 0
                return
            }
        }

        //如果在已加入和未加入的项目列表中都没有，但是通知发送过来的项目id是高血压风险评估项目
        if (TabRouter.matchesSollelorTab(targetProjectId)) {
            LogUtils.logInfoWithTag(TAG, "跳转加入定向招募的高血压风险评估项目")
            val provider = ServiceRouter.getInstance()
                .getService(IHomeProvider::class.java) as IHomeProvider
            val sollelorProvider = ServiceRouter.getInstance()
                .getService(ISollelorProvider::class.java) as ISollelorProvider
            // A status event is fetched per call and observed with this fragment as lifecycle
            // owner. pageIndex is reset only inside the callback, so it keeps the target id until
            // the bean arrives.
            val statusEvent = sollelorProvider.getProjectStatusEvent(targetProjectId) as SingleLiveEvent<ProjectBean?>
            statusEvent.observe(this, Observer { projectBean: ProjectBean? ->
                provider.openProjectPage(activity, projectBean!!, operateUri)
                viewModel.pageIndex = 0
            })
            return
        }
        //项目既未加入也不在项目列表中，显示不支持的弹窗，无法跳转
        LogUtils.logErrorWithTag(TAG, "无法跳转到未加入的定向招募项目：$targetProjectId")
        // This is the final fallback. For example, switchProject(0) from a jump intent without a
        // digit extra ends here unless some listed or joined project has id 0.
        showNotSupportDialog()
        viewModel.pageIndex = 0
    }

    /**
     * 加入指定项目
     */
    private fun joinSpecifiedProject(specifyProject: ProjectBean) {
        // Both jump values are cleared first, so a scanned project always wins over a pending
        // external jump.
        operateUri = null
        viewModel.pageIndex = 0
        var specifyProjectFinal = specifyProject
        // For a joined project, the instance from projectList replaces the scanned bean. That way
        // handleProjectSelected reads the list's isInHome and join data rather than whatever the
        // scan lookup returned.
        if (isProjectJoined(specifyProject.projectId)) {
            // 如果是参与过项目，则跳转到项目列表，并进入该项目
            for (item in viewModel.projectList) {
                if (item.projectId == specifyProjectFinal.projectId) {
                    specifyProjectFinal = item
                    break
                }
            }
            handleProjectSelected(specifyProjectFinal)
            return
        }
        // 如果没有参与过，则跳转到加入项目的页面
        val provider = ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider
        // A null operate parameter is passed because a scan has no jump parameter.
        provider.openProjectPage(activity, specifyProjectFinal, null)
    }

    /**
     * 处理二维码等扫描的内容(二维码参与项目)
     *
     * @param scanResult key = "scanResult"
     */
    private fun handleScanResult(scanResult: String?) {
        // Trace for "projectId=12&validate=abc&inviterMD5=x": the map gets three entries and
        // loadSpecifyProject(12, "abc", "x") runs. A pair with no '=' is logged and skipped. For
        // "validate=a=b" only "a" is kept. A repeated key keeps its last value.
        if (TextUtils.isEmpty(scanResult)) {
            return
        }
        LogUtils.logInfoWithTag(TAG, "getIntent().getStringExtra(SCAN_RESULT) = $scanResult")
        val keyValuesArrayMap = ArrayMap<String, String>()
        if (scanResult != null) {
            //数据格式为：projectId=整数ID&validate=校验码
            val keyValueArray = scanResult.split("&").toTypedArray()
            if (keyValueArray.isNotEmpty()) {
                for (item in keyValueArray) {
                    val valueArray = item.split("=").toTypedArray()
                    if (valueArray.size >= 2) {
                        keyValuesArrayMap[valueArray[0]] = valueArray[1]
                    } else {
                        LogUtils.logErrorWithTag(TAG, "key-value格式不正确")
                    }
                }
                val mainProjectId = keyValuesArrayMap["projectId"]
                val mainValidation = keyValuesArrayMap["validate"]
                val inviterMd5 = keyValuesArrayMap["inviterMD5"]
                LogUtils.logInfoWithTag(
                    TAG,
                    "MainProjectId = $mainProjectId, MainValidation = $mainValidation, inviterMD5 = $inviterMd5"
                )
                // Both projectId and validate must be present, while inviterMD5 may be null. A
                // non-numeric projectId such as "12a" fails toIntOrNull, so nothing is loaded and
                // no error is shown.
                if (!mainProjectId.isNullOrEmpty() && !mainValidation.isNullOrEmpty()) {
                    mainProjectId.toIntOrNull()?.let {
                        viewModel.loadSpecifyProject(it, mainValidation, inviterMd5)
                    }
                }
            } else {
                LogUtils.logErrorWithTag(TAG, "qrCode content格式无效")
            }
        }
    }

    /**
     * 处理跳转到项目大首页的顾虑
     *
     * @param jumpIntent 跳转内容
     */
    private fun handleJumpIntent(jumpIntent: Intent?) {
        // Called from the "main_jump_project" bus event.
        if (jumpIntent == null) {
            return
        }
        val projectIdString = jumpIntent.getStringExtra("projectId")
        // Only a digit-only projectId extra replaces pageIndex; otherwise the previous value, such
        // as one from arguments, is kept. For example, "42" sets pageIndex to 42 and
        // switchProject(42) follows.
        if (!TextUtils.isEmpty(projectIdString) && StringUtils.isDigitsOnly(projectIdString)) {
            viewModel.pageIndex = projectIdString!!.toInt()
        }
        // operateUri is overwritten even when the intent has no data, so an earlier parameter is
        // dropped.
        operateUri = jumpIntent.data
        val projectId = viewModel.pageIndex
        switchProject(projectId)
    }

    /**
     * 展示版本提示
     *
     * @param upgrade 是否升级
     */
    private fun showVersionDialog(upgrade: Boolean) {
        // The dialog is shown only when the "upgrade_status" event carries false. A true value
        // returns without any UI.
        if (upgrade) {
            return
        }
        val onClickListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = COUIAlertDialogBuilder(activity, com.support.appcompat.R.style.COUIAlertDialog_Center)
            .setTitle(com.heytap.research.resource.R.string.lib_res_check_title)
            .setMessage(com.heytap.research.common.R.string.lib_common_version_dialog_last)
            .setPositiveButton(com.heytap.research.common.R.string.lib_common_version_dialog_know, onClickListener)
            .show()
        alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).context.getColor(
                com.heytap.research.resource.R.color.lib_res_color_2AD181
            )
        )
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * Registering here pairs with the unregister in onDestroy. The scan button's navigate(10) is
     * the entry to the QR flow whose result arrives as "common_project_scan_result".
     */
    override fun initListener() {
        super.initListener()
        val accountService = AccountProvider.getAccount()
        accountService.registerListener(this)
        binding.scanProjectButton.setOnClickListener {
            BindingNavigator.navigate(10)
        }
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.refreshLayout
    }

    // The load pages (error, empty) take the list's place, below the Home title and Scan.
    override fun getContentView(): View = binding.refreshLayout

    override fun getLayoutId(): Int {
        return R.layout.mainhome_fragment
    }

    /**
     * The success state is shown before the refresh, so the list area replaces the load page while
     * data reloads.
     */
    override fun onPlatformShown(platform: LoadSirPlatform) {
        showSuccess()
        viewModel.onRefresh()
    }

    override fun onLoginRejected() {
        LogUtils.logInfoWithTag(TAG, "onLoginException")
        handleAuthFailure()
    }

    override fun onVerifyRequired() {
        LogUtils.logInfoWithTag(TAG, "onNoAccount")
        handleAuthFailure()
    }

    override fun onAccountError(token: String) {
        LogUtils.logInfoWithTag(TAG, "onTokenChanged: ${StringUtils.maskPrefix(7, token)}")
    }

    /**
     * The config loads before the list. onLoginSuccess calls this again to reload both after
     * sign-in.
     */
    override fun initData() {
        //项目配置
        viewModel.loadProjectConfig()
        viewModel.loadProjectList()
    }

    override fun initView(view: View) {
        if (arguments != null) {
            // A missing "projectId" argument defaults to 0, which means no pending jump. A
            // positive id waits until joinedProjectsEvent emits, then switchProject runs.
            viewModel.pageIndex = arguments?.getInt("projectId", 0)!!
            operateUri = arguments?.getParcelable("operate_param")
            LogUtils.logInfoWithTag(TAG, "need jump to project: ${viewModel.pageIndex}")
        }
        personalBean =
            SpHelper.getObject("personal_bean", PersonalBean::class.java) as PersonalBean?
        projectAdapter = ProjectListAdapter(requireContext(), viewModel.projectList)
        // The callback is registered on the same projectList instance the adapter was built with,
        // so the view model's list edits reach the adapter.
        viewModel.projectList.addOnListChangedCallback(
            ObservableListUtil.createListChangedCallback(
                (projectAdapter)!!
            ) as ObservableList.OnListChangedCallback<ObservableArrayList<ProjectBean>>
        )

        // Nested scrolling is turned off so the refresh layout, not the grid, handles the scroll
        // gesture.
        binding.recyclerView.setGridLayoutManager(2)
        binding.recyclerView.setNestedScrollingEnabled(false)
        binding.recyclerView.setAdapter(projectAdapter)
        // Both taps clear operateUri and pageIndex first, so a pending external jump cannot
        // redirect the user's own choice.
        projectAdapter!!.listener = object : ProjectListAdapter.OnProjectClickListener {
            override fun onCheckProject(project: ProjectBean) {
                //入组之前删除
                operateUri = null
                viewModel.pageIndex = 0
                handleProjectSelected(project)
            }

            // Join taps go straight to the project page without a parameter and skip the join
            // check done by isProjectJoined.
            override fun onJoinProject(project: ProjectBean) {
                //入组之前删除
                operateUri = null
                viewModel.pageIndex = 0
                val provider = ServiceRouter.getInstance()
                    .getService(IHomeProvider::class.java) as IHomeProvider
                provider.openProjectPage(activity, project, null)
            }
        }
    }

    override fun initBindings() {
        // Emitted after a scan lookup succeeds; joinSpecifiedProject then routes the bean as
        // joined or unjoined.
        viewModel.specifyProjectEvent.observe(this, Observer { specifyProject: ProjectBean ->
            this.joinSpecifiedProject(specifyProject)
        })
        viewModel.specifyProjectEmptyEvent.observe(this, Observer { aBoolean: Boolean? ->
            if (aBoolean != null && aBoolean) {
                ToastUtils.showLongToast(R.string.mainhom_toast_scan_error)
            }
        })

        // The list payload is ignored. This observer only finishes a jump deferred by initView or
        // handleJumpIntent once joined projects are known.
        viewModel.joinedProjectsEvent.observe(this, Observer { _: ArrayList<ProjectBean>? ->
            //项目列表回调后，查看是否要跳转项目
            if (viewModel.pageIndex > 0) {
                switchProject(viewModel.pageIndex)
            }
        })

        // Device-list changes and the current permission flag are pushed together, so the adapter
        // always sees both from the same moment.
        viewModel.deviceListLiveData.observe(this, Observer { s ->
            val hasPermission = viewModel.hasDevicePermission()
            projectAdapter?.updateAuth(hasPermission, s as List<BindDeviceInfo>?)
        })

        //跳转项目大首页
        LiveEventBus.get("main_jump_project", Intent::class.java)
            .observe(this, Observer { intent: Intent? ->
                handleJumpIntent(intent)
            })

        //项目加入成功，跳转到项目首页
        LiveEventBus.get("main_join_project_success", ProjectBean::class.java)
            .observe(this, Observer { bean: ProjectBean ->
                onProjectJoined(bean)
            })

        // Leaving a project reloads the list and, for lifestyle projects, clears the stored
        // fitness auth state.
        LiveEventBus.get("main_exit_project", Int::class.java)
            .observe(this, Observer { projectId: Int ->
                exitProject(projectId)
            })

        // External switch requests take the same lookup order as deferred jumps, but without going
        // through pageIndex.
        LiveEventBus.get("main_switch_project", Int::class.java)
            .observe(this, Observer { projectId: Int ->
                LogUtils.logInfoWithTag(TAG, "switch project: $projectId")
                switchProject(projectId)
            })

        // javaObjectType is the boxed Boolean class, which matches Boolean values posted on the
        // bus. Boolean::class.java would be the primitive type.
        LiveEventBus.get("upgrade_status", Boolean::class.javaObjectType)
            .observe(this, Observer { upgrade: Boolean ->
                showVersionDialog(upgrade)
            })

        //处理二维码等扫描的内容(二维码参与项目)
        LiveEventBus.get("common_project_scan_result", String::class.java)
            .observe(this, Observer { scanResult: String? ->
                this.handleScanResult(scanResult)
            })

        // 处理项目列表/首页变更
        LiveEventBus.get("main_project_list_change", String::class.java)
            .observe(this, Observer { _: String? ->
                viewModel.loadProjectList()
                viewModel.loadProjectConfig()
            })

        // These wear-sync subscriptions use the same lifecycle owner as the ones above.
        observeLiveEvents()
    }

    override fun onLoginCancelled() {
        LogUtils.logInfoWithTag(TAG, "onLoginCancel")
        handleAuthFailure()
    }

    override fun onLoginFailed(msg: String) {
        LogUtils.logInfoWithTag(TAG, "onLoginFailed")
        handleAuthFailure()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the registration from initListener, so the account service stops calling
        // back into a destroyed fragment.
        AccountProvider.getAccount().unregisterListener(this)
    }

    override fun onLogout() {
        LogUtils.logInfoWithTag(TAG, "onLogout")
    }

    override fun onStart() {
        super.onStart()
        // The "common_selectedProject" entry is removed each time the fragment becomes visible, so
        // a selection stored elsewhere does not outlive a return to this list.
        SpHelper.removeObject("common_selectedProject")
    }

    override fun onStop() {
        super.onStop()
        // Resetting here lets wear-engine status 8 events trigger the PWV sync again.
        vascularPending = false
    }

    override fun onTokenExpired() {
        LogUtils.logInfoWithTag(TAG, "onUserCenterNotExist")
        handleAuthFailure()
    }

    override fun onLoginSuccess() {
        LogUtils.logInfoWithTag(TAG, "onLoginSuccess")
        handleAuthFailure()
        // The project config and list reload after sign-in.
        initData()
    }

    override fun startActivity(intent: Intent) {
        // An intent swallowed in tourist mode returns silently. Callers such as enterProject get
        // no signal and carry on with their later steps.
        if (TouristManager.interceptIntent(intent)) {
            return
        }
        super.startActivity(intent)
    }


    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // This override applies the same tourist interception to activities started for a result.
        if (TouristManager.interceptIntent(intent)) {
            return
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun getVariableId(): Int = BR.viewModel

    override fun getViewModelClass(): Class<MainHomeViewModel>? {
        return MainHomeViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory is built from the hosting activity's Application, so this must not run
        // before the fragment is attached.
        return HomeViewModelFactory.getFactory(this.requireActivity().application)
    }

    override fun hasToolbar(): Boolean {
        return false
    }
}
