/*
 * Shows the home screen of one project taken from the launching intent, with per-project tab pages
 * in a swipe-disabled ViewPager2 and a bottom tab bar. initData builds the pages, switches to a
 * tab named in the operate URI and starts checks on the auth state and the user's personal info.
 * initViews2 connects ViewModel events and LiveEventBus channels to handlers, and onResume asks
 * the ViewModel for fresh data whose results return through those observers. Most results end in
 * dialogs enqueued on DialogManager's home queue or in exitPage. The title bar, the auth remind
 * banner and the pager's top padding are recomputed together whenever the page or the auth state
 * changes.
 */
package com.heytap.research.mainhome.activity

import binding.BR
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.coui.responsiveui.config.UIConfig
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.account.base.IClearCacheProvider
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.utils.AppUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.common.R
import com.heytap.research.common.adapter.FragmentPageAdapter
import com.heytap.research.common.bean.PersonalBean
import com.heytap.research.common.bean.PersonalNewBean
import com.heytap.research.common.bean.ProjectAuthBean
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.PersonalUtils
import com.heytap.research.common.utils.ProjectAuthUpdateManager
import com.heytap.research.common.view.ProjectAuthRemindView
import com.heytap.research.common.view.dialog.BaseNearAlertDialog
import com.heytap.research.common.view.dialog.ProjectAgreeUpdateDialog
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.sollelor.router.provider.ISollelorProvider
import com.heytap.research.mainhome.databinding.MainhomeProjectHomeActivityBinding
import com.heytap.research.mainhome.mvvm.factory.HomeViewModelFactory
import com.heytap.research.mainhome.mvvm.viemodel.ProjectHomeViewModel
import com.heytap.research.mainhome.view.ProjectTitleView
import com.heytap.research.mine.router.provider.IMineProvider
import com.heytap.research.resource.R as ResourceR
import com.heytap.research.mainhome.R as MainhomeR
import com.heytap.research.vascular.router.provider.IVascularProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog.DialogManager
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener as TabSelectedListener
import app.sync.navigateToDataAuth
import app.sync.navigateToInfo
import health.ui.shell.ProjectManager
import health.ui.shell.TabRouter.isCognitionOrSollelorTab as isCognitionOrCufflessTab
import health.ui.shell.TabRouter.isSollelorTab as isCufflessTab
import health.ui.shell.TabRouter.isOtherTab
import health.ui.shell.TabRouter.isSleepTab
import health.ui.shell.TabRouter.isVascularTab
import health.ui.shell.TabRouter.matchesSollelorTab as matchesCufflessTab
import health.ui.shell.TabRouter.matchesLifestyleTab
import health.ui.shell.TabRouter.queryTabData
import health.ui.shell.TabRouter.setupBottomTabs
import app.router.MineRouter
import router.ServiceRouter
import storage.SpHelper
import app.track2.NearxTrackHelper

/**
 * 类名称：ProjectHomeActivity
 * 设计或实现功能：项目主页
 */
