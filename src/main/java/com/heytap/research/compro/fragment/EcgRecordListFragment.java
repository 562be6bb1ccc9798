/*
 * Shows a project's ECG measurement records in a pull-to-refresh list and opens a record's detail
 * screen when an item is tapped. initView passes the project id from the arguments to the view
 * model, builds the adapter over the view model's records list and registers a change callback so
 * that list changes reach the adapter. onPlatformShown then starts the first load. The callback is
 * detached again in onDestroyView, because the records list belongs to the view model and not to
 * the view.
 */
package com.heytap.research.compro.fragment;

import binding.BR;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loadsir.PlaceholderBinder;
import app.track.CommonProjectRouter;
import com.heytap.research.base.mvvm.BaseMvvmRefreshFragment;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.EcgRecordAdapter;
import com.heytap.research.compro.bean.RecordAdapterBean;
import com.heytap.research.compro.databinding.ComProFragmentEcgRecordListBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.AllEcgMeasureRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public class EcgRecordListFragment extends
        BaseMvvmRefreshFragment<ComProFragmentEcgRecordListBinding,
                AllEcgMeasureRecordViewModel> {
    private int projectId;
    private EcgRecordAdapter recordAdapter;
    private ObservableList.OnListChangedCallback recordsCallback;

    /**
     * Opens the ECG detail screen for the tapped record, keyed by the record's end time.
     */
    private static void onRecordClick(RecordAdapterBean bean, int position) {
        CommonProjectRouter.openEcgDetail(bean.getEndTime(), 3);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {
        recordAdapter.setItemClickListener((item, position) -> onRecordClick(item, position));
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return this.binding.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_fragment_ecg_record_list;
    }

    @Override
    public void onPlatformShown(LoadSirPlatform loadSirPlatform) {
        // The placeholder is dismissed before the request starts, so the list area is visible
        // while the first page loads and is then filled through records.
        showSuccess();
        this.viewModel.loadRecords();
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageView, TextView textView) {
                // Only the text is set. The image view keeps whatever the placeholder layout gives
                // it.
                textView.setText(R.string.home_no_record);
            }
        };
    }

    @Override
    public void initData() {
        // This only ends the refresh indicator. Records are loaded from onPlatformShown, not here.
        finishRefresh();
    }

    @Override
    public void initView(View view) {
        // If the "projectId" argument is missing, the id falls back to 0, and the view model then
        // sends 0 in its queries.
        int i = getArguments().getInt("projectId", 0);
        this.projectId = i;
        this.viewModel.setProjectId(i);
        // The adapter and the view model share the same records list, so the callback registered
        // below is what tells the adapter about adds and clears.
        this.recordAdapter = new EcgRecordAdapter(this.activity, this.viewModel.records);
        this.recordsCallback = ObservableListUtil.createListChangedCallback(this.recordAdapter);
        this.viewModel.records.addOnListChangedCallback(this.recordsCallback);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                super.getItemOffsets(rect, view, recyclerView, state);
                // Every item gets a 16dp top gap except the first, which sits flush. With three
                // items, gaps appear only above the second and third.
                rect.top = DisplayUtils.dp2px(16.0f);
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    rect.top = 0;
                }
            }
        });
        this.binding.recyclerView.setAdapter(this.recordAdapter);
    }

    @Override
    public void onDestroyView() {
        // Removing the callback stops the view model's list from notifying an adapter whose views
        // are gone. Setting the field to null makes a second call do nothing.
        if (this.recordsCallback != null && this.viewModel != null) {
            this.viewModel.records.removeOnListChangedCallback(this.recordsCallback);
            this.recordsCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initBindings() {
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AllEcgMeasureRecordViewModel> getViewModelClass() {
        return AllEcgMeasureRecordViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // Uses the shared factory, which builds this view model with an EcgListApi.
        return CommonProjectViewModelFactory.getInstance(this.activity.getApplication());
    }
}
