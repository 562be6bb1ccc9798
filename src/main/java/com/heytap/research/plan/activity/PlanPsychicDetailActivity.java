/*
 * Shows the details of a psychological health plan. initData takes the plan id from the launching
 * intent and asks the view model to load that plan. The detail LiveData observed in initViews2
 * then fills in the publish time and the course card. Until the detail arrives, setupViews shows
 * "--" for frequency, training times and training duration, each paired with its unit through
 * buildStatText. The history button opens plan history for the psychological plan type. Tapping
 * the course cover opens the course in a web view and passes the loaded plan's id once the detail
 * has loaded.
 */
package com.heytap.research.plan.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.compro.router.provider.ICommonProjectProvider;
import com.heytap.research.plan.R;
import com.heytap.research.plan.databinding.PlanActivityPsychicDetailBinding;
import com.heytap.research.plan.entity.PsychicConfigBean;
import com.heytap.research.plan.entity.PsychicPlanInfo;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicDetailViewModel;

import router.ServiceRouter;

@Route(path = "/Plan/PlanPsychicDetailActivity")
public class PlanPsychicDetailActivity extends BaseMvvmActivity<PlanActivityPsychicDetailBinding, PlanPsychicDetailViewModel> {

    /**
     * Stays -1 or 0 when no usable id arrives, and initData then skips loading.
     */
    private int planId;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public Class getViewModelClass() {
        return PlanPsychicDetailViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.plan_psychic_title);
    }

    @Override
    public void afterInit() {
        binding.planHistoryLayout.historyButton.setOnClickListener(v -> onHistoryClick(v));
        binding.planPsychicManageCardView.courseCover.setOnClickListener(v -> onCourseClick(v));
    }

    @Override
    public void setupViews() {
        binding.planPsychicManageCardView.courseTitle.setText(R.string.plan_psychological_course_title);

        // Placeholder values shown until bindCourseInfo replaces them with the loaded numbers.
        binding.planPsychicManageCardView.frequencyValue.setText(buildStatText("--", getString(com.heytap.research.resource.R.string.lib_res_time_unit_day)));
        binding.planPsychicManageCardView.trainTimesValue.setText(buildStatText("--", getString(com.heytap.research.resource.R.string.lib_res_unit_times)));
        binding.planPsychicManageCardView.trainDurationValue.setText(buildStatText("--", getString(com.heytap.research.resource.R.string.lib_res_time_unit_minute)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_activity_psychic_detail;
    }

    @Override
    public void initData() {
        if (null != getIntent()) {
            // The default of -1 keeps planId at or below zero when the extra is absent, so
            // loadDetail is not called unless the router extra supplies an id.
            planId = getIntent().getIntExtra("plan_id", -1);
            // A plan id passed through a router URI takes precedence
            String planIdStr = getIntent().getStringExtra("router_uri_plan_id");
            if (StringUtils.isDigitsOnly(planIdStr)) {
                planId = Integer.parseInt(planIdStr);
            }

            // A numeric message id from the router URI makes the common project provider refresh
            // the reminder with that id as soon as the screen opens.
            String undoId = getIntent().getStringExtra("router_uri_undo_message_id");
            if (StringUtils.isDigitsOnly(undoId)) {
                ICommonProjectProvider provider = ServiceRouter.getInstance().getService(ICommonProjectProvider.class);
                provider.refreshReminder(Integer.parseInt(undoId));
            }

            boolean disableHistory = getIntent().getBooleanExtra("plan_disable_history", false);
            // The history entry is shown by default and hidden only when the launcher passes
            // plan_disable_history as true.
            binding.planHistoryLayout.historyContainer.setVisibility(disableHistory ? View.GONE : View.VISIBLE);

            LogUtils.logInfo("Psychic PlanId: " + planId);
        }
        // Ids of zero or below are never sent to the view model, so the card keeps its "--"
        // placeholders.
        if (planId > 0) {
            viewModel.loadDetail(planId);
        }
    }

    @Override
    public void initViews2() {
        viewModel.getDetailEvent().observe(this, this::bindPlanInfo);
    }
    private void bindPlanInfo(PsychicPlanInfo planInfo) {
        if (planInfo != null) {
            binding.psychicPlanPublishTime.setText(
                    DateUtil.convertDateFormat(planInfo.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年MM月dd日 HH:mm"));
            // Without a config object only the publish time is updated, and the course card keeps
            // its placeholders.
            if (planInfo.getPsychologyConfigDTO() != null) {
                bindCourseInfo(planInfo.getPsychologyConfigDTO());
            }
        }
    }

    private void bindCourseInfo(PsychicConfigBean psychicConfigBean) {
        // An empty or null course URL falls back to the bundled default drawable; the image is
        // center-cropped first and then given 12dp rounded corners, so the corners apply to the
        // cropped result.
        Glide.with(this)
                .load(!TextUtils.isEmpty(psychicConfigBean.getCourseUrl()) ? psychicConfigBean.getCourseUrl()
                        : com.heytap.research.resource.R.drawable.lib_res_ic_psychic_default)
                .apply(new RequestOptions()
                        .transform(new CenterCrop(), new RoundedCorners(DisplayUtils.dp2px(12.0F))))
                .into(binding.planPsychicManageCardView.courseCover);
        binding.planPsychicManageCardView.courseName.setText(psychicConfigBean.getCourseName());
        binding.planPsychicManageCardView.courseDuration.setText(getString(R.string.plan_aerobics_duration,
                Math.round(psychicConfigBean.getVideoDuration() / 60f)));

        // The frequency reads as one number when min equals max, for example 3 and 3 give "3", and
        // as a range otherwise, for example 3 and 5 give "3-5".
        binding.planPsychicManageCardView.frequencyValue.setText(buildStatText(formatRange(psychicConfigBean.getRateTimesMin(),
                psychicConfigBean.getRateTimesMax()), getString(com.heytap.research.resource.R.string.lib_res_time_unit_day)));
        binding.planPsychicManageCardView.trainTimesValue.setText(buildStatText(String.valueOf(psychicConfigBean.getTrainTimes()),
                getString(com.heytap.research.resource.R.string.lib_res_unit_times)));
        binding.planPsychicManageCardView.trainDurationValue.setText(buildStatText(String.valueOf(
                        Math.round(psychicConfigBean.getTrainDuration() / 60f)),
                getString(com.heytap.research.resource.R.string.lib_res_time_unit_minute)));
    }

    // Bold value followed by a smaller unit
    private SpannableStringBuilder buildStatText(String stat, String unit) {
        // For stat "3-5" and unit "day" the text is "3-5 day"; the unit span covers the last 3
        // characters at 12dp and the bold span covers the first 3, so the space between them gets
        // neither style.
        SpannableStringBuilder content = new SpannableStringBuilder(String.format("%s %s", stat, unit));
        // The true flag makes the 12 a dip size, so the unit scales with screen density.
        content.setSpan(new AbsoluteSizeSpan(12, true), content.length() - unit.length(), content.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new StyleSpan(Typeface.BOLD), 0, stat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    private String formatRange(int min, int max) {
        // Equal bounds print a single value; otherwise min and max are joined with a hyphen,
        // whichever is larger.
        return min == max ? String.valueOf(min) : min + "-" + max;
    }

    private void onHistoryClick(View v) {
        Intent intent = new Intent(getActivityContext(), PlanHistoryActivity.class);
        // The plan_type extra tells PlanHistoryActivity to list psychological plans.
        intent.putExtra("plan_type", "psychological_plan");
        startActivity(intent);
    }

    private void onCourseClick(View v) {
        Intent intent = new Intent(getActivityContext(), CommonWebViewActivity.class);
        // The action id is added only once the detail has loaded, so a tap before that opens the
        // page without it.
        if (viewModel.getDetailEvent().getValue() != null) {
            intent.putExtra("web_action_id", viewModel.getDetailEvent().getValue().getUserHealthPlanId());
        }
        intent.putExtra("web_url", "https://service.example/service/healthCurriculum/psychologyDetails");
        // The web_report_track extra is set to true on every course launch.
        intent.putExtra("web_report_track", true);
        startActivity(intent);

    }

}
