/*
 * Drives a sleep screen made of a sleep-target card, today's sleep diary, a sleep-quality score, a
 * sleep classroom quiz and a health tip card, all fed by LiveData from
 * LifestyleHealthSleepViewModel. initData reads the selected project from SpHelper, hands its id
 * to the view model and starts loading, and onPlatformShown triggers the same refresh again.
 * initBindings sends each LiveData value to a show method that switches card visibility, and also
 * listens on LiveEventBus keys so that saves made elsewhere reload today's target, diary or
 * quality. The last diary shown is cached in sleepDiary so that click handlers can redraw it after
 * the diary detail screen opens, and a one-time guide overlay depends on a SpHelper flag that
 * showSleepDiary sets the first time it runs.
 */
package com.heytap.research.lifestyle.fragment

import binding.BR
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.lifestyle.R
import com.heytap.research.lifestyle.activity.SleepDiaryDetailActivity
import com.heytap.research.lifestyle.activity.SleepTargetKnowActivity
import com.heytap.research.lifestyle.bean.AnswerBean
import com.heytap.research.lifestyle.bean.HealthTipCardBean
import com.heytap.research.lifestyle.bean.QuestionBean
import com.heytap.research.lifestyle.bean.SleepDiaryBean
import com.heytap.research.lifestyle.bean.SleepQualityBean
import com.heytap.research.lifestyle.bean.SleepSmallClassroomBean
import com.heytap.research.lifestyle.bean.SleepTargetBean
import com.heytap.research.lifestyle.databinding.LifestyleHealthSleepFragmentBinding
import com.heytap.research.lifestyle.mvvm.factory.LifestyleViewModelFactory
import com.heytap.research.lifestyle.mvvm.viewmodel.LifestyleHealthSleepViewModel
import com.heytap.research.lifestyle.widget.HomeSleepEfficentView
import com.heytap.research.lifestyle.widget.SleepSmallClassroomView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinerex.lib.DaisyRefreshLayout
import app.health.HealthJumpUtils
import lifestyle.LifestyleUtils
import storage.SpHelper
import app.activity.ThreadManager
import app.wear.TalveTorClient
import app.wear.TalveTorUtils

/**
 * Refreshable MVVM fragment whose layout, binding variable, refresh layout and view model class
 * are supplied through the overrides below.
 */
class LifestyleHealthSleepFragment : BaseMvvmRefreshFragment<LifestyleHealthSleepFragmentBinding, LifestyleHealthSleepViewModel>() {

    /**
     * Selected project read in initData; stays null when none is stored, and in that case answer
     * clicks submit nothing.
     */
    private var project: ProjectBean? = null
    /**
     * Last non-null tip received from the view model; passed to openHealthTip on click and null
     * until the first tip arrives.
     */
    private var healthTipCard: HealthTipCardBean? = null
    /**
     * Updated on every showSleepDiary call, null included, so the delayed redraws in the click
     * handlers reuse whatever diary was shown last.
     */
    private var sleepDiary: SleepDiaryBean? = null

    override fun getLayoutId(): Int {
        return R.layout.lifestyle_health_sleep_fragment
    }

