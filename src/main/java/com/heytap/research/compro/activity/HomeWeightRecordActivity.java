/*
 * Lists every weight record from the view model in a pull-to-refresh RecyclerView. The adapter is
 * built on the view model's observable list. A change callback made by ObservableListUtil pushes
 * list edits to the adapter. That callback is added in setupViews and removed in onDestroy.
 * initData and onRetry only end the refresh state. The placeholder's loading view shows the "no
 * record" text.
 */
package com.heytap.research.compro.activity;

import binding.BR;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.mvvm.BaseMvvmRefreshActivity;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.HomeWeightItemAdapter;
import com.heytap.research.compro.databinding.ComProActivityWeightRecordBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.WeightRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import app.loadsir.PlaceholderBinder;


/**
 * 主页入口体重记录页面
 */
public class HomeWeightRecordActivity extends BaseMvvmRefreshActivity<ComProActivityWeightRecordBinding, WeightRecordViewModel> {

    /**
     * Kept so onDestroy can remove the exact callback added in setupViews. Otherwise the view
     * model's list would keep this activity's adapter reachable.
     */
    private ObservableList.OnListChangedCallback listChangedCallback;

    @Override
    public boolean isStartupEnabled() {
        return true;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_weight_record;
    }

    @Override
    public Class getViewModelClass() {
        return WeightRecordViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_detail_activity_all_record_tv);
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public void setupViews() {
        // The adapter and the view model hold the same list object, so list edits reach the
        // adapter through the callback below.
        HomeWeightItemAdapter recordAdapter = new HomeWeightItemAdapter(this, viewModel.getItems());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setAdapter(recordAdapter);
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 16dp below every row, the last row included.
                outRect.bottom = DisplayUtils.dp2px(16);
            }

        });
        listChangedCallback = ObservableListUtil.createListChangedCallback(recordAdapter);
        viewModel.getItems().addOnListChangedCallback(listChangedCallback);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, while viewModel is still usable.
        viewModel.getItems().removeOnListChangedCallback(listChangedCallback);
        super.onDestroy();
    }

    @Override
    public void onRetry(LoadSirPlatform platform) {
        // Retry shows the content state and stops the refresh spinner without asking the view
        // model for data.
        showSuccess();
        finishRefresh();
    }

    @Override
    public PlaceholderBinder getLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageNotice, TextView textNotice) {
                // The loading state shows the "no record" text.
                textNotice.setText(R.string.home_no_record);
            }
        };
    }

    @Override
    public void initData() {
        // Ends any refresh started by the base activity; no request is made here.
        finishRefresh();
    }

    @Override
    public void initViews2() {
        LogUtils.logInfo("HomeWeightRecordActivity:initViewObservable");
    }
}
