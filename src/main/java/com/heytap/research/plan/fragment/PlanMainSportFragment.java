/*
 * Shows the exercise plan for the project saved under "common_selectedProject" in one of two
 * layouts. The older plan type is shown in views of the main binding, and the v2 type in a card
 * inflated lazily from a ViewStub. onResume sets the plan id and calls either onRefresh or
 * refreshAnalysis. The latest plan LiveData drives onPlanChanged, which picks the layout by plan
 * type, binds the values and reapplies margins to whichever card is visible. State shared across
 * these calls is selectedProject, cardV2Binding (null until the first v2 plan), needsReload and
 * lastRefreshTime, and two further LiveData values toggle dividers.
 */
package com.heytap.research.plan.fragment;

import binding.BR;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.plan.activity.PlanSportDetailActivity;
import com.heytap.research.plan.databinding.PlanFragmentMainSportBinding;
import com.heytap.research.plan.databinding.PlanSportCardV2LayoutBinding;
import com.heytap.research.plan.entity.SportPlanBean;
import com.heytap.research.plan.entity.SportPlanInfo;
import com.heytap.research.plan.entity.SportPlanV2Info;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanSportViewModel;
import com.heytap.research.resource.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinerex.lib.DaisyRefreshLayout;


import app.loadsir.PlaceholderBinder;

import app.router.MineRouter;

import storage.SpHelper;

import app.track.CommonProjectRouter;

public class PlanMainSportFragment extends BaseMvvmRefreshFragment<PlanFragmentMainSportBinding, PlanSportViewModel> {
    private ProjectBean selectedProject;
    /**
     * Null until the first v2 plan inflates the stub; after inflation the stub proxy no longer
     * returns a ViewStub, so this binding is the only handle kept to the v2 card.
     */
    private PlanSportCardV2LayoutBinding cardV2Binding;
    private long lastRefreshTime;
    private boolean needsReload;

