/*
 * Shows the psychological training plan for the project saved in preferences under
 * "common_selectedProject". Each onResume reads that project, passes its id to the view model, and
 * then either runs a full refresh or only refreshes the unread state. A full refresh runs the
 * first time and after a tab-switch event naming the psychic tab, both of which set needsReload.
 * The view model's plan LiveData drives onPlanInfoChanged, which shows or hides the card and fills
 * three values through bindConfig, and its unread LiveData toggles a dot. lastRefreshTime is
 * shared by onResume and onPlatformShown so reloads are throttled to one every two seconds.
 */
package com.heytap.research.plan.fragment;

import binding.BR;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.plan.R;
import com.heytap.research.plan.activity.PlanPsychicDetailActivity;
import com.heytap.research.plan.databinding.PlanFragmentMainPsychicBinding;
import com.heytap.research.plan.entity.PsychicConfigBean;
import com.heytap.research.plan.entity.PsychicPlanInfo;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinerex.lib.DaisyRefreshLayout;


import app.loadsir.PlaceholderBinder;

import app.router.MineRouter;

import storage.SpHelper;

public class PlanMainPsychicFragment extends BaseMvvmRefreshFragment<PlanFragmentMainPsychicBinding, PlanPsychicViewModel> {
    /**
     * Read again from preferences on every onResume; while null, onResume shows the empty state
     * and openPlanDetail and onPlatformShown do nothing.
     */
    private ProjectBean selectedProject;
    /**
     * Epoch milliseconds of the last reload started by onResume or onPlatformShown; it starts at
     * zero, so the first onPlatformShown always passes the throttle.
     */
    private long lastRefreshTime;
    /**
     * Set by initData and by a matching tab-switch event, cleared by onResume once it starts a
     * full refresh; while false, onResume only refreshes the unread state.
     */
    private boolean needsReload;

    /**
     * Opens the detail screen with the loaded plan's user health plan id; does nothing until both
     * a project is selected and the plan LiveData holds a value.
     */
    private void openPlanDetail(View view) {
        if (this.selectedProject != null) {
            if (this.viewModel.getPlanEvent().getValue() != null) {
                Intent intent = new Intent(this.activity, (Class<?>) PlanPsychicDetailActivity.class);
                intent.putExtra("plan_id", this.viewModel.getPlanEvent().getValue().getUserHealthPlanId());
                startActivity(intent);
            }
        }
    }

    /**
     * Only a TRUE unread flag triggers markRead for the current project with code 3; the
     * navigation to the advice list with the same code 3 happens in every case.
     */
    private void openDoctorAdvice(View view) {
        if (Boolean.TRUE.equals(this.viewModel.getUnreadEvent().getValue())) {
            this.viewModel.markRead(this.selectedProject.getProjectId(), 3, "advice", null);
        }
        MineRouter.toAllDoctorAdvice(3);
    }

    /**
     * Only the exact psychic tab string sets the flag; the reload itself waits for the next
     * onResume.
     */
    private void onSwitchTab(String event) {
        if (!TextUtils.isEmpty(event) && "CommonProject/Plan/Psychic".equals(event)) {
            this.needsReload = true;
        }
    }

    /**
     * A null bean or a bean without a psychology config hides the whole card; otherwise it calls
     * postDismiss on the view model and shows the card before choosing the v2 or older layout.
     */
    private void onPlanInfoChanged(PsychicPlanInfo bean) {
        if (bean != null && bean.getPsychologyConfigDTO() != null) {
            this.viewModel.postDismiss();
            this.binding.clPlanPsychic.setVisibility(View.VISIBLE);
            // The v2 plan type hides psychicCheckAllPlan, whose click opens the detail screen,
            // together with planPsychicAdviceLayout.
            if ("psychological_plan_v2".equals(bean.getPlanType())) {
                this.binding.psychicCheckAllPlan.setVisibility(View.GONE);
                this.binding.planPsychicAdviceLayout.setVisibility(View.GONE);
            } else {
                this.binding.psychicCheckAllPlan.setVisibility(View.VISIBLE);
                this.binding.planPsychicAdviceLayout.setVisibility(View.VISIBLE);
            }
            bindConfig(bean.getPsychologyConfigDTO());
        } else {
            this.binding.clPlanPsychic.setVisibility(View.GONE);
        }
    }

    /**
     * Both null and FALSE hide the dot.
     */
    private void onUnreadChanged(Boolean unread) {
        this.binding.unreadDot.setVisibility(Boolean.TRUE.equals(unread) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets left, right and bottom margins to 8dp and the top margin to 112dp on tablets or 102dp
     * otherwise, swapping in the matching background; called from initView and again on every
     * configuration change so the tablet check is re-evaluated.
     */
    private void updateCardMargins() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) this.binding.planPsychicCardview.getLayoutParams();
        lp.leftMargin = DisplayUtils.dp2px(8.0f);
        lp.rightMargin = DisplayUtils.dp2px(8.0f);
        lp.bottomMargin = DisplayUtils.dp2px(8.0f);
        if (DisplayUtils.isTablet()) {
            lp.topMargin = DisplayUtils.dp2px(112.0f);
            this.binding.planPsychicCardview.setLayoutParams(lp);
            this.binding.psychicBg.setBackgroundResource(R.drawable.plan_psychic_card_big_bg);
        } else {
            lp.topMargin = DisplayUtils.dp2px(102.0f);
            this.binding.planPsychicCardview.setLayoutParams(lp);
            this.binding.psychicBg.setBackgroundResource(R.drawable.plan_psychic_card_bg);
        }
    }

