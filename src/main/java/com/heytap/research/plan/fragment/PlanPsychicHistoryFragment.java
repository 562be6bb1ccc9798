/*
 * Shows a refreshable list of psychic plan history entries, backed by the view model's observable
 * item list. initView reads the stored selected project, may pass its id to the view model as the
 * plan type, builds the adapter over the view model's items and registers a change callback so the
 * list follows that data. onDestroyView removes the callback again. Tapping an entry opens
 * PlanPsychicDetailActivity for that entry's plan id. onPlatformShown asks the view model to
 * reload, while initData only ends the refresh indicator.
 */
package com.heytap.research.plan.fragment;

import binding.BR;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.plan.R;
import com.heytap.research.plan.activity.PlanPsychicDetailActivity;
import com.heytap.research.plan.adapter.PlanHistoryAdapter;
import com.heytap.research.plan.databinding.PlanFragmentPsychicHistoryBinding;
import com.heytap.research.plan.entity.PlanHistoryBean;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanPsychicHistoryViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import storage.SpHelper;

import app.loadsir.PlaceholderBinder;


public class PlanPsychicHistoryFragment extends BaseMvvmRefreshFragment<PlanFragmentPsychicHistoryBinding, PlanPsychicHistoryViewModel> {

    private PlanHistoryAdapter historyAdapter;
    /**
     * Kept so the same instance can be unregistered in onDestroyView.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;
    private ProjectBean selectedProject;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {
        // historyAdapter is created in initView, so this must run after initView or it throws a
        // NullPointerException.
        historyAdapter.setItemClickListener((item, possession) -> {
            showDetail(item, possession);
        });
    }

    private void showDetail(PlanHistoryBean item, int possession) {
        // A null entry is ignored and nothing is opened.
        if (item != null) {
            Intent intent = new Intent(getContext(), PlanPsychicDetailActivity.class);
            // The detail screen receives this flag as true whenever it is opened from the history
            // list.
            intent.putExtra("plan_disable_history", true);
            intent.putExtra("plan_id", item.getUserHealthPlanId());
            startActivity(intent);
        }
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_fragment_psychic_history;
    }

    @Override
    public void onPlatformShown(LoadSirPlatform loadSirPlatform) {
        // Loading starts here, through the view model, when the placeholder platform is shown.
        viewModel.onRefresh();
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        // Empty state: no plan configured
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imgView, TextView txtView) {
                // The loading slot is filled with the no-plan image and the no-doctor-config text.
                imgView.setImageResource(R.drawable.plan_ic_no_plan);
                txtView.setText(R.string.plan_no_doctor_config);
            }
        };
    }

    @Override
    public void initData() {
        // Only stops the refresh indicator and fetches nothing.
        finishRefresh();
    }

    @Override
    public void initView(View rootView) {
        // The result is null when no project has been stored under this key.
        this.selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        // The plan type is set only when a project is stored and the "plan_type" argument is
        // present. The value passed is the project id, not the argument's value.
        if (this.selectedProject != null && getArguments().getString("plan_type") != null) {
            viewModel.setPlanType(selectedProject.getProjectId());
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        // The adapter reads the same list instance that the view model fills, so the callback only
        // has to signal changes.
        historyAdapter = new PlanHistoryAdapter(getContext(), viewModel.getItems());
        listChangedCallback = ObservableListUtil.createListChangedCallback(historyAdapter);
        viewModel.getItems().addOnListChangedCallback(listChangedCallback);

        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(historyAdapter);
    }

    @Override
    public void onDestroyView() {
        if (listChangedCallback != null) {
            // The view model can outlive the view, so the callback is removed here so that the
            // list holds no reference to the old adapter.
            viewModel.getItems().removeOnListChangedCallback(listChangedCallback);
            listChangedCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initBindings() {
        LogUtils.logInfo("initViewObservable");
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class getViewModelClass() {
        return PlanPsychicHistoryViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // All plan screens share one factory instance built from the application.
        return PlanViewModelFactory.getInstance(activity.getApplication());
    }
}