    /**
     * Builds "value unit" with one space between them, makes the value bold and gives the unit an
     * absolute size in dp. For value "3-5" and a three-character unit, the text has length 7, bold
     * covers 0 to 3 and the size span covers 4 to 7; the space gets neither.
     */
    private SpannableStringBuilder buildSpannedText(String value, String unit, int textSize) {
        SpannableStringBuilder builder = new SpannableStringBuilder(String.format("%s %s", value, unit));
        builder.setSpan(new AbsoluteSizeSpan(textSize, true), builder.length() - unit.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Equal bounds collapse to one number, e.g. (30, 30) gives "30"; otherwise "from-to" in the
     * given order, e.g. (20, 40) gives "20-40".
     */
    private String formatRange(int from, int to) {
        if (from == to) {
            return String.valueOf(from);
        }
        return from + "-" + to;
    }

    /**
     * The id comes from getExercisePlan. reportText, the view that calls this, is hidden for v2 plans.
     */
    private void openPlanDetail(View view) {
        // Does nothing until a project is selected and the latest plan LiveData holds a value.
        if (this.selectedProject != null) {
            if (this.viewModel.getLatestPlanEvent().getValue() != null) {
                Intent intent = new Intent(this.activity, (Class<?>) PlanSportDetailActivity.class);
                intent.putExtra("plan_id", this.viewModel.getLatestPlanEvent().getValue().getExercisePlan().getUserHealthPlanId());
                startActivity(intent);
            }
        }
    }

    /**
     * Calls markRead with code 2 only when the advice flag is TRUE; the navigation to the advice
     * list with code 2 happens in every case.
     */
    private void openDoctorAdvice(View view) {
        if (Boolean.TRUE.equals(this.viewModel.getAdviceEvent().getValue())) {
            this.viewModel.markRead(this.selectedProject.getProjectId(), 2, "advice", null);
        }
        MineRouter.toAllDoctorAdvice(2);
    }

    /**
     * Static because it uses no fragment state; the clicked view is ignored.
     */
    private static void openSportReport(View view) {
        CommonProjectRouter.openHomeSportReport();
    }

    /**
     * Only the exact sport tab string sets the flag; the reload waits for the next onResume.
     */
    private void onSwitchTab(String event) {
        if (!TextUtils.isEmpty(event) && "CommonProject/Plan/Sport".equals(event)) {
            this.needsReload = true;
        }
    }

    /**
     * A null bean hides statsLayout. Otherwise it calls postDismiss on the view model, shows the
     * stats and picks the layout by plan type.
     */
    private void onPlanChanged(SportPlanBean bean) {
        if (bean != null) {
            this.viewModel.postDismiss();
            this.binding.statsLayout.setVisibility(View.VISIBLE);
            // The v2 type hides the four views of the older layout, including reportText, which
            // opens the detail screen.
            if ("exercise_plan_v2".equals(bean.getPlanType())) {
                this.binding.adviceLayout.setVisibility(View.GONE);
                this.binding.loadingLayout.setVisibility(View.GONE);
                this.binding.reportText.setVisibility(View.GONE);
                this.binding.topLayout.setVisibility(View.GONE);
                bindPlanV2(bean.getExercisePlanV2());
            } else {
                this.binding.adviceLayout.setVisibility(View.VISIBLE);
                this.binding.loadingLayout.setVisibility(View.VISIBLE);
                this.binding.reportText.setVisibility(View.VISIBLE);
                this.binding.topLayout.setVisibility(View.VISIBLE);
                // Hides the v2 card and its intensity block if they were inflated by an earlier v2
                // plan, since the same fragment can later receive an older-type plan.
                if (this.cardV2Binding != null) {
                    this.cardV2Binding.planSportContentCard.setVisibility(View.GONE);
                    this.cardV2Binding.clSportIntensity02.setVisibility(View.GONE);
                }
                bindPlanV1(bean.getExercisePlan());
            }
            // Runs after the visibility changes because updateCardMargins picks its target by
            // whether adviceLayout is visible.
            updateCardMargins();
            return;
        }
        this.binding.statsLayout.setVisibility(View.GONE);
    }

    /**
     * TRUE shows bottomDivider; null and FALSE hide it.
     */
    private void onAdviceUnreadChanged(Boolean unread) {
        this.binding.bottomDivider.setVisibility(Boolean.TRUE.equals(unread) ? View.VISIBLE : View.GONE);
    }

    /**
     * TRUE shows titleDivider; null and FALSE hide it.
     */
    private void onReportChanged(Boolean visible) {
        this.binding.titleDivider.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Targets adviceLayout when it is visible, otherwise the v2 card if inflated, otherwise
     * nothing. Margins are 8dp on the sides and bottom, and the top is 112dp on tablets or 102dp
     * otherwise, with unreadDot's background swapped to match.
     */
    private void updateCardMargins() {
        ConstraintLayout.LayoutParams lp;
        if (this.binding.adviceLayout.getVisibility() == View.VISIBLE) {
            lp = (ConstraintLayout.LayoutParams) this.binding.adviceLayout.getLayoutParams();
        } else if (this.cardV2Binding != null) {
            lp = (ConstraintLayout.LayoutParams) this.cardV2Binding.planSportContentCard.getLayoutParams();
        } else {
            return;
        }
        // Stops if the chosen view has no layout params yet.
        if (lp == null) {
            return;
        }
        lp.leftMargin = DisplayUtils.dp2px(8.0f);
        lp.rightMargin = DisplayUtils.dp2px(8.0f);
        lp.bottomMargin = DisplayUtils.dp2px(8.0f);
        if (DisplayUtils.isTablet()) {
            lp.topMargin = DisplayUtils.dp2px(112.0f);
            this.binding.unreadDot.setBackgroundResource(com.heytap.research.plan.R.drawable.plan_sport_card_big_bg);
        } else {
            lp.topMargin = DisplayUtils.dp2px(102.0f);
            this.binding.unreadDot.setBackgroundResource(com.heytap.research.plan.R.drawable.plan_sport_card_bg);
        }
        // Writes the params back to the same view they were read from; the visibility check gives
        // the same answer because nothing changes it in between.
        if (this.binding.adviceLayout.getVisibility() == View.VISIBLE) {
            this.binding.adviceLayout.setLayoutParams(lp);
        } else if (this.cardV2Binding != null) {
            this.cardV2Binding.planSportContentCard.setLayoutParams(lp);
        }
    }

    /**
     * Skips binding when the plan is null, or when the stub has already been used and no binding
     * was kept.
     */
    private void bindPlanV2(SportPlanV2Info plan) {
        if (plan == null || (this.binding.adviceStub.getViewStub() == null && this.cardV2Binding == null)) {
            return;
        }
        // The v2 card is inflated lazily from its ViewStub
        if (this.cardV2Binding == null) {
            // The root view returned by inflate is mapped back to its generated binding.
            this.cardV2Binding = DataBindingUtil.getBinding(this.binding.adviceStub.getViewStub().inflate());
        }
        this.cardV2Binding.planSportContentCard.setVisibility(View.VISIBLE);
        // All four v2 values use the 12dp unit size.
        this.cardV2Binding.planSportTotalTimeValue.setText(buildSpannedText(formatRange(plan.getWeekDurationMin(), plan.getWeekDurationMax()), getString(R.string.lib_res_time_unit_minute), 12));
        this.cardV2Binding.planSportHeartRateRangeValue.setText(buildSpannedText(formatRange(plan.getHeartRateMin(), plan.getHeartRateMax()), getString(R.string.lib_res_unit_times), 12));
        this.cardV2Binding.planSportAerobicFrequencyValue02.setText(buildSpannedText(formatRange(plan.getRateTimesMin(), plan.getRateTimesMax()), getString(R.string.lib_res_time_unit_day), 12));
        this.cardV2Binding.planSportAerobicDurationValue02.setText(buildSpannedText(formatRange(plan.getDurationMin(), plan.getDurationMax()), getString(R.string.lib_res_time_unit_minute), 12));
        // With no exercise tip, the intensity block is hidden and the content card's bottom is
        // constrained to the parent, as 0 is ConstraintLayout's parent id.
        if (TextUtils.isEmpty(plan.getExerciseTip())) {
            this.cardV2Binding.clSportIntensity02.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.cardV2Binding.planSportContentCard.getLayoutParams();
            lp.bottomToBottom = 0;
            this.cardV2Binding.planSportContentCard.setLayoutParams(lp);
            return;
        }
        this.cardV2Binding.clSportIntensity02.setVisibility(View.VISIBLE);
        // The tip is parsed as HTML in compact mode before it is handed to the view.
        this.cardV2Binding.ctvSportIntensity02.setOriginalText(Html.fromHtml(plan.getExerciseTip(), Html.FROM_HTML_MODE_COMPACT));
    }

    private void bindPlanV1(SportPlanInfo plan) {
        // If either the action config or the aerobics config is null, it returns and leaves the
        // placeholders or earlier values in place.
        if (plan.getActionConfig() == null || plan.getAerobicsConfig() == null) {
            return;
        }
        // Heart rate uses a 14dp unit. The aerobic frequency and duration go to countTitle and
        // frequencyValue, and the action frequency and duration go to durationUnit and
        // durationTitle.
        this.binding.reportValue.setText(buildSpannedText(formatRange(plan.getHeartRateMin(), plan.getHeartRateMax()), getString(R.string.lib_res_unit_times), 14));
        this.binding.countTitle.setText(buildSpannedText(formatRange(plan.getAerobicsConfig().getRateTimesMin(), plan.getAerobicsConfig().getRateTimesMax()), getString(R.string.lib_res_time_unit_day), 12));
        this.binding.frequencyValue.setText(buildSpannedText(formatRange(plan.getAerobicsConfig().getDurationMin(), plan.getAerobicsConfig().getDurationMax()), getString(R.string.lib_res_time_unit_minute), 12));
        this.binding.durationUnit.setText(buildSpannedText(formatRange(plan.getActionConfig().getRateTimesMin(), plan.getActionConfig().getRateTimesMax()), getString(R.string.lib_res_time_unit_day), 12));
        this.binding.durationTitle.setText(buildSpannedText(formatRange(plan.getActionConfig().getDurationMin(), plan.getActionConfig().getDurationMax()), getString(R.string.lib_res_time_unit_minute), 12));
        // An empty motion description hides sportLayout and leaves introduceText untouched.
        if (TextUtils.isEmpty(plan.getAerobicsConfig().getMotionDescription())) {
            this.binding.sportLayout.setVisibility(View.GONE);
            return;
        }
        this.binding.sportLayout.setVisibility(View.VISIBLE);
        // The motion description is parsed as HTML in compact mode before it is handed to the
        // view.
        this.binding.introduceText.setOriginalText(Html.fromHtml(plan.getAerobicsConfig().getMotionDescription(), Html.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {
        // Three click targets: reportText opens the plan detail, checkAllPlan opens the doctor
        // advice, and countValue opens the sport report.
        this.binding.reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlanMainSportFragment.this.openPlanDetail(view);
            }
        });
        this.binding.checkAllPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlanMainSportFragment.this.openDoctorAdvice(view);
            }
        });
        this.binding.countValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlanMainSportFragment.openSportReport(view);
            }
        });
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return this.binding.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return com.heytap.research.plan.R.layout.plan_fragment_main_sport;
    }

    /**
     * Unlike onResume, this has no project check; only the two-second throttle guards the auto
     * refresh, and the finish call and timestamp update follow it.
     */
    @Override
    public void onPlatformShown(LoadSirPlatform platform) {
        // Reloads at most once every two seconds
        if (System.currentTimeMillis() - this.lastRefreshTime < 2000) {
            ToastUtils.showLongToast(com.heytap.research.plan.R.string.plan_refresh_frequently);
            return;
        }
        showSuccess();
        this.binding.refreshLayout.autoRefresh();
        finishRefresh();
        this.lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        // The placeholder's loading slot is filled with the no-plan image and the no-doctor-config
        // text.
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageView, TextView textView) {
                imageView.setImageResource(com.heytap.research.plan.R.drawable.plan_ic_no_plan);
                textView.setText(com.heytap.research.plan.R.string.plan_no_doctor_config);
            }
        };
    }

    @Override
    public void initData() {
        // Reads the project early and marks a reload as needed; onResume reads the project again
        // before loading.
        this.selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        this.needsReload = true;
    }

    @Override
    public void initView(View plugView) {
        // The "--" placeholders use the same units and sizes that bindPlanV1 writes later, and
        // statsLayout stays INVISIBLE, keeping its space, until the first plan event.
        this.binding.reportValue.setText(buildSpannedText("--", getString(R.string.lib_res_unit_times), 14));
        this.binding.frequencyValue.setText(buildSpannedText("--", getString(R.string.lib_res_time_unit_minute), 12));
        this.binding.countTitle.setText(buildSpannedText("--", getString(R.string.lib_res_time_unit_day), 12));
        this.binding.durationTitle.setText(buildSpannedText("--", getString(R.string.lib_res_time_unit_minute), 12));
        this.binding.durationUnit.setText(buildSpannedText("--", getString(R.string.lib_res_time_unit_day), 12));
        this.binding.statsLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initBindings() {
        // Each observer is bound to this fragment's lifecycle.
        LiveEventBus.get("main_switch_tab", String.class).observe(this, new Observer() {
            @Override
            public final void onChanged(Object event) {
                PlanMainSportFragment.this.onSwitchTab((String) event);
            }
        });
        this.viewModel.getLatestPlanEvent().observe(this, new Observer() {
            @Override
            public final void onChanged(Object bean) {
                PlanMainSportFragment.this.onPlanChanged((SportPlanBean) bean);
            }
        });
        this.viewModel.getAdviceEvent().observe(this, new Observer() {
            @Override
            public final void onChanged(Object unread) {
                PlanMainSportFragment.this.onAdviceUnreadChanged((Boolean) unread);
            }
        });
        this.viewModel.getReportEvent().observe(this, new Observer() {
            @Override
            public final void onChanged(Object visible) {
                PlanMainSportFragment.this.onReportChanged((Boolean) visible);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateCardMargins();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a project chosen elsewhere is picked up.
        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        this.selectedProject = projectBean;
        if (projectBean != null) {
            // The plan id is set before any refresh, so onRefresh and refreshAnalysis use the
            // current project.
            this.viewModel.setPlanId(projectBean.getProjectId());
            // Leave a pull-to-refresh in progress alone
            if (this.binding.refreshLayout.getState().isOpening || this.binding.refreshLayout.getState().isFinishing || this.binding.refreshLayout.getState().isReleaseToOpening) {
                return;
            }
            // A full refresh records lastRefreshTime, so onPlatformShown is throttled for two
            // seconds, and clears needsReload so later resumes only call refreshAnalysis.
            if (this.needsReload) {
                showSuccess();
                this.viewModel.onRefresh();
                this.lastRefreshTime = System.currentTimeMillis();
                this.needsReload = false;
                return;
            }
            this.viewModel.refreshAnalysis();
            return;
        }
        // With no saved project, the empty state replaces the content.
        showEmpty();
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class getViewModelClass() {
        return PlanSportViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(this.activity.getApplication());
    }

    @Override
    public View getContentView() {
        return this.binding.cardView;
    }
}
