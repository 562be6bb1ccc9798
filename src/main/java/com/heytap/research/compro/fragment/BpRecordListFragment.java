/*
 * Lists a project's blood pressure records from AllBpMeasureRecordViewModel in a RecyclerView.
 * initView builds the adapter over the view model's observable items and registers a callback that
 * forwards list changes to the adapter. initData and onPlatformShown each call loadRecords. A row
 * click opens the detail screen at the record's time, and the other row action opens an input
 * dialog whose confirm goes to modifyBloodPressure. Every modifyResult value redraws the whole
 * list. onDestroyView detaches the callback, and onDestroy posts modifiedIds as JSON on a
 * LiveEventBus key if any exist.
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
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.view.loadsir.LoadSirPlatform;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.view.dialog.BpInputDialog;
import com.heytap.research.compro.R;
import com.heytap.research.compro.adapter.BpRecordAdapter;
import com.heytap.research.compro.bean.BpMeasureRecordBean;
import com.heytap.research.compro.databinding.ComProFragmentBpRecordListBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.AllBpMeasureRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Blood pressure records of one project, a day per row (the project id comes in the "projectId"
 * argument). A row opens that day's blood pressure detail; a manually entered row can be edited,
 * and the days edited here are told to the detail screen when the list closes.
 */
public class BpRecordListFragment extends BaseMvvmRefreshFragment<ComProFragmentBpRecordListBinding, AllBpMeasureRecordViewModel> {
    /**
     * Created in initView. initListener and initBindings dereference it, so they rely on initView
     * having run first.
     */
    private BpRecordAdapter recordAdapter;
    /**
     * Kept so that onDestroyView can remove the same instance it registered, since removal needs
     * that exact object.
     */
    private ObservableList.OnListChangedCallback recordsCallback;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {
        recordAdapter.setListener(new BpRecordAdapter.OnItemActionListener() {
            @Override
            public void onRecordClick(BpMeasureRecordBean bean, int position) {
                // createTime must be in the yyyy-MM-dd HH:mm:ss form. Its parsed milliseconds are
                // passed along with 3, as the code stands.
                CommonProjectRouter.openBpDetail(DateUtil.parseTimeMillis(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"), 3);
            }

            @Override
            public void onDeleteClick(BpMeasureRecordBean bean, int position) {
                // Despite the callback's name, this opens the edit dialog for the row; it does not
                // delete it.
                showEditDialog(bean, position);
            }
        });
    }

    /**
     * The dialog is prefilled with the record's max systolic and max diastolic values and shows
     * its date. Confirm sends the row position, not the bean, so position must still index the
     * same item in viewModel.getItems() when the user confirms.
     */
    private void showEditDialog(BpMeasureRecordBean bean, int position) {
        BpInputDialog dialog = new BpInputDialog(activity, getString(com.heytap.research.resource.R.string.lib_res_cancel));
        dialog.setTitle(getString(com.heytap.research.common.R.string.lib_common_input_bp_title));
        // Reformats the same yyyy-MM-dd HH:mm:ss timestamp into the year-month-day pattern used
        // for display.
        dialog.setMeasureDate(DateUtil.convertDateFormat(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy年M月d日"));
        dialog.setDefaultValues(bean.getMaxSystolic(), bean.getMaxDiastolic());
        // Time editing is turned off, so only the two pressure values can change.
        dialog.setTimeEnabled(false);
        dialog.setBottomButtonClickListener(new BpInputDialog.ResultListener() {
            @Override
            public void onConfirm(int systolic, int diastolic, long measureTime) {
                // measureTime is ignored, and the record keeps its original time.
                viewModel.modifyBloodPressure(position, systolic, diastolic);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.initDialogContent();
        dialog.show();
    }

    @Override
    public DaisyRefreshLayout getRefreshLayout() {
        return binding.refreshLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_fragment_bp_record_list;
    }

    @Override
    public void onPlatformShown(LoadSirPlatform loadSirPlatform) {
        // Clears the placeholder state first, then reloads the records.
        showSuccess();
        viewModel.loadRecords();
    }

    @Override
    public PlaceholderBinder createLoadSirAdapter() {
        return new PlaceholderBinder() {
            @Override
            public void showLoading(ImageView imageView, TextView textView) {
                // The loading state shows the "no record" text instead of a loading message. The
                // image view is left untouched.
                textView.setText(R.string.home_no_record);
            }
        };
    }

    @Override
    public void initData() {
        viewModel.loadRecords();
    }

    @Override
    public void initView(View view) {
        // Assumes arguments are present. A missing "projectId" gives project id 0.
        viewModel.setProjectId(getArguments().getInt("projectId", 0));
        // The adapter gets viewModel.getItems(), and the callback below forwards that list's
        // change events to the adapter.
        recordAdapter = new BpRecordAdapter(activity, viewModel.getItems());
        recordsCallback = ObservableListUtil.createListChangedCallback(recordAdapter);
        viewModel.getItems().addOnListChangedCallback(recordsCallback);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                // No gap above the first row and 16dp above every other, so position 0 gets 0 and
                // position 1 gets dp2px(16).
                rect.top = recyclerView.getChildAdapterPosition(view) == 0 ? 0 : DisplayUtils.dp2px(16.0f);
            }
        });
        binding.recyclerView.setAdapter(recordAdapter);
    }

    @Override
    public void onDestroyView() {
        // recordsCallback is null if initView never ran or the callback was already removed.
        // Setting it to null afterwards stops a second removal.
        if (recordsCallback != null && viewModel != null) {
            viewModel.getItems().removeOnListChangedCallback(recordsCallback);
            recordsCallback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initBindings() {
        // Any value, success or not, redraws the whole list rather than just the changed row.
        viewModel.modifyResult.observe(this, result -> recordAdapter.notifyDataSetChanged());
    }

    @Override
    public void onDestroy() {
        // Posts only when at least one record was modified, once in the fragment's destroy, with
        // the ids serialized by GsonUtils.
        if (viewModel != null && !viewModel.modifiedIds.isEmpty()) {
            LiveEventBus.get("common_project_modify_bp_input", String.class).post(GsonUtils.toJson(viewModel.modifiedIds));
        }
        super.onDestroy();
    }

    @Override
    public int getVariableId() {
        // The BR id of the layout's viewModel variable.
        return BR.viewModel;
    }

    @Override
    public Class<AllBpMeasureRecordViewModel> getViewModelClass() {
        return AllBpMeasureRecordViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        // A shared factory instance built from the application, not from this fragment.
        return CommonProjectViewModelFactory.getInstance(activity.getApplication());
    }
}