    private void bindConfig(PsychicConfigBean psychicConfigBean) {
        // The frequency is shown as a range, e.g. min 3 and max 5 give "3-5", while min 4 and max
        // 4 give "4".
        this.binding.psychicTrainingFrequencyValue.setText(formatRange(psychicConfigBean.getRateTimesMin(), psychicConfigBean.getRateTimesMax()));
        this.binding.psychicTrainingCountValue.setText(String.valueOf(psychicConfigBean.getTrainTimes()));
        // The duration is divided by 60 and rounded to the nearest whole number, e.g. 150 gives
        // 2.5, which Math.round turns into 3.
        this.binding.psychicTrainingDurationValue.setText(String.valueOf(Math.round(psychicConfigBean.getTrainDuration() / 60.0f)));
    }

    /**
     * Equal bounds collapse to one number; otherwise both values are joined with a dash in the
     * given order, with no check that from is smaller.
     */
    private String formatRange(int from, int to) {
        if (from == to) {
            return String.valueOf(from);
        }
        return from + "-" + to;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {
        this.binding.psychicCheckAllPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlanMainPsychicFragment.this.openPlanDetail(view);
            }
        });
        this.binding.planPsychicAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlanMainPsychicFragment.this.openDoctorAdvice(view);
            }
        });
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return this.binding.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_fragment_main_psychic;
    }

    /**
     * Requires a selected project. Within two seconds of the last reload it only shows a toast;
     * otherwise it returns to the content, starts the refresh layout's auto refresh, finishes it
     * and records the time.
     */
    @Override
    public void onPlatformShown(LoadSirPlatform platform) {
        if (this.selectedProject != null) {
            // Reloads at most once every two seconds
            if (System.currentTimeMillis() - this.lastRefreshTime < 2000) {
                ToastUtils.showLongToast(R.string.plan_refresh_frequently);
                return;
            }
            showSuccess();
            this.binding.refreshLayout.autoRefresh();
            finishRefresh();
            this.lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        // The placeholder's loading slot is filled with the no-plan image and the no-doctor-config
        // text.
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageView, TextView textView) {
                imageView.setImageResource(R.drawable.plan_ic_no_plan);
                textView.setText(R.string.plan_no_doctor_config);
            }
        };
    }

    @Override
    public void initData() {
        // Only marks a reload as needed; the data is loaded in onResume once the selected project
        // is known.
        this.needsReload = true;
    }

    @Override
    public void initView(View plugView) {
        // "--" placeholders stay until bindConfig runs, and the card is INVISIBLE, keeping its
        // space, until the first plan event makes it VISIBLE or GONE.
        this.binding.psychicTrainingFrequencyValue.setText("--");
        this.binding.psychicTrainingCountValue.setText("--");
        this.binding.psychicTrainingDurationValue.setText("--");
        this.binding.clPlanPsychic.setVisibility(View.INVISIBLE);
        updateCardMargins();
    }

    @Override
    public void initBindings() {
        // Each observer is bound to this fragment's lifecycle.
        LiveEventBus.get("main_switch_tab", String.class).observe(this, new Observer() {
            @Override
            public final void onChanged(Object event) {
                PlanMainPsychicFragment.this.onSwitchTab((String) event);
            }
        });
        this.viewModel.getPlanEvent().observe(this, new Observer() {
            @Override
            public final void onChanged(Object bean) {
                PlanMainPsychicFragment.this.onPlanInfoChanged((PsychicPlanInfo) bean);
            }
        });
        this.viewModel.getUnreadEvent().observe(this, new Observer() {
            @Override
            public final void onChanged(Object unread) {
                PlanMainPsychicFragment.this.onUnreadChanged((Boolean) unread);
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
        ProjectBean projectBean = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        this.selectedProject = projectBean;
        if (projectBean != null) {
            // The plan id is set before any refresh, so both onRefresh and refreshUnread use the
            // current project.
            this.viewModel.setPlanId(projectBean.getProjectId());
            // Leave a pull-to-refresh in progress alone
            if (this.binding.refreshLayout.getState().isOpening || this.binding.refreshLayout.getState().isFinishing || this.binding.refreshLayout.getState().isReleaseToOpening) {
                return;
            }
            // A full refresh also updates lastRefreshTime, so an onPlatformShown within two
            // seconds is throttled, and clears needsReload so later resumes only refresh the
            // unread state.
            if (this.needsReload) {
                showSuccess();
                this.viewModel.onRefresh();
                this.lastRefreshTime = System.currentTimeMillis();
                this.needsReload = false;
                return;
            }
            this.viewModel.refreshUnread();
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
        return PlanPsychicViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(this.activity.getApplication());
    }

    @Override
    public View getContentView() {
        return this.binding.flPlanLoading;
    }
}