class ProjectHomeActivity :
    BaseMvvmActivity<MainhomeProjectHomeActivityBinding, ProjectHomeViewModel>() {
    /**
     * Tab pages returned by queryTabData for this project. The adapter reads them by position. The
     * field is null until initData gets a list, and switchTabByPath returns early while it is
     * null.
     */
    private var fragments: MutableList<Fragment>? = null
    /**
     * Taken from the intent extra "project" in initData. When that extra is missing, initData
     * returns before any pager setup, and the many project!! uses depend on this field having been
     * set.
     */
    private var project: ProjectBean? = null
    /**
     * Keeps the agreement update dialog from being queued twice. It is set when the dialog is
     * queued and cleared on confirm or exit, so the next onResume loads the agreement again.
     */
    private var agreementShown: Boolean = false
    /**
     * The age-invalid dialog, kept so that showAgeInvalidDialog can return while this one is
     * showing.
     */
    private var dialog: BaseNearAlertDialog? = null
    /**
     * The "operate_param" extra. Its "token", "tab" and "from" query parameters and its path drive
     * the third-party user check, the first page shown and the back behaviour for sleep projects.
     */
    private var operateUri: Uri? = null
    /**
     * Last bottom tab index reported by the tab bar. It is written only while no relayout from
     * onScreenStatusChangedInternal is running.
     */
    private var selectedTab = 0
    /**
     * True only inside onScreenStatusChangedInternal, so tab selections reported during that
     * relayout are not recorded in selectedTab.
     */
    private var layoutInProgress = false
    /**
     * Set by ProjectManager's onFinished callback. Once it is true, showQuitHalfwayDialog returns
     * without dispatching progress or showing a dialog.
     */
    private var quitting = false

    /**
     * Listener handed to autoShowAuthUpdateDialog. Confirming with a project opens the data
     * authorization page for that project, and a plain confirm does nothing.
     */
    class ProjectAuthCallback : ProjectAuthUpdateManager.ProjectAuthUpdateListener {
        override fun onConfirmWithProject(projectBean: ProjectBean) {
            navigateToDataAuth(projectBean)
        }

        override fun onConfirm() {}
    }

    override fun getVariableId(): Int {
        return BR.PROJECT_HOME
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun getViewModelClass(): Class<ProjectHomeViewModel> {
        return ProjectHomeViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        return HomeViewModelFactory.getFactory(getApplication())
    }

    /**
     * Reads the project extra from the intent itself instead of using the project field. Cognition
     * or sollelor projects get a transparent status bar with dark font and a white navigation bar,
     * which fits the extra top padding updateTitleAndPadding gives them. Every other case,
     * including a missing extra, uses the base styling.
     */
    override fun updateStatusBar() {
        val project = this.getIntent().getParcelableExtra<ProjectBean>("project")
        if (project == null) {
            super.updateStatusBar()
            return
        }

        if (isCognitionOrCufflessTab(project.projectId)) {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .navigationBarColor(ResourceR.color.lib_res_color_FFFFFF)
                .init()
        } else {
            super.updateStatusBar()
        }
    }

    /**
     * Connects the title view's menu and back clicks, the remind banner's clicks and a
     * ProjectManager listener. The listener pushed here is popped in onDestroy, so each activity
     * instance adds exactly one.
     */
    override fun afterInit() {
        super.afterInit()
        binding.projectTitleView.setOnTitleMenuClickListener(object : ProjectTitleView.OnTitleMenuClickListener {
            override fun onMenuClick(menuItem: String) {
                onTitleMenuClicked(menuItem)
            }

            override fun onBackClick() {
                onBackPressed()
            }
        })
        binding.projectAuthRemindView.setOnRemindClickCallback(object : ProjectAuthRemindView.RemindClickCallback {
            override fun onDataClick() {
                MineRouter.toDataPermission()
            }

            override fun onUpdateClick() {
                project?.let { navigateToDataAuth(it) }
            }
        })
        ProjectManager.getInstance().pushListener(object : ProjectManager.ProjectManagerListener {
            override fun onFinished() {
                quitting = true
            }

            // Shows the second background image with the given resource and moves it down by the
            // given top margin.
            override fun onItemChanged(res: Int, marginTop: Int) {
                val imageView = binding.tvBg2
                imageView.setVisibility(View.VISIBLE)
                val params = imageView.getLayoutParams() as ViewGroup.MarginLayoutParams
                params.topMargin = marginTop
                imageView.setLayoutParams(params)
                imageView.setImageResource(res)
            }

            override fun onSelected(res: Int) {
                val imageView = binding.tvBg
                imageView.setVisibility(View.VISIBLE)
                imageView.setImageResource(res)
            }

            // Menu items reach the title view as strings, and onTitleMenuClicked compares them
            // against "project_more" and "project_info".
            override fun onMenuChanged(menuItems: List<*>) {
                binding.projectTitleView.setMenuItems(menuItems as List<String>)
            }
        })
    }

    override fun getLayoutId(): Int {
        return MainhomeR.layout.mainhome_project_home_activity
    }

    /**
     * Posts the relayout to the pager 100 ms later instead of running it inside this callback.
     */
    protected override fun onScreenStatusChanged(status: UIConfig.Status?) {
        super.onScreenStatusChanged(status)
        binding.contentViewPager.postDelayed({this.onScreenStatusChangedInternal()}, 100)
    }

    override fun initData() {
        val project = this.getIntent().getParcelableExtra<ProjectBean>("project")
        if (project == null) {
            return
        }
        this.project = project
        // Clears the manager's auth LiveData before observeProjectAuth initializes it again for
        // projects matched by isOtherTab.
        ProjectAuthUpdateManager.getInstance().clearAuthLiveData()
        observeProjectAuth()
        initPersonalInfo()
        operateUri =
            this.getIntent().getParcelableExtra("operate_param")
        // The third-party user check runs only when the operate URI carries a non-empty "token".
        // The answer returns through thirdUserEvent to checkUserSame.
        if (operateUri != null && hasToken(operateUri)) {
            LogUtils.logInfoWithTag("ProjectHomeActivity", "need check user same")
            viewModel.checkThirdUserSame(operateUri!!.getQueryParameter("token")!!)
        }
        // Reports the project change for tracking and stores the project under
        // "common_selectedProject".
        NearxTrackHelper.reportProjectChange(this.project!!.projectId, this.project!!.name)
        SpHelper.putObject("common_selectedProject", this.project)
        // 按项目和跳转参数生成底部各标签页
        fragments = queryTabData(this.project!!.projectId, operateUri) as MutableList<Fragment>?
        if (fragments == null) {
            return
        }
        // The adapter creates each page on demand by looking up its index in fragments, and the
        // page count equals the list size.
        binding.contentViewPager.adapter = FragmentPageAdapter(
            supportFragmentManager,
            this.lifecycle
        ) { index ->
            fragments!![index]
        }.setPageCount(fragments!!.size)

        // Setting the limit to the page count keeps every tab page alive. With three pages, the
        // limit is three.
        binding.contentViewPager.offscreenPageLimit = fragments!!.size

        // Swiping is turned off. Pages change only through the bottom tabs or the setCurrentItem
        // calls in this class.
        binding.contentViewPager.isUserInputEnabled =
            false
       val pageView = setupBottomTabs(this.project!!.projectId, binding.bottomTabView)
        // When setupBottomTabs returns null, the tab bar is hidden and the pager stays on its
        // current page.
        if (pageView == null){
            binding.bottomTabView.visibility = View.GONE
        } else {
            val globalTab = pageView
                .setDefaultColor(ContextCompat.getColor(getActivityContext(), ResourceR.color.lib_res_color_D9000000))
                .enableAnimateLayoutChanges()
                .build()
            globalTab.setupWithViewPager(binding.contentViewPager)
            globalTab.addTabItemSelectedListener(object : TabSelectedListener {
                override fun onRepeat(index: Int) {}

                // The index is recorded only outside the relayout window marked by
                // layoutInProgress.
                override fun onSelected(index: Int, old: Int) {
                    if (!layoutInProgress) {
                        selectedTab = index
                    }
                }
            })
        }
        // switchPageTab runs last, so a "tab" query parameter picks the starting page after the
        // title and padding are set.
        updateTitleAndPadding()
        switchPageTab(this.operateUri)
    }

    /**
     * Handles only request code 1001, which showAgeInvalidDialog uses to open personal info,
     * together with result code 1002. On success the saved "personal_bean" is read again and the
     * age is rechecked. Otherwise the age dialog is shown again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }
        if (requestCode == 1001 && resultCode == 1002) {
            if (data.getBooleanExtra("person_info_success", false)) {
                val personalBean =
                    SpHelper.getObject("personal_bean", PersonalBean::class.java)
                handlePersonalInfo(personalBean)
            } else {
                showAgeInvalidDialog()
            }
        }
    }

    /**
     * When needsConfirmExit is true and the pager is not on page 0, back only jumps to page 0. For
     * example, on page 2 of a lifestyle project, the first back goes to page 0 and the second
     * press follows the exit rules below.
     */
    override fun onBackPressed() {
        val needExitConfirm = needsConfirmExit()
        //如果现在的界面不再第一页，点击返回就回到首页
        if (needExitConfirm && binding.contentViewPager.getCurrentItem() != 0) {
            binding.contentViewPager.setCurrentItem(0, false)
        } else {
            // A null project gives id 0 to the tab checks.
            if (isVascularTab(this.project?.projectId ?: 0)) {
                val vascularProvider: IVascularProvider = ServiceRouter.getInstance().getService(
                    IVascularProvider::class.java
                )
                // With the PWA dialog enabled for vascular projects, back calls
                // AppUtils.initFramework instead of exitPage.
                if (vascularProvider.isPwaDialogEnabled()) {
                    AppUtils.initFramework()
                } else {
                    exitPage()
                }
            } else if (isSleepTab(this.project?.projectId ?: 0)) {
                // Sleep projects opened with from=healthApp also call AppUtils.initFramework
                // instead of exiting.
                if ("healthApp" == operateUri?.getQueryParameter("from")) {
                    AppUtils.initFramework()
                } else {
                    exitPage()
                }
            } else {
                exitPage()
            }
        }
    }

    /**
     * Undoes what this instance registered. The join observer is added with observeForever and is
     * not tied to the lifecycle, so it must be removed here by the same reference. The
     * ProjectManager listener pushed in afterInit is popped here as well.
     */
    override fun onDestroy() {
        ProjectAuthUpdateManager.getInstance().dismissUpdateDialog()
        DialogManager.getInstance().exitHomeQueue()
        ProjectManager.getInstance().popListener()
        LiveEventBus.get("home_go_join_project", Int::class.java).removeObserver(joinProjectObserver)
        super.onDestroy()
    }

    /**
     * Each resume asks again for the agreement (unless one is already shown), the auth status
     * (unless the auth dialog is showing) and the filter status. For projects matched by
     * isOtherTab it also asks for auth data. The results come back through the observers in
     * initViews2.
     */
    override fun onResume() {
        super.onResume()
        project?.let {
            if (!agreementShown) {
                viewModel.loadProjectAgreement(it.projectId)
            }
            if (!ProjectAuthUpdateManager.getInstance().isDialogShowing()) {
                viewModel.checkProjectAuthStatus(it.projectId)
            }
            viewModel.loadProjectFilter(it.projectId)
            if (isOtherTab(it.projectId)) {
                viewModel.loadProjectAuth(it.projectId)
            }
        }
    }
    /**
     * 观察数据变化，做出对应的处理
     */
    override fun initViews2() {
        // The dialog is queued only for a non-empty list while none is shown, and agreementShown
        // is set right away so that repeated events do not stack dialogs.
        viewModel.agreementEvent.observe(this) { agreementList ->
            if (!agreementList.isEmpty() && !agreementShown) {
                showAgreementUpdateDialog(agreementList as List<String>)
                agreementShown = true
            }
        }
        // isUpdate is unwrapped with !!, so this observer expects the event never to carry null.
        viewModel.authStatusEvent.observe(this) { isUpdate: Boolean? -> showUpdateDialog(isUpdate!!) }
        viewModel.filterStatusEvent.observe(this) { status -> onProjectStatus(status) }
        viewModel.notificationStatusEvent.observe(this) { projectId: Int? ->
            if (projectId != null) {
                showQuitHalfwayDialog(projectId)
            }
        }
        viewModel.thirdUserEvent.observe(this) { isSame -> checkUserSame(isSame!!) }
        // On a successful exit, exitProjectIfMatch gets this screen's own project id, so the cache
        // is cleared and the page closes.
        viewModel.exitResultEvent.observe(this) { isExitSuccess ->
            if(isExitSuccess!!){
                exitProjectIfMatch(project!!.projectId)
            }
        }
        // This channel is also posted by the dialogs in showQuitHalfwayDialog and onProjectStatus,
        // so their buttons end here. Ids of other projects are ignored.
        LiveEventBus.get("main_exit_project", Int::class.java)
            .observe(this, Observer { projectId ->
                exitProjectIfMatch(projectId)
            })
        // Closes this page when any other project id is announced.
        LiveEventBus.get("main_switch_project", Int::class.java)
            .observe(this, Observer { projectId ->
                if (projectId != project?.projectId) {
                    this.exitPage()
                }
            })
        LiveEventBus.get("main_switch_tab", String::class.java)
            .observe(this, Observer { path ->
                this.switchTabByPath(path)
            })
        LiveEventBus.get("home_finish_agreement_page", Boolean::class.java)
            .observe(this, Observer { isFinish ->
                if (isFinish!!) {
                    exitPage()
                }
            })
        // Registered with observeForever, so the join event is received even while this activity
        // is stopped. onDestroy removes it.
        LiveEventBus.get("home_go_join_project", Int::class.java).observeForever(joinProjectObserver)
        // Each page change updates the top bar and rebroadcasts the position on
        // "lifestyle_switch_fragment".
        binding.contentViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTopBarForPosition(position)
                LiveEventBus.get("lifestyle_switch_fragment", Int::class.java).post(position)
            }
        })
    }

    /**
     * Held in a field so that one instance can be added in initViews2 and removed in onDestroy. It
     * asks ProjectManager to open the project with the posted id.
     */
    private val joinProjectObserver: Observer<Int> = Observer {
        ProjectManager.getInstance().openExpectedProject(it, this)
    }

    /**
     * A different user gets the account-settings dialog. The same user, with an operate URI whose
     * path is the PWV measure result page, triggers a post of true on the vascular jump channel.
     * Any other path does nothing.
     */
    private fun checkUserSame(isSame: Boolean) {
        if (!isSame) {
            this.showDifferentUserDialog()
        } else {
            if (operateUri != null) {
                val checkUri = operateUri!!
                if ("/Measurement/PwvMeasureResultActivity" == checkUri.path) {
                    LiveEventBus.get("vascular_pwv_start_jump_page_by_account", Boolean::class.java).post(true)
                }
            }
        }
    }

    /**
     * Only projects matched by isOtherTab observe auth data. Each value updates the remind banner
     * and then recomputes the pager padding, because the banner's visibility changes the padding
     * needed.
     */
    private fun observeProjectAuth() {
        if (isOtherTab(project!!.projectId)) {
            val manager = ProjectAuthUpdateManager.getInstance()
            manager.initAuthLiveData()
            val liveData = manager.getAuthLiveData()
            liveData?.observe(this, Observer { authBean: ProjectAuthBean? ->
                applyAuthState(authBean)
                updatePaddingForTabs()
            })
        }
    }

    /**
     * Returns when there is no project. Cognition projects get 50 dp plus 42 dp (92 dp) of top
     * padding so content sits below their taller title. Other projects keep their padding
     * unchanged here.
     */
    private fun updateTitleAndPadding() {
        val currentProject: ProjectBean? = this.project
        val id = currentProject?.projectId ?: return
        val isCognition = isCognitionOrCufflessTab(id)
        // The divider always shows for non-cognition projects. For cognition or sollelor projects
        // it shows only for sleep or matching sollelor ids.
        val showDivider = if (isCognition) isSleepTab(id) || matchesCufflessTab(id) else true
        binding.projectTitleView.setTitle(currentProject.name ?: "", isCognition, showDivider)
        if (isCognition) {
            val padding = (DisplayUtils.dp2px(50f)) + (DisplayUtils.dp2px(42f))
            binding.contentViewPager.setPadding(0, padding, 0, 0)
        }
    }

    /**
     * The flag is reset on both the normal and the exception path, so tab selection recording
     * cannot stay switched off after a failed relayout.
     */
    private fun onScreenStatusChangedInternal() {
        try {
            this.layoutInProgress = true
            binding.contentViewPager.requestLayout()
            this.layoutInProgress = false
        } catch (e: Exception) {
            LogUtils.logErrorWithException(
                "ProjectHomeActivity",
                "onScreenStatusChanged error: " + e.message, e
            )
            this.layoutInProgress = false
        }
    }

    /**
     * "project_more" opens the project info page with the current auth value, which may be null.
     * "project_info" opens the sollelor home page or the vascular health explanation, and for
     * other projects it opens no page.
     */
    private fun onTitleMenuClicked(item: String) {
        if ("project_more" == item) {
            val selected = this.project
            if (selected != null) {
                val liveData = ProjectAuthUpdateManager.getInstance().getAuthLiveData()
                navigateToInfo(selected, liveData?.getValue())
            }
        } else if ("project_info" == item) {
            if (matchesCufflessTab(this.project!!.projectId)) {
                val provider =
                    ServiceRouter.getInstance().getService(ISollelorProvider::class.java)
                (provider as ISollelorProvider).openHomePage()
            } else if (isVascularTab(this.project!!.projectId)) {
                ServiceRouter.getInstance().getService(IVascularProvider::class.java).openHealthExplain()
            } else {
                StringBuilder()
                    .append("onTitleMenuClick: ")
                    .append(item)
            }
        }
    }

    /**
     * Not cancelable, so the user must choose. The positive button opens personal info for result
     * 1001, handled in onActivityResult, and the negative button exits the page. Both button
     * colors are set in the show listener, once the buttons exist.
     */
    private fun showAgeInvalidDialog() {
        if (dialog?.isShowing == true) {
            return
        }
        val listener = DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
            if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                MineRouter.toPersonalInfoForResult(
                    this,
                    project,
                    1001
                )
            } else if (which == android.content.DialogInterface.BUTTON_NEGATIVE) {
                exitPage()
            }
        }
        val contentView =
            LayoutInflater.from(this).inflate(R.layout.lib_common_dialog_warn, null)
        val contentText1 =
            contentView.findViewById<AppCompatTextView>(R.id.lib_common_dialog_warn_content1)
        contentText1.text = getString(ResourceR.string.lib_res_personal_age_invalid_dailog_content)
        val contentText2 =
            contentView.findViewById<AppCompatTextView>(R.id.lib_common_dialog_warn_content2)
        contentText2.text = getString(ResourceR.string.lib_res_personal_age_invalid_dailog_warn)
        // Stored in the field so that the isShowing check above can see this dialog on a later
        // call.
        dialog = BaseNearAlertDialog(this)
        dialog?.setView(contentView)
        dialog?.setNegativeButton(ResourceR.string.lib_res_privacy_exit, listener)
        dialog?.setPositiveButton(ResourceR.string.lib_res_goto_modity, listener)
        dialog?.setOnShowListener { dialog: DialogInterface ->
            (dialog as BaseNearAlertDialog).setButtonTextColor(
                DialogInterface.BUTTON_POSITIVE,
                getActivityContext().getColor(ResourceR.color.lib_res_color_2AD181)
            )
            dialog.setButtonTextColor(
                DialogInterface.BUTTON_NEGATIVE,
                getActivityContext().getColor(ResourceR.color.lib_res_color_2AD181)
            )
        }
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setDialogId(95)
        DialogManager.getInstance().getHomeQueue().enqueue(dialog)
    }

    /**
     * "Ignore" only dismisses. "To setting" dismisses and then opens account settings.
     */
    private fun showDifferentUserDialog() {
        val dialogBuilder = BaseNearAlertDialog(this)
        dialogBuilder.setTitle(ResourceR.string.lib_res_check_title)
        dialogBuilder.setMessage(getString(MainhomeR.string.mainhome_different_user_prompt))
        dialogBuilder.setNegativeButton(
            ResourceR.string.lib_res_ignore
        ) { di: DialogInterface, `val`: Int ->
            di.dismiss()
        }
        dialogBuilder.setPositiveButton(
            ResourceR.string.lib_res_to_setting
        ) { di: DialogInterface, `val`: Int ->
            di.dismiss()
            MineRouter.toAccountSettings()
        }
        dialogBuilder.setCancelable(false)
        dialogBuilder.setCanceledOnTouchOutside(false)
        dialogBuilder.setDialogId(97)
        DialogManager.getInstance().getHomeQueue().enqueue(dialogBuilder)
    }

    /**
     * Privacy and user agreement links open web pages for this project. Confirm clears
     * agreementShown and records acceptance. Exit clears the flag and asks again: "back" reloads
     * the agreement, which queues this dialog again through agreementEvent, and "not agree" exits
     * the project, with the result arriving through exitResultEvent.
     */
    private fun showAgreementUpdateDialog(list: List<String>) {
        if (list.isEmpty()) {
            return
        }
        val updateDialog =
            ProjectAgreeUpdateDialog(
                this,
                list,
                project,
                object : ProjectAgreeUpdateDialog.AgreementUpdateListener {
                    override fun onPrivacyPolicyClick() {
                        openWebPage("/protocol/userMessage", ResourceR.string.lib_res_privacy, project!!.projectId)
                    }

                    override fun onUserAgreementClick() {
                        openWebPage("/protocol/userProtocol", ResourceR.string.lib_res_user_agreement, project!!.projectId)
                    }

                    override fun onConfirmClick() {
                        agreementShown = false
                        viewModel.updateProjectAgreement(project!!.projectId)
                    }

                    override fun onExitClick() {
                        agreementShown = false
                        showProjectFilterDialog { dialog: DialogInterface?, which: Int ->
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                viewModel.loadProjectAgreement(project!!.projectId)
                            } else {
                                viewModel.exitProject(project!!.projectId)
                            }
                        }
                    }
                })
        updateDialog.setDialogId(94)
        DialogManager.getInstance().getHomeQueue().enqueue(updateDialog)
    }

    /**
     * "fitness_auth_result" holds the last authorization seen, and a fitness sync is requested
     * only when it turns from false to authorized. For example, stored false with an authorized
     * bean stores true and syncs. A second authorized bean takes the else branch and stores true
     * again without syncing. A null bean stores false, so the next authorized bean syncs again.
     */
    private fun applyAuthState(authBean: ProjectAuthBean?) {
        // 授权信息为空，或首次授权时项目为空，都按未授权处理
        authBean?.let {
            binding.projectAuthRemindView.updateAuthState(it)

            val sp = SpHelper.getInstance()
            if (!sp.getBoolean("fitness_auth_result", false) && it.isAuthorized) {
                sp.putBoolean("fitness_auth_result", true)
                project?.let { selected ->
                    viewModel.syncFitnessIfAuthorized(selected.projectId)
                }
            } else {
                sp.putBoolean("fitness_auth_result", it.isAuthorized)
            }
        } ?: run {
            binding.projectAuthRemindView.visibility = View.GONE
            SpHelper.getInstance().putBoolean("fitness_auth_result", false)
        }
    }


    /**
     * 展示一般的自定义dialog,点击确认按钮关闭dialog
     * @param layoutId 弹窗布局
     * @param confirmResId 确认按钮文字
     * @param listener 确认按钮点击监听
     */
    private fun showSimpleDialog(
        layoutId: Int,
        confirmResId: Int,
        listener: DialogInterface.OnClickListener
    ) {
        // One confirm button and no cancel. Outside touches and back do not close the dialog, so
        // only the listener's button ends it.
        val view = LayoutInflater.from(this).inflate(layoutId, null)
        val dialog = BaseNearAlertDialog(this)
        dialog.setView(view)
        dialog.setPositiveButton(confirmResId, listener)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setDialogId(96)
        DialogManager.getInstance().getHomeQueue().enqueue(dialog)
    }

    /**
     * The "tab" value must parse as an integer, so "tab=2" selects page 2. Missing or non-numeric
     * values leave the page unchanged.
     */
    private fun switchPageTab(thirdUri: Uri?) {
        if (thirdUri != null) {
            LogUtils.logInfoWithTag(
                "ProjectHomeActivity",
                "switchProjectPageTab: $thirdUri"
            )
            val stringValue = thirdUri.getQueryParameter("tab")
            if (stringValue != null) {
                val id = stringValue.toIntOrNull()
                if (id != null) binding.contentViewPager.setCurrentItem(id, false)
            }
        }
    }

    /**
     * Both path prefixes select page 1, and only when at least two pages exist. Empty paths, a
     * null page list and other prefixes do nothing.
     */
    private fun switchTabByPath(path: String?) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        if (fragments == null) {
            return
        }
        if (path!!.startsWith("Lifestyle/Health") && fragments!!.size >= 2) {
            binding.contentViewPager.setCurrentItem(1, false)
        } else if (path.startsWith("CommonProject/Plan") && fragments!!.size >= 2) {
            binding.contentViewPager.setCurrentItem(1, false)
        }
    }

    /**
     * When the page was opened by joining a project, the saved personal bean is age-checked at
     * once. Otherwise, projects that are not sollelor watch the mine provider's update event and
     * merge the returned list into one bean before the check.
     */
    private fun initPersonalInfo() {
        val isJoinHomePage =
            this.getIntent().getBooleanExtra("open_home_page_by_join_project", false)
        if (isJoinHomePage) {
            val bean = SpHelper.getObject("personal_bean", PersonalBean::class.java)
            handlePersonalInfo(bean)
        } else {
            val provider = ServiceRouter.getInstance().getService(IMineProvider::class.java)
            val id = this.project!!.projectId
            // Sollelor projects do not watch for personal info updates. Only non-empty updates are
            // checked.
            if (!matchesCufflessTab(id)) {
                val event= provider.getUpdateEvent(this.project!!.projectId) as SingleLiveEvent<ArrayList<PersonalNewBean>?>
                event.observe(this) { beans ->
                    if (beans != null && !beans.isEmpty()) {
                        val bean = PersonalUtils.populateBean(beans)
                        handlePersonalInfo(bean)
                    }
                }
            }
        }
    }

    /**
     * Pages other than 0 hide the banner and drop all padding, returning before the background
     * color is set. On page 0 a padding of zero is first replaced by the base height, and a
     * nonzero padding is kept as the starting value.
     */
    private fun updatePaddingForTabs() {
        if (binding.contentViewPager.getCurrentItem() != 0) {
            binding.projectAuthRemindView.visibility = View.GONE
            binding.contentViewPager.setPadding(0, 0, 0, 0)
            return
        }
        if (binding.projectAuthRemindView.visibility == View.VISIBLE) {
            var padding =
                if (binding.contentViewPager.getPaddingTop() == 0) {
                    if (isCognitionOrCufflessTab(project!!.projectId)) {
                        (DisplayUtils.dp2px(50f)) + (DisplayUtils.dp2px(42f))
                    } else {
                        DisplayUtils.dp2px(50f)
                    }
                } else {
                    binding.contentViewPager.getPaddingTop()
                }
            val cognitionPadding = (DisplayUtils.dp2px(50f)) + (DisplayUtils.dp2px(42f))
            // Padding is only changed while it is at or below the base height (92 dp for cognition
            // or sollelor, 50 dp otherwise). Because of this the 36 dp extra is added once.
            // Example: padding 0 becomes 50 dp, then 86 dp. On the next call 86 dp is above 50 dp,
            // so nothing changes.
            if (isCognitionOrCufflessTab(project!!.projectId) && padding <= cognitionPadding ||
                !isCognitionOrCufflessTab(project!!.projectId) && padding <= DisplayUtils.dp2px(50f)
            ) {
                // Sollelor projects keep the base padding and move the remind view down by 48 dp
                // instead of adding 36 dp to the pager.
                if (isCufflessTab(project!!.projectId)) {
                    binding.contentViewPager.setPadding(0, padding, 0, 0)
                    val params = binding.projectAuthRemindView.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = DisplayUtils.dp2px(48f)
                    binding.projectAuthRemindView.layoutParams = params
                } else {
                    padding += DisplayUtils.dp2px(36f)
                    binding.contentViewPager.setPadding(0, padding, 0, 0)
                }
            }
        } else {
            // With the remind view hidden, padding goes back to the base height: 50 dp, or 92 dp
            // for cognition or sollelor projects.
            var padding: Int = DisplayUtils.dp2px(50.0f)
            if (isCognitionOrCufflessTab(project!!.projectId)) {
                padding += (DisplayUtils.dp2px(42f))
            }
            binding.contentViewPager.setPadding(0, padding, 0, 0)
        }
        binding.contentViewPager.setBackgroundColor(getResources().getColor(ResourceR.color.lib_res_transparent))
    }

    /**
     * Page 0 shows the title, shows the banner only when the manager reports that auth data needs
     * an update, and then recomputes the padding. Every other page hides both bars and removes the
     * padding so the fragment fills the screen.
     */
    private fun updateTopBarForPosition(position: Int) {
        if (position == 0) {
            binding.projectTitleView.visibility = View.VISIBLE
            if (ProjectAuthUpdateManager.getInstance().isAuthDataNeedUpdate()) {
                binding.projectAuthRemindView.visibility = View.VISIBLE
            }
            updatePaddingForTabs()
        } else {
            binding.contentViewPager.setPadding(0, 0, 0, 0)
            binding.projectTitleView.visibility = View.GONE
            binding.projectAuthRemindView.visibility = View.GONE
        }
    }

    /**
     * Builds the page URL by appending path to a fixed base. It passes the project id and the
     * resolved title, and asks the web page to keep the app toolbar.
     */
    private fun openWebPage(path: String, titleRes: Int, projectId: Int) {
        val intent = Intent(getActivityContext(), CommonWebViewActivity::class.java)
        intent.putExtra("web_project_id", projectId)
        intent.putExtra("web_title", getString(titleRes))
        intent.putExtra("web_url", "https://research.example" + path)
        intent.putExtra("web_retain_app_toolbar", true)
        startActivity(intent)
    }

    /**
     * Both buttons share one listener, which tells them apart by which: positive is "back" and
     * negative is "not agree".
     */
    private fun showProjectFilterDialog(listener: DialogInterface.OnClickListener) {
        val dialog = BaseNearAlertDialog(this)
        dialog.setTitle(ResourceR.string.lib_res_check_title)
        dialog.setMessage(getString(ResourceR.string.lib_res_deny_agreement_exit_project_message))
        dialog.setNegativeButton(ResourceR.string.lib_res_not_agree, listener)
        dialog.setPositiveButton(ResourceR.string.lib_res_back, listener)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setDialogId(94)
        DialogManager.getInstance().getHomeQueue().enqueue(dialog)
    }

    /**
     * The auth update dialog is requested only when the event is true and a project is set.
     */
    private fun showUpdateDialog(isUpdate: Boolean) {
        if (isUpdate && project != null) {
            ProjectAuthUpdateManager.getInstance()
                .autoShowAuthUpdateDialog(
                    this,
                    project!!,
                    ProjectAuthCallback()
                )
        }
    }

    /**
     * A null bean is ignored. A bean that PersonalUtils does not judge adult shows the age-invalid
     * dialog.
     */
    private fun handlePersonalInfo(bean: PersonalBean?) {
        if (bean != null && !PersonalUtils.isAdult(bean)) {
            showAgeInvalidDialog()
        }
    }

    /**
     * Ids that do not match are ignored. A match clears this project's cache through
     * IClearCacheProvider before the page closes.
     */
    private fun exitProjectIfMatch(projectId: Int) {
        if (this.project != null && projectId == project!!.projectId) {
            ServiceRouter.getInstance().getService(IClearCacheProvider::class.java)
                .onClearCache(projectId, true)
            exitPage()
        }
    }

    /**
     * Reports progress as complete to ProjectManager before queuing the notice. The notice's
     * button posts the id on "main_exit_project", which returns to exitProjectIfMatch through the
     * observer in initViews2.
     */
    private fun showQuitHalfwayDialog(projectId: Int) {
        if (quitting) {
            return
        }
        ProjectManager.getInstance().dispatchProgressComplete()
        showSimpleDialog(
            MainhomeR.layout.mainhome_quit_project_halfway_dialog,
            MainhomeR.string.mainhome_known
        ) { dialog: DialogInterface?, which: Int ->
            LiveEventBus.get("main_exit_project", Int::class.java)
                .post(projectId)
        }
    }

    /**
     * "FAIL" and "QUIT" both report progress for the project id, using 0 when there is no project.
     * "FAIL" shows the filter-failed notice, whose OK posts an exit. "QUIT" shows the quit-halfway
     * notice. Any other status is ignored.
     */
    private fun onProjectStatus(status: String?) {
        if (status == "FAIL") {
            ProjectManager.getInstance().dispatchProgress(if (project == null) 0 else project!!.projectId)
            showSimpleDialog(
                MainhomeR.layout.mainhome_project_filter_failed_dialog,
                ResourceR.string.lib_res_ok
            ) { dialog: DialogInterface?, which: Int ->
                LiveEventBus.get("main_exit_project", Int::class.java).post(
                    if (project == null) 0 else project!!.projectId
                )
            }
        } else if (status == "QUIT") {
            ProjectManager.getInstance().dispatchProgress(if (project == null) 0 else project!!.projectId)
            showQuitHalfwayDialog(if (project == null) 0 else project!!.projectId)
        }
    }

    private fun needsConfirmExit(): Boolean {
        // Without a project, back never jumps to page 0 first.
        if (project == null) {
            return false
        }
        if (matchesLifestyleTab(project!!.projectId)) {
            return true
        }
        // This is false only for sollelor or vascular projects that are not lifestyle. Every other
        // project returns to page 0 first.
        return (!matchesCufflessTab(project!!.projectId)
                && !matchesLifestyleTab(project!!.projectId)
                && !isVascularTab(project!!.projectId))
    }

    /**
     * False for a null URI and for a missing or empty "token" parameter.
     */
    private fun hasToken(operateUri: Uri?): Boolean {
        return operateUri != null && !TextUtils.isEmpty(
            operateUri.getQueryParameter(
                "token"
            )
        )
    }

    companion object
}
