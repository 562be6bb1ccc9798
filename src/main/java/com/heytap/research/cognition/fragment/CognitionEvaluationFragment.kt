package com.heytap.research.cognition.fragment

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.coui.appcompat.button.COUIButton
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.heytap.research.base.mvvm.BaseMvvmFragment
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.base.view.loadsir.LoadSirPlatform
import com.heytap.research.cognition.R
import com.heytap.research.cognition.activity.CognitionWebViewActivity
import com.heytap.research.cognition.activity.HistoryDataActivity
import com.heytap.research.cognition.bean.EvaluationResultsBean
import com.heytap.research.cognition.databinding.CognitionFragmentHomeBinding
import com.heytap.research.cognition.mvvm.factory.CognitionViewModelFactory
import com.heytap.research.cognition.mvvm.viewmodel.CognitionEvaluationViewModel
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.utils.DisplayUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.heytap.research.resource.R as ResourceR
import com.jeremyliao.liveeventbus.LiveEventBus
import router.ServiceRouter
import storage.SpHelper
import app.activity.ThreadManager

/**
 * description：认知测评
 *
 */
@Route(path = "/Cognition/CognitionEvaluationFragment")
class CognitionEvaluationFragment : BaseMvvmFragment<CognitionFragmentHomeBinding, CognitionEvaluationViewModel>() {

    /**
     * Last overall score from a result that has an end time; stays 0 until such a result arrives.
     */
    private var score: Int = 0

    /**
     * Selected project read from SpHelper in initView; while null, no project id extra is put on
     * web intents and loadTodayTodo is skipped.
     */
    private var project: ProjectBean? = null
    /**
     * Overlay view for the first-run guide, inflated lazily by showGuide and reused until a
     * dismiss path or onDestroyView sets it back to null.
     */
    private var guideView: View? = null
    private var windowManager: WindowManager? = null
    /**
     * True only between windowManager.addView in showGuide and a removal, so onDestroyView and
     * updateGuidePosition know whether removeView is needed.
     */
    private var guideShowing = false
    private var pendingTask: Runnable? = null

    /**
     * Set once a result with a non-empty endTime is observed; the fold and unfold layouts read it
     * to pick the enabled or the "not clickable"/"disable" training drawable.
     */
    private var hasResult: Boolean = false

    /**
     * Portrait/folded drawables; ends by rebuilding the guide with the default image, since the
     * guide's image depends on the screen mode.
     */
    private fun applyFoldLayout() {
        binding.clEvaluation.setBackgroundResource(R.drawable.cognition_ic_evaluation)
        binding.sharePartnersLayout.clShareCard.setBackgroundResource(R.drawable.cognition_ic_share_partners_card)
        binding.ivReference.setImageResource(R.drawable.cognition_ic_reference_to_literature_1)
        if (hasResult) {
            binding.clTraining.setBackgroundResource(R.drawable.cognition_individual_training)
        } else {
            binding.clTraining.setBackgroundResource(R.drawable.cognition_individual_training_not_clickable)
        }

        updateGuidePosition(false)
    }

    /**
     * Landscape/unfolded variant of applyFoldLayout; passes true to updateGuidePosition so the
     * guide uses its large-screen image.
     */
    private fun applyUnfoldLayout() {
        binding.clEvaluation.setBackgroundResource(R.drawable.cognition_ic_evaluation_land)
        binding.sharePartnersLayout.clShareCard.setBackgroundResource(R.drawable.cognition_ic_share_partners_card_2)
        binding.ivReference.setImageResource(R.drawable.cognition_ic_reference_to_literature_2)
        if (hasResult) {
            binding.clTraining.setBackgroundResource(R.drawable.cognition_individual_training_land)
        } else {
            binding.clTraining.setBackgroundResource(R.drawable.cognition_individual_training_disable_land)
        }

        updateGuidePosition(true)
    }

    /**
     * Opens the full-screen game page in CognitionWebViewActivity; reached from the evaluation
     * card click and from initData when the deep link asks for "cogTest".
     */
    private fun openGameWebPage() {
        val intent = Intent(context, CognitionWebViewActivity::class.java)
        intent.putExtra("web_url", "https://cognition.example/game2?type=full")
        intent.putExtra("web_full_screen", true)
        project?.let {
            intent.putExtra("web_project_id", it.projectId)
        }
        startActivity(intent)
    }

