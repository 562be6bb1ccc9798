/*
 * Binds the sleep home fragment layout: twenty-six views found by id, plus the refresh layout, a
 * view stub proxy and the root, are handed to the superclass, and only the refresh layout gets
 * bound behaviour. setViewModel sets bit 0x2 and requests a rebind. executeBindings then wires the
 * view model's refresh command to the refresh layout, applies the static load-more flag on a full
 * refresh, and forwards the pass to the stub's binding once the stub is inflated. An observable
 * field in slot 0 marks bit 0x1 when it reports a change to all its properties.
 */
package com.heytap.research.sleep.databinding;

import binding.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.sleep.R;


import adapter.RefreshBindingAdapter;

@SuppressWarnings("unchecked")
public class SleepHomeFragmentBindingImpl extends SleepHomeFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 2 to 27 cover views with no binding expression; slot 1 is the bound refresh layout and
     * slot 0 the root, giving the 28 slots requested below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sleep_home_scroll_view, 2);
        sViewsWithIds.put(R.id.tv_sleep_greeting, 3);
        sViewsWithIds.put(R.id.sleep_todo_view, 4);
        sViewsWithIds.put(R.id.cl_sleep_banner, 5);
        sViewsWithIds.put(R.id.sleep_experimental_improve_view, 6);
        sViewsWithIds.put(R.id.cl_sleep_function, 7);
        sViewsWithIds.put(R.id.tv_sleep_course, 8);
        sViewsWithIds.put(R.id.tv_sleep_assessment_report, 9);
        sViewsWithIds.put(R.id.tv_sleep_ceremony, 10);
        sViewsWithIds.put(R.id.view_sleep_improve_divide, 11);
        sViewsWithIds.put(R.id.tv_sleep_improve, 12);
        sViewsWithIds.put(R.id.tv_sleep_diary, 13);
        sViewsWithIds.put(R.id.cl_sleep_guidance, 14);
        sViewsWithIds.put(R.id.tv_sleep_tips_title, 15);
        sViewsWithIds.put(R.id.rl_sleep_melody, 16);
        sViewsWithIds.put(R.id.tv_sleep_melody, 17);
        sViewsWithIds.put(R.id.rl_sleep_meditation, 18);
        sViewsWithIds.put(R.id.tv_sleep_meditation, 19);
        sViewsWithIds.put(R.id.rl_sleep_relaxation_training, 20);
        sViewsWithIds.put(R.id.tv_sleep_relaxation_training, 21);
        sViewsWithIds.put(R.id.sleep_final_improve_view, 22);
        sViewsWithIds.put(R.id.cl_sleep_improve_report, 23);
        sViewsWithIds.put(R.id.cl_sleep_assessment, 24);
        sViewsWithIds.put(R.id.sleep_final_stage_stub, 25);
        sViewsWithIds.put(R.id.cl_sleep_course, 26);
        sViewsWithIds.put(R.id.device_layout, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SleepHomeFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private SleepHomeFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, matching the single case
        // in onFieldChange.
        super(bindingComponent, root, 1
            , (com.heytap.research.sleep.view.SleepEvaluationCardView) bindings[24]
            , (com.heytap.research.sleep.widget.SleepBannerView) bindings[5]
            , (com.heytap.research.sleep.view.SleepDailyCourseCard) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.heytap.research.sleep.view.SleepImprovementReportCard) bindings[23]
            , (com.heytap.research.sleep.widget.ProjectDeviceCard) bindings[27]
            , (com.brinerex.lib.DaisyRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.heytap.research.sleep.widget.SleepImproveView) bindings[6]
            , (com.heytap.research.sleep.widget.SleepImproveView) bindings[22]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[25])
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.heytap.research.sleep.view.SleepTodoView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // projectHomeLayout is the refresh layout at slot 1; its inflation tag is cleared like the
        // root's.
        this.projectHomeLayout.setTag(null);
        // Links the stub proxy to this binding, so a layout later inflated from the stub gets a
        // binding that executeBindings can drive.
        this.finalStageStub.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it is the only bit that also applies the load-more
                // setting.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A non-null value of another type fails this cast with ClassCastException.
            setViewModel((com.heytap.research.sleep.mvvm.viewmodel.SleepHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.heytap.research.sleep.mvvm.viewmodel.SleepHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as changed; it falls in the 0x6 mask that rewires the
            // refresh command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observable field; notifications for other slots are reported
                // as unhandled.
                return onChangeObservableField((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservableField(androidx.databinding.ObservableField ObservableField, int fieldId) {
        // Only a change to all properties (BR._all) sets bit 0x1 and returns true; a notification
        // for one named property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so changes during the pass set
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseRefreshViewModel viewModel = this.viewModel;
        BindingCommand viewModelRefreshCommand = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With no view model the command stays null and the adapter receives null.
                if (viewModel != null) {
                    // read viewModel.refreshCommand
                    viewModelRefreshCommand = viewModel.refreshCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when the view model changed (0x2) or on a full refresh (0x4); the two extra
            // arguments are passed as null.
            RefreshBindingAdapter.onRefreshCommand(this.projectHomeLayout, viewModelRefreshCommand, null, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Read from a static field on BaseRefreshViewModel, so it does not depend on the bound
            // view model; safeUnbox turns a null Boolean into false.
            RefreshBindingAdapter.setLoadMoreEnabled(this.projectHomeLayout, safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), false);
        }
        // getBinding stays null until the stub is inflated; after that, its pending bindings run
        // within this pass.
        if (this.finalStageStub.getBinding() != null) {
            executeBindingsOn(this.finalStageStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
