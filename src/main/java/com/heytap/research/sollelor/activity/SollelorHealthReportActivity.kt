/*
 * Shows a weekly improvement report for the selected project, starting from the start_date intent
 * extra. initData reads the stored project, keeps the start date and asks
 * ImprovementWeekReportViewModel to query the report. initViews2 observes the resulting LiveData
 * and fills three cards. It also swaps the bottom image when the responsive UI reports a folded or
 * unfolded screen. The back icon finishes the activity behind a one-second click debounce.
 */
package com.heytap.research.sollelor.activity

import binding.BR
import android.util.Log
import android.view.View
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.gyf.immersionbar.ImmersionBar
import com.heytap.research.base.mvvm.BaseMvvmActivity
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.sollelor.R
import com.heytap.research.sollelor.bean.ImprovementWeekReportBean
import com.heytap.research.sollelor.databinding.SollelorHealthReportActivityBinding
import com.heytap.research.sollelor.mvvm.factory.SollelorViewModelFactory
import com.heytap.research.sollelor.mvvm.viewmodel.ImprovementWeekReportViewModel
import storage.SpHelper
import androidx.lifecycle.ViewModelProvider

class SollelorHealthReportActivity : BaseMvvmActivity<SollelorHealthReportActivityBinding, ImprovementWeekReportViewModel>() {

    /**
     * Set in initData just before the query starts; bindWeekReport relies on it being non-null.
     */
    private var startDate: String? = null

    private var project: ProjectBean? = null

    override fun getVariableId(): Int = BR.viewModel

    override fun hasToolbar(): Boolean = false

    override fun getViewModelClass(): Class<ImprovementWeekReportViewModel> = ImprovementWeekReportViewModel::class.java

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return SollelorViewModelFactory.getInstance(application)
    }

    override fun getLayoutId(): Int {
        return R.layout.sollelor_health_report_activity
    }

    /**
     * Retry restores the content state and repeats initData, which issues the query again when a
     * project and a start date are present.
     */
    override fun onRetry(target: LoadSirPlatform?) {
        showSuccess()
        initData()
    }

    override fun updateStatusBar() {
        ImmersionBar.with(this)
            .transparentStatusBar().navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initData() {
        // The project is read from storage under common_selectedProject; if none is stored, no
        // query is made and the cards stay empty.
        project = SpHelper.get(
            "common_selectedProject",
            ProjectBean::class.java
        ) as ProjectBean?
        project?.let {
            // Without a start_date extra the method returns before querying, so startDate stays
            // null.
            val startDate = intent.getStringExtra("start_date") ?: return
            this.startDate = startDate
            viewModel.queryImprovementWeekReport(startDate, it.projectId)
        }
    }

    override fun afterInit() {
        super.afterInit()
        binding.backIcon.setOnClickListener(object : View.OnClickListener {
            // Both fields belong to this anonymous listener, so the debounce state covers only the
            // back icon.
            private var lastClickTime = 0L
            private var lastClickView: View? = null

            // Repeated clicks on the same view within one second are ignored
            override fun onClick(view: View) {
                val currentTimeMillis = System.currentTimeMillis()
                val lastTime = lastClickTime
                // A lastTime of 0 means there has been no click yet. For example, clicks on the
                // same view at 5000 ms and 5600 ms are 600 ms apart, so the second is ignored. A
                // click at 6100 ms passes, because ignored clicks do not update lastClickTime.
                if (lastTime != 0L && currentTimeMillis - lastTime < 1000L && lastClickView == view) {
                    Log.d(
                        "ClickDebounce",
                        "\u91cd\u590d\u70b9\u51fb\u88ab\u62e6\u622a[onClick]: com/heytap/research/sollelor/activity/SollelorHealthReportActivity\$initListener\$1"
                    )
                    return
                }
                lastClickTime = currentTimeMillis
                lastClickView = view
                finish()
            }
        })
    }

    override fun setupViews() {
        super.setupViews()
    }

    override fun initViews2() {
        viewModel.getWeekReportLiveData().observe(this) { data ->
            bindWeekReport(data)
        }
        ResponsiveUIConfig.getDefault(this).uiStatus.observe(this) {
            onScreenStatusChanged(it)
        }
    }

    private fun bindWeekReport(data: ImprovementWeekReportBean?) {
        // A null report leaves the cards as they were.
        data ?: return
        binding.weekInfoCard.setWeekInfo(data.weekInfo)
        binding.riskAssessmentCard.setRiskAssessmentData(data.riskAssessment)
        // startDate is assigned in initData before the query that feeds this LiveData is issued.
        binding.healthHabitCard.updateData(startDate!!, data.healthIndicators)
    }

    override fun onScreenStatusChanged(status: UIConfig.Status?) {
        // Any other status, including null, leaves the current image in place.
        when (status) {
            UIConfig.Status.FOLD -> {
               setDefaultBottomImage()
            }
            UIConfig.Status.UNFOLD -> {
               setLargeBottomImage()
            }

            else -> {}
        }
    }

    private fun setDefaultBottomImage() {
        binding.ivBottom.setImageResource(R.drawable.sollelor_report_bottom)
    }

    private fun setLargeBottomImage() {
        binding.ivBottom.setImageResource(R.drawable.sollelor_report_bottom_large)
    }
}
