/*
 * Binds the message-reminder screen to a MessageReminderViewModel and keeps the refresh layout and
 * list in step with it. Setting the view model or changing its refresh-enabled field sets bits in
 * mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under the
 * instance lock and updates only the views those bits cover. The view model's commands and its
 * refresh-enabled value go to the refresh layout. The shared static load-more and refresh flags of
 * BaseRefreshViewModel are read during binding but are not observed here.
 */
package com.heytap.research.compro.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.compro.R;
import com.heytap.research.compro.mvvm.viewmodel.MessageReminderViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;
import recycler.RecyclerViewBindings;


public class ComProActivityMessageReminderBindingImpl extends ComProActivityMessageReminderBinding {

    /**
     * No included layouts, so mapBindings receives null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots in the bindings array; slots 3 to 7 are filled through it,
     * while slots 0 to 2 are read from bindings without an entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Slot 0 of the bindings array, the layout root.
     */
    @NonNull
    private final LinearLayout rootLayout2;

    // 0x1: refresh-enabled field, 0x2 / 0x4: observable fields 1 and 2, 0x8: view model, 0x10: full rebind
    private long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rv_tab, 3);
        sViewsWithIds.put(R.id.cl_no_data, 4);
        sViewsWithIds.put(R.id.top_guide_line, 5);
        sViewsWithIds.put(R.id.iv_img, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
    }

    /**
     * mapBindings walks the view tree under root and fills an 8-slot array (indices 0 to 7) that
     * the private constructor casts into the typed view fields.
     */
    public ComProActivityMessageReminderBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ComProActivityMessageReminderBindingImpl(DataBindingComponent bindingComponent,
                                                     View root, Object[] bindings) {
        // The count 3 reserves local observable slots 0 to 2, matching the three cases handled in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[4]
                , (DaisyRefreshLayout) bindings[1]
                , (ImageView) bindings[6]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (Guideline) bindings[5]
                , (TextView) bindings[7]
        );
        // Clears the tags on the views that the binding found by tag, so those tags are not read
        // again as binding markers.
        this.refreshLayout.setTag(null);
        this.rootLayout2 = (LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first executeBindings runs every branch.
        invalidateAll();
    }

    /**
     * Only a BR._all notification marks bit 0x2; any other field id returns false, so the base
     * class schedules no rebind for it.
     */
    private boolean onChangeFieldTwo(ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when the refresh-enabled field, registered as local field 0, reports BR._all. It sets
     * 0x1, so the next pass re-reads that value and calls bindEnabled again.
     */
    private boolean onChangeFieldOne(ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFieldThree(ObservableField field, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false so the caller can see the variable was
     * not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.heytap.research.compro.mvvm.viewmodel.MessageReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the view model before marking 0x8, so the executeBindings pass that requestRebind
     * triggers reads the new instance.
     */
    public void setViewModel(@Nullable com.heytap.research.compro.mvvm.viewmodel.MessageReminderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change to a handler by registration slot; an unknown slot returns false and leaves
     * the flags as they are.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFieldOne((ObservableField) object, fieldId);
            case 1 :
                return onChangeFieldTwo((ObservableField) object, fieldId);
            case 2 :
                return onChangeFieldThree((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot-and-clear under the lock: a change made during binding sets fresh bits for the
        // next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingCommand viewModelOnRefreshCommand = null;
        com.heytap.research.compro.mvvm.viewmodel.MessageReminderViewModel viewModel = this.viewModel;
        boolean refreshLayoutOnRefreshEnableValue = false;
        BindingCommand viewModelLoadMoreCommand = null;
        BindingCommand viewModelRetryCommandEnableProgressValue = null;

        // 0x19 covers full rebind, view model and refresh-enabled field. For example, setViewModel
        // alone gives 0x8: this branch and the command branch run, but the list branch, which
        // needs 0x10, does not.
        if ((dirtyFlags & 0x19L) != 0) {


            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelOnRefreshCommand = viewModel.refreshCommand;
                    viewModelLoadMoreCommand = viewModel.loadMoreCommand;
                    viewModelRetryCommandEnableProgressValue = viewModel.retryCommand;
                }
            }

            androidx.databinding.ObservableField onRefreshEnable =        null;
            if (viewModel != null) {
                onRefreshEnable = viewModel.getRefreshEnabled();
            }
            // Listens to the current refresh-enabled field as local slot 0; with a null view model
            // the slot holds null and nothing is observed.
            updateRegistration(0, onRefreshEnable);


            // safeUnbox turns a missing field or a null value into false.
            refreshLayoutOnRefreshEnableValue = androidx.databinding.ViewDataBinding.safeUnbox(onRefreshEnable != null ? (Boolean) onRefreshEnable.get() : null);
        }
        // A change to the refresh field alone (0x1) fails this 0x18 test, so the commands are not
        // rebound with the null locals from above.
        if ((dirtyFlags & 0x18L) != 0) {

            RefreshBindingAdapter.bindCommands(this.refreshLayout, viewModelOnRefreshCommand, viewModelLoadMoreCommand, viewModelRetryCommandEnableProgressValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Pairs the shared static load-more flag with this view model's refresh value; a null
            // flag unboxes to false.
            RefreshBindingAdapter.bindEnabled(this.refreshLayout, androidx.databinding.ViewDataBinding.safeUnbox(BaseRefreshViewModel.loadMoreEnabled.get()), refreshLayoutOnRefreshEnableValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The static refresh flag reaches the list only on a full rebind (0x10), that is,
            // after invalidateAll.
            RecyclerViewBindings.bindListEnabled(this.recyclerView, androidx.databinding.ViewDataBinding.safeUnbox(BaseRefreshViewModel.refreshEnabled.get()));
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