    /**
     * Returns at once when the preference flag says the guide was already shown, so the overlay
     * appears only until one dismiss path stores that flag. margin is added to the image's 200dp
     * top margin, e.g. a 20dp margin gives dp2px(200) + dp2px(20) pixels.
     */
    private fun showGuide(context:Context,margin:Int,largeScreen:Boolean) {
        val isGuidance = SpHelper.getInstance().getBoolean("common_cognitive_assessment_homepage_guide", false) // true 代表已经引导过
        if (isGuidance) return
        if (guideView == null) {
            guideView = LayoutInflater.from(context).inflate(R.layout.cognition_first_boot, null, false)
        }

        // Obtained lazily and nulled on dismiss, so each showing asks for the service again.
        if (windowManager == null) {
            windowManager = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        guideView!!.setBackgroundColor(context.getColor(ResourceR.color.lib_res_color_B3000000))
        val imageView = guideView!!.findViewById<ImageView>(R.id.camp_guide_img01)
        val button = guideView!!.findViewById<COUIButton>(R.id.camp_guide_btn)
        val rl = guideView!!.findViewById<ConstraintLayout>(R.id.cl_cognition_guidance)
        (imageView.layoutParams as LinearLayout.LayoutParams).setMargins(0,DisplayUtils.dp2px(200F)+margin,0,0)
        // Only the large-screen case replaces the image; otherwise the layout's own image is kept.
        if (largeScreen){
            imageView.background = AppCompatResources.getDrawable(requireActivity(),R.drawable.cognition_guide_map3)
        }

        // A full-screen transparent window laid out over the whole screen, so the dimmed
        // background covers the fragment and the system bar areas.
        val params = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.format = PixelFormat.TRANSPARENT
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS

        // The view now belongs to the window manager rather than the fragment's view tree, which
        // is why every dismiss path and onDestroyView must call removeView.
        windowManager!!.addView(guideView, params)

        button.setOnClickListener { dismissGuideOnButton(it) }
        rl.setOnClickListener { dismissGuideOnCard(it) }
        imageView.setOnClickListener { dismissGuideOpenWeb(context ,it) }

        guideShowing = true
    }

    /**
     * Detaches the overlay, clears the shared guide state and marks the guide as seen so later
     * showGuide calls return early.
     */
    private fun dismissGuideOnButton(view: View) {
        windowManager!!.removeView(guideView)
        guideView = null
        windowManager = null
        guideShowing = false
        SpHelper.getInstance().putBoolean("common_cognitive_assessment_homepage_guide", true)
    }

    /**
     * Same teardown and flag as dismissGuideOnButton, triggered by a tap on the guide's card area.
     */
    private fun dismissGuideOnCard(view: View) {
        windowManager!!.removeView(guideView)
        guideView = null
        windowManager = null
        guideShowing = false
        SpHelper.getInstance().putBoolean("common_cognitive_assessment_homepage_guide", true)
    }

    /**
     * Tearing down the overlay before starting the activity keeps the dimmed window from staying
     * above the web page.
     */
    private fun dismissGuideOpenWeb(context: Context, view: View) {
        windowManager!!.removeView(guideView)
        guideView = null
        windowManager = null
        guideShowing = false
        // 开启游戏主页
        val fullScreenIntent = Intent(context, CommonWebViewActivity::class.java)
        // Unlike openGameWebPage, this path opens CommonWebViewActivity with the same URL and
        // extras.
        fullScreenIntent.putExtra(
            "web_url",
            "https://cognition.example/game2?type=full"
        )
        fullScreenIntent.putExtra("web_full_screen", true)
        project?.let {
            fullScreenIntent.putExtra("web_project_id", it.projectId)
        }
        startActivity(fullScreenIntent)
        // The flag is stored only after startActivity, so the guide counts as seen even though the
        // user left through the image.
        SpHelper.getInstance().putBoolean("common_cognitive_assessment_homepage_guide", true)
    }

    /**
     * Each time the platform is shown, the success state is set and both loads are requested
     * again, so returning to the screen refreshes score and join days.
     */
    override fun onPlatformShown(platform: LoadSirPlatform?) {
        super.onPlatformShown(platform)
        showSuccess()
        viewModel.loadEvaluationResult()
        project?.let { viewModel.loadTodayTodo(it.projectId) }
    }

    /**
     * Only FOLD and UNFOLD change the layout; null or any other status leaves drawables and the
     * guide as they are.
     */
    override fun onScreenStatusChanged(status: UIConfig.Status?) {
        super.onScreenStatusChanged(status)
        when (status) {
            UIConfig.Status.FOLD -> applyFoldLayout()

            UIConfig.Status.UNFOLD -> applyUnfoldLayout()
            else -> {
                "screen status change: $status"
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // An overlay still attached to the window manager is removed here; otherwise it would stay
        // on screen after the fragment's view is gone.
        if (guideView != null && guideShowing) {
            windowManager?.removeView(guideView)
        }
        guideView = null
        windowManager = null
        guideShowing = false

        // Cancels a queued main-thread task so it cannot run against a destroyed view.
        pendingTask?.let {
            ThreadManager.getInstance().removeMainCallbacks(it)
        }
    }

    override fun observeViewModelEvents() {
        super.observeViewModelEvents()
        // Results that are null or have no endTime are ignored, so the view keeps its initial
        // state, including tvToComplete, which the training click checks.
        viewModel.evaluationResultLiveData.observe(viewLifecycleOwner) {
            if (it != null && !it.endTime.isNullOrEmpty()) {
                score = it.score
                hasResult = true
                // Reads the current fold status directly, because onScreenStatusChanged may
                // already have run before hasResult became true and picked the disabled drawable.
                val manager = ResponsiveUIConfig.getDefault(requireActivity())
                if (manager.uiStatus.value == UIConfig.Status.UNFOLD) {
                    binding.clTraining.setBackgroundResource(R.drawable.cognition_individual_training_land)
                } else {
                    binding.clTraining.setBackgroundResource(R.drawable.cognition_individual_training)
                }
                //处理数据 切换不同的布局样式
                binding.resultLayout.tvConclusion.visibility = View.GONE
                binding.resultLayout.emptyView.visibility = View.GONE
                binding.tvToComplete.visibility = View.GONE
                binding.resultLayout.scoreView.visibility = View.VISIBLE
                binding.resultLayout.tvEvaluationTime.visibility = View.VISIBLE
                binding.resultLayout.tvExceeding.visibility = View.VISIBLE
                binding.resultLayout.tvLevel.visibility = View.VISIBLE
                binding.resultDetailContainer.visibility = View.VISIBLE

                binding.resultLayout.scoreView.setScore(score)

                // Only the level string "0" shows the excellent style; every other value, null
                // included, shows the keep-trying text and colors.
                if (it.level == "0") {
                    binding.resultLayout.tvLevel.text = getText(R.string.cognition_excellent)
                    binding.resultLayout.tvLevel.setTextColor(requireActivity().getColor(ResourceR.color.lib_res_color_2AD081))
                    binding.resultLayout.tvLevel.background = AppCompatResources.getDrawable(requireActivity(),ResourceR.drawable.lib_res_shape_radius_15_solid_e6f9f0)
                } else {
                    binding.resultLayout.tvLevel.text = getText(R.string.cognition_keep_trying)
                    binding.resultLayout.tvLevel.setTextColor(requireActivity().getColor(ResourceR.color.lib_res_color_FF9100))
                    binding.resultLayout.tvLevel.background = AppCompatResources.getDrawable(requireActivity(),ResourceR.drawable.lib_res_shape_radius_15_solid_fdf3e2)
                }
                // The formatted string is parsed as HTML so markup in the string resource is
                // rendered.
                binding.resultLayout.tvExceeding.text = Html.fromHtml(getString(R.string.cognition_exceeding_the_number_of_people,it.exceedingPersonsPro))
                binding.resultLayout.tvScore.text = it.score.toString()
                binding.resultLayout.tvConclusion.text = it.conclusion
                binding.resultLayout.tvEvaluationTime.text = getString(R.string.cognition_evaluation_time, it.endTime)
                binding.resultLayout.tvEvaluationTime.text = getString(R.string.cognition_evaluation_time, it.endTime)

                // Each sub-score drives both a progress bar and its text, e.g. a connectScore of
                // 80 sets pbConnect.progress to 80 and tvConnectScore to "80".
                binding.scoreDetailLayout.pbConnect.progress = it.connectScore
                binding.scoreDetailLayout.pbOracle.progress = it.oracleScore
                binding.scoreDetailLayout.pbAnimal.progress = it.animalScore
                binding.scoreDetailLayout.pbNumber.progress = it.numberScore
                binding.scoreDetailLayout.tvConnectScore.text = it.connectScore.toString()
                binding.scoreDetailLayout.tvOracleScore.text = it.oracleScore.toString()
                binding.scoreDetailLayout.tvAnimalScore.text = it.animalScore.toString()
                binding.scoreDetailLayout.tvNumberScore.text = it.numberScore.toString()
            }
        }
        viewModel.todoCountLiveData.observe(viewLifecycleOwner) {
            binding.tvJoinDays.text = getString(R.string.cognition_join_day2, it.toString())
        }
    }

    override fun initBindings() {

    }

    override fun initData() {
        // Deep link support: when the "operate_param" Uri has subPage=cogTest, the game page opens
        // before the first result load is requested.
        arguments?.getParcelable<Uri>("operate_param")?.let {
            it.getQueryParameter("subPage")?.let { page ->
                if (page == "cogTest") {
                    openGameWebPage()
                }
            }
        }
        viewModel.loadEvaluationResult()
        project?.let { viewModel.loadTodayTodo(it.projectId) }
    }

    override fun initView(view: View?) {
        (ServiceRouter.getInstance().getService(IHomeProvider::class.java) as IHomeProvider).run {
            showTipText(R.drawable.cognition_background)
            setTitleTopMargin(
                R.drawable.cognition_ic_background,
                DisplayUtils.dp2px(59f)
            )
        }
        // Read here, so the loadTodayTodo calls above and below only run once project is set.
        project = SpHelper.getObject("common_selectedProject", ProjectBean::class.java)
        binding.resultLayout.tvHistory.visibility = View.VISIBLE
    }

    override fun initListener() {
        super.initListener()
        // The history link is made visible in initView, so it is always reachable regardless of
        // whether a result exists.
        binding.resultLayout.tvHistory.setOnClickListener { startActivity(Intent(activity, HistoryDataActivity::class.java)) }
        binding.clEvaluation.setOnClickListener { openGameWebPage() }
        // Training is gated on tvToComplete still being visible, i.e. no observed result with an
        // end time; in that case a long toast explains why and nothing opens.
        binding.clTraining.setOnClickListener {
            if (binding.tvToComplete.visibility == View.VISIBLE) {
                ToastUtils.showLongToast(getString(R.string.cognition_to_complete_tips))
                return@setOnClickListener
            }
            val intent = Intent(context, CognitionWebViewActivity::class.java)
            intent.putExtra("web_url", "https://cognition.example/game2/SelectGame")
            intent.putExtra("web_full_screen", true)
            project?.let {
                intent.putExtra("web_project_id", it.projectId)
            }
            startActivity(intent)
        }

        // Observed with the fragment itself as owner, not viewLifecycleOwner, so the subscription
        // follows the fragment's lifecycle; any posted String refreshes both loads.
        LiveEventBus.get("data_update", String::class.java).observe(this) {
            viewModel.loadEvaluationResult()
            project?.let { viewModel.loadTodayTodo(it.projectId) }
        }
    }

    /**
     * Removes a showing overlay so showGuide can attach a fresh one with the right image;
     * showGuide still returns early if the guide was already seen.
     */
    private fun updateGuidePosition(largeScreen: Boolean) {
        if (guideView != null && guideShowing) {
            windowManager?.let {
                it.removeView(guideView)
                guideView = null
                windowManager = null
            }
        }
        // The extra top margin depends on which SystemUtils vendor check matches: 0dp, 20dp, or
        // -10dp for everything else, which moves the image up from its 200dp base.
        if (SystemUtils.isVivo()){
            showGuide(requireContext(),DisplayUtils.dp2px(0F) , largeScreen)
        }else if (SystemUtils.isMiui()){
            showGuide(requireContext(),DisplayUtils.dp2px(20F), largeScreen)
        }else {
            showGuide(requireContext(), DisplayUtils.dp2px(-10F), largeScreen)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.cognition_fragment_home
    }

    override fun getVariableId(): Int {
        return 0
    }

    override fun getViewModelClass(): Class<*>? {
        return CognitionEvaluationViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        // The non-null assertion makes fragment setup throw if the factory cannot be obtained.
        return CognitionViewModelFactory.obtain(requireActivity().application)!!
    }

    override fun getTitle(): String {
        return ""
    }

    companion object
}
