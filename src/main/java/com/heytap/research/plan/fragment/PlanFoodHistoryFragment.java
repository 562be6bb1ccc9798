/*
 * Shows a refreshable list of past food plans for the project stored in shared preferences, and
 * opens a detail screen when an item is tapped. initView builds the adapter over the view model's
 * observable item list and registers a list-change callback, so the RecyclerView follows changes
 * to that list. onDestroyView removes the callback again, so the view model's list stops referring
 * to an adapter whose view is gone. initListener uses historyAdapter, so initView must have run
 * before it. Data is loaded by the view model's onRefresh when the load-state platform is shown,
 * and initData only ends a pending refresh.
 */
package com.heytap.research.plan.fragment;

import binding.BR;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.plan.R;
import com.heytap.research.plan.activity.PlanFoodDetailActivity;
import com.heytap.research.plan.adapter.PlanHistoryAdapter;
import com.heytap.research.plan.databinding.PlanFragmentFoodHistoryBinding;
import com.heytap.research.plan.entity.PlanHistoryBean;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanFoodHistoryViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import storage.SpHelper;

import app.loadsir.PlaceholderBinder;


public class PlanFoodHistoryFragment extends BaseMvvmRefreshFragment<PlanFragmentFoodHistoryBinding, PlanFoodHistoryViewModel> {

    private PlanHistoryAdapter historyAdapter;
    private ProjectBean selectedProject;
    private ObservableList.OnListChangedCallback listChangedCallback;

    /**
     * Starts the detail activity with the item's user health plan id and plan_disable_history set
     * to true; a null item does nothing, and position is not used.
     */
    private void openHistoryDetail(PlanHistoryBean item, int position) {
        if (item != null) {
            Intent intent = new Intent(getContext(), PlanFoodDetailActivity.class);
            intent.putExtra("plan_disable_history", true);
            intent.putExtra("plan_id", item.getUserHealthPlanId());
            startActivity(intent);
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {
        historyAdapter.setItemClickListener((item, position) -> openHistoryDetail(item, position));
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_fragment_food_history;
    }

    @Override
    public void onPlatformShown(LoadSirPlatform platform) {
        viewModel.onRefresh();
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        // The loading placeholder shows the no-plan icon and the no-doctor-config text, not a
        // progress indicator.
        return new PlaceholderBinder() {
            @Override
            public void showLoading(@NonNull ImageView image, @NonNull TextView text) {
                image.setImageResource(R.drawable.plan_ic_no_plan);
                text.setText(R.string.plan_no_doctor_config);
            }
        };
    }

    @Override
    public void initData() {
        finishRefresh();
    }

    @Override
    public void initView(@Nullable View mView) {
        selectedProject = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        // getArguments() is dereferenced directly, so the fragment has to be created with
        // arguments. The plan id is set only when a project is stored and a plan_type argument is
        // present; the argument's value is not read further.
        if (selectedProject != null && getArguments().getString("plan_type") != null) {
            viewModel.setPlanId(selectedProject.getProjectId());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        historyAdapter = new PlanHistoryAdapter(getContext(), viewModel.getItems());
        // The callback is kept in a field so that onDestroyView can unregister the same instance.
        listChangedCallback = ObservableListUtil.createListChangedCallback(historyAdapter);
        viewModel.getItems().addOnListChangedCallback(listChangedCallback);
        binding.historyList.setLayoutManager(linearLayoutManager);
        binding.historyList.setAdapter(historyAdapter);
    }

    @Override
    public void onDestroyView() {
        // The null check lets this run when initView never registered a callback, and clearing the
        // field stops a second removal.
        if (listChangedCallback != null) {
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
        return PlanFoodHistoryViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(activity.getApplication());
    }
}