    /**
     * Views are wired in initListener and initBindings, so nothing is done here.
     */
    override fun initView(view: View?) {

    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getRefreshLayout(): DaisyRefreshLayout {
        return binding.healthSleepDaisyfreshLayout
    }

    override fun getTitle(): String {
        return ""
    }

    /**
     * Switches the platform to its success state first, then reloads the page data and the health
     * tip in the same way as initData.
     */
    override fun onPlatformShown(loadSirPlatform: LoadSirPlatform?) {
        showSuccess()
        viewModel.onRefresh()
        viewModel.loadHealthTip()
    }

    override fun getViewModelClass(): Class<LifestyleHealthSleepViewModel> {
        return LifestyleHealthSleepViewModel::class.java
    }

    /**
     * Returns null when the fragment has no activity or that activity has no application;
     * otherwise it returns the shared factory built from the application.
     */
    override fun getViewModelFactory(): LifestyleViewModelFactory? {
        val activity = this@LifestyleHealthSleepFragment.activity
        if (activity != null && null != activity.application) {
            return LifestyleViewModelFactory.getInstance(activity.application)
        }
        return null
    }

    override fun initData() {
        // Nothing is loaded here when no project is stored under this key, because the view model
        // never receives a project id.
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        if (null != project) {
            viewModel.setProjectId(project!!.projectId)
            viewModel.onRefresh()
            viewModel.loadHealthTip()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.sleepTargetKnowLayout.setOnClickListener {
            val intent = Intent(context, SleepTargetKnowActivity::class.java)
            context?.startActivity(intent)
        }

        binding.sleepEfficentView.setOnClickQualityListener(object : HomeSleepEfficentView.QualityListener {
            override fun onClick() {
                // The result arrives in a callback: a nonzero errId shows an error dialog and
                // returns early, and only an errId of zero goes on to the jump into the health app
                // with the fixed link.
                TalveTorClient.getInstance().checkPermissions(arrayOf("oplus.ocs.talvetor.permission.P2P_DEVICE_INFO")) { errId, granted, permissions ->
                    if (errId != 0) {
                        TalveTorUtils.showErrorDialog(context, errId)
                        return@checkPermissions
                    }
                    HealthJumpUtils.jumpToHealthApp(
                        context, "healthap://app/path=108?extra_launch_type=7&moveToBack=0"
                    )
                }
            }
        })
        binding.sleepDiaryDetailLayout.setOnClickListener {
            val intent = Intent(context, SleepDiaryDetailActivity::class.java)
            context?.startActivity(intent)
            // One second after the detail screen starts, the cached diary is drawn again. The
            // first showSleepDiary call has already set the guide flag, so this redraw takes the
            // non-guide branch and removes the guide overlay.
            ThreadManager.getInstance().mainExecuteDelayed({
                showSleepDiary(sleepDiary)
            }, 1000)
        }
        binding.sleepDiaryGuideRecordBtn.setOnClickListener {
            val intent = Intent(context, SleepDiaryDetailActivity::class.java)
            context?.startActivity(intent)
            ThreadManager.getInstance().mainExecuteDelayed({
                showSleepDiary(sleepDiary)
            }, 1000)
        }
        // Unlike the two handlers above, this button only opens the detail screen and schedules no
        // redraw.
        binding.sleepDiaryGoRecordBtn.setOnClickListener {
            val intent = Intent(context, SleepDiaryDetailActivity::class.java)
            context?.startActivity(intent)
        }
        binding.sleepSmallClassroomView.setChooseListener(object : SleepSmallClassroomView.ChooseAnswerListener {
            override fun onAnswerSelected(bean: QuestionBean) {
                project?.let {
                    // The first choice submits options[0], for example "A" from ["A","B"], and an
                    // empty list submits an empty string instead.
                    if (bean.options.isEmpty()) {
                        viewModel.submitAnswer(it.projectId, bean.questionsId, "")
                    } else {
                        viewModel.submitAnswer(it.projectId, bean.questionsId, bean.options[0])
                    }
                }
            }

            // The second choice always submits the option at index 1.
            override fun onSecondAnswerSelected(bean: QuestionBean) {
                project?.let {
                    viewModel.submitAnswer(it.projectId, bean.questionsId, bean.options[1])
                }
            }

        })
        // The tip card opens the cached tip under the "sleep" key, and each sound layout opens the
        // audio list for its own category key.
        binding.healthTipCardLayout.rootLayout.setOnClickListener { LifestyleUtils.openHealthTip(activity, "sleep", healthTipCard) }
        binding.relaxedSoundLayout.setOnClickListener { LifestyleUtils.openAudioList(activity, "relaxed") }
        binding.noisySoundLayout.setOnClickListener { LifestyleUtils.openAudioList(activity, "noisy") }
        binding.soothingSoundLayout.setOnClickListener { LifestyleUtils.openAudioList(activity, "soothing") }
        binding.naturalSoundLayout.setOnClickListener { LifestyleUtils.openAudioList(activity, "natural") }
    }

    override fun initBindings() {
        viewModel.getSleepTargetLiveData().observe(this) { bean: SleepTargetBean? -> this.showSleepTarget(bean) }
        // Only the first diary in the list is shown, and a null or empty list draws the empty
        // diary state.
        viewModel.getSleepDiaryLiveData().observe(this) { list: List<SleepDiaryBean?>? ->
            if (null == list || list.isEmpty()) {
                this.showSleepDiary(null)
            } else {
                this.showSleepDiary(list[0])
            }
        }
        // With no classroom data the quiz view is hidden and the health tip card is shown in its
        // place.
        viewModel.getSleepClassroomLiveData().observe(this) { bean: SleepSmallClassroomBean? ->
            if (null != bean) {
                binding.sleepSmallClassroomView.bindData(bean)
            } else {
                binding.sleepSmallClassroomView.visibility = View.GONE
                binding.healthTipCardLayout.rootLayout.visibility = View.VISIBLE
            }
        }
        viewModel.getAnswerLiveData().observe(this) { bean: AnswerBean? ->
            bean?.let {
                binding.sleepSmallClassroomView.showAnswer(bean)
            }
        }
        viewModel.getSleepQualityLiveData().observe(this) { bean: SleepQualityBean? ->
            showSleepQuality(bean)
        }
        // A null tip is ignored, so the card keeps its previous content; the tip's question goes
        // into contentTv and its answer into titleTv.
        viewModel.getHealthTipLiveData().observe(this) { bean: HealthTipCardBean? ->
            if (null != bean) {
                healthTipCard = bean
                binding.healthTipCardLayout.headTv.text = getString(R.string.lifestyle_health_sleep_tip)
                binding.healthTipCardLayout.iconIv.setImageResource(R.drawable.lifestyle_ic_sleep_tips)
                binding.healthTipCardLayout.contentTv.text = bean.question
                binding.healthTipCardLayout.titleTv.text = bean.answer
            }
        }
        // After a diary is saved elsewhere, the sleep target is reloaded for today's date,
        // formatted as "yyyy-MM-dd".
        LiveEventBus.get("lifestyle_sleep_diary_save_suceess", String::class.java)
            .observe(this) {
                viewModel.loadSleepTarget(project!!.projectId, DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"))
            }
        LiveEventBus.get("lifestyle_sleep_diary_today_save_suceess", String::class.java)
            .observe(this) {
                // Passing today as both dates limits the diary load to a single day, and quality
                // is reloaded for the same day.
                viewModel.loadSleepDiary(project!!.projectId, DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"), DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"))
                viewModel.loadSleepQuality(project!!.projectId, DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"))
            }
        // Quality is reloaded only when the event carries a non-null value, whether true or false.
        LiveEventBus.get("mine_project_auth_status_update", Boolean::class.java)
            .observe(this) {
                if (null != it) {
                    viewModel.loadSleepQuality(project!!.projectId, DateUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd"))
                }
            }
        // A jump from the home screen reloads the classroom question for the current project.
        LiveEventBus.get("lifestyle_jump_sleep_classroom_from_home", String::class.java)
            .observe(this) {
                viewModel.loadSleepClassroomQuestion(project!!.projectId)
            }
    }

    /***
     * show sleep target card
     * @param bean target
     */
    private fun showSleepTarget(bean: SleepTargetBean?) {
        // A null target leaves the card as it is and does not hide it. regularScheduleStatus 1
        // shows finished in green, 2 not finished and 3 lack of data both in grey, and any other
        // value leaves the previous text. sleepRateStatus handles only 1 and 2.
        if (null != bean) {
            binding.sleepTargetLayout.visibility = View.VISIBLE
            when (bean.regularScheduleStatus) {
                1 -> setTargetStatus(binding.sleepTargetModelStatusTv, requireActivity().getString(R.string.lifestyle_sleep_target_model_status_finish), true)
                2 -> setTargetStatus(binding.sleepTargetModelStatusTv, requireActivity().getString(R.string.lifestyle_sleep_target_model_status_not_finish), false)
                3 -> setTargetStatus(binding.sleepTargetModelStatusTv, requireActivity().getString(R.string.lifestyle_sleep_target_model_status_lack_data), false)
            }
            when (bean.sleepRateStatus) {
                1 -> setTargetStatus(binding.sleepTargetEfficentStatusTv, requireActivity().getString(R.string.lifestyle_sleep_target_efficent_status_finish), true)
                2 -> setTargetStatus(binding.sleepTargetEfficentStatusTv, requireActivity().getString(R.string.lifestyle_sleep_target_efficent_status_not_finish), false)
            }
        }
    }

    /**
     * isFinish picks the green text and light green rounded background; otherwise grey text on a
     * grey background is used.
     */
    private fun setTargetStatus(textView: TextView, content: String, isFinish: Boolean) {
        textView.text = content
        if (isFinish) {
            textView.setTextColor(requireActivity().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            textView.background = requireActivity().getDrawable(com.heytap.research.resource.R.drawable.lib_res_shape_radius_18_solid_e6f9f0)
        } else {
            textView.setTextColor(requireActivity().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000))
            textView.background = requireActivity().getDrawable(com.heytap.research.resource.R.drawable.lib_res_shape_radius_18_solid_f5f5f5)
        }
    }

    /***
     * show today's sleep diary
     * @param sleepDiaryBean sleep diary
     */
    private fun showSleepDiary(sleepDiaryBean: SleepDiaryBean?) {
        // Caches the diary and shows the card at once, while the bottom layout appears 150 ms
        // later on the main thread.
        sleepDiary = sleepDiaryBean
        binding.sleepDiaryCard.visibility = View.VISIBLE
        binding.sleepDiaryDetailLayout.visibility = View.VISIBLE
        ThreadManager.getInstance().mainExecuteDelayed({
            binding.sleepDiaryBottomLayout.visibility = View.VISIBLE
        }, 150)
        // While the flag is unset, the guide overlay is shown and every diary content view is
        // hidden whatever the bean holds. The flag is then stored, so all later calls take the
        // else branch.
        val hasShownGuide = SpHelper.getDefault().getBoolean("Lifestyle_is_show_sleep_diary_guide", false)
        if (!hasShownGuide) {
            binding.sleepDiaryGuideMask.visibility = View.VISIBLE
            binding.sleepDiaryGuideArrow.visibility = View.VISIBLE
            binding.sleepDiaryGuideTip.visibility = View.VISIBLE
            binding.sleepDiaryGuideRecordBtn.visibility = View.VISIBLE
            binding.sleepDiaryGuideRecordBtn.setDrawableColor(requireActivity().getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            binding.sleepDiaryGuideRecordBtn.setTextColor(requireActivity().getColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF))
            binding.sleepDiaryStatusView.visibility = View.GONE
            binding.sleepEfficentView.visibility = View.GONE
            binding.sleepDiaryRecordedLayout.visibility = View.GONE
            binding.sleepDiaryEmptyIv.visibility = View.GONE
            binding.sleepDiaryEmptyTv.visibility = View.GONE
            binding.sleepDiaryGoRecordBtn.visibility = View.GONE
            binding.sleepConditionTitleTv.text = context?.getString(R.string.lifestyle_sleep_condition)
            SpHelper.getDefault().putBoolean("Lifestyle_is_show_sleep_diary_guide", true)
        } else {
            binding.sleepDiaryGuideMask.visibility = View.GONE
            binding.sleepDiaryGuideArrow.visibility = View.GONE
            binding.sleepDiaryGuideTip.visibility = View.GONE
            binding.sleepDiaryGuideRecordBtn.visibility = View.GONE
            binding.sleepDiaryEmptyIv.visibility = View.GONE
            binding.sleepDiaryEmptyTv.visibility = View.GONE
            binding.sleepDiaryGoRecordBtn.visibility = View.GONE
            binding.sleepDiaryRecordedLayout.visibility = View.VISIBLE
            binding.sleepConditionTitleTv.text = context?.getString(R.string.lifestyle_sleep_condition)
            // No diary today: only the empty image, the text and a styled go-record button are
            // shown, and the recorded layout shown just above is hidden again.
            if (null == sleepDiaryBean) {
                binding.sleepDiaryStatusView.visibility = View.GONE
                binding.sleepEfficentView.visibility = View.GONE
                binding.sleepDiaryEmptyIv.visibility = View.VISIBLE
                binding.sleepDiaryEmptyTv.visibility = View.VISIBLE
                binding.sleepDiaryGoRecordBtn.visibility = View.VISIBLE
                binding.sleepDiaryRecordedLayout.visibility = View.GONE
                binding.sleepDiaryGoRecordBtn.setDrawableColor(0)
                binding.sleepDiaryGoRecordBtn.setBackgroundDrawable(context?.let { AppCompatResources.getDrawable(it, R.drawable.lifestyle_sleep_go_record_btn_bg) })
                binding.sleepDiaryGoRecordBtn.setTextColor(resources.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD181))
            } else {
                // sleepStatus 1 or 2 uses the status view; any other value, such as 3, uses the
                // efficiency view bound to the diary.
                if (sleepDiaryBean.sleepStatus == 2 || sleepDiaryBean.sleepStatus == 1) {
                    binding.sleepDiaryStatusView.visibility = View.VISIBLE
                    binding.sleepEfficentView.visibility = View.GONE
                    binding.sleepDiaryStatusView.setSleepDiary(sleepDiaryBean)
                } else {
                    binding.sleepDiaryStatusView.visibility = View.GONE
                    binding.sleepEfficentView.visibility = View.VISIBLE
                    binding.sleepEfficentView.bindSleepDiary(sleepDiaryBean)
                }
            }
        }
    }

    /***
     * show sleep quality
     * @param bean sleep quality
     */
    private fun showSleepQuality(bean: SleepQualityBean?) {
        // A null quality value is shown as a score of 0.
        if (null != bean) {
            binding.sleepEfficentView.showSleepScore(bean.sleepScore)
        } else {
            binding.sleepEfficentView.showSleepScore(0)
        }
    }
}
