/*
 * Concrete binding for the history layout that connects the view model's refresh, load-more and
 * retry commands, and the refresh and load-more enabled flags, to the refresh layout. setViewModel
 * marks bit 4 dirty and requests a rebind. executeBindings copies and clears the flags under the
 * lock, applies the commands when bit 4 or 8 is set, and applies the enabled flags only when bit 8
 * is set. invalidateAll sets bit 8, so the bind after construction applies everything.
 */
package com.heytap.research.vascular.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import command.BindingCommand;

import com.heytap.research.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.heytap.research.vascular.R;
import com.heytap.research.vascular.mvvm.viewmodel.AllPwvRecordViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

import adapter.RefreshBindingAdapter;


public class VascularActivityPwvHistoryBindingImpl extends VascularActivityPwvHistoryBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;

   static {
      // The refresh layout takes slot 1 but has no id entry here; it is matched by its binding
      // tag. The root takes slot 0, which gives the 5 slots requested below.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tv_selected_date, 2);
      sViewsWithIds.put(R.id.measure_pwv_history, 3);
      sViewsWithIds.put(R.id.no_data_layout, 4);
   }

   @NonNull
   private final ConstraintLayout mRootLayout;
   private long mDirtyFlags = -1L;

   public VascularActivityPwvHistoryBindingImpl(DataBindingComponent bindingComponent,
         @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private VascularActivityPwvHistoryBindingImpl(DataBindingComponent bindingComponent,
         View root, Object[] bindings) {
      // A local field count of 2 reserves observable slots 0 and 1, which onFieldChange maps to
      // dirty bits 1 and 2.
      super(bindingComponent, root, 2, (RecyclerView) bindings[3], (DaisyRefreshLayout) bindings[1],
            (LinearLayout) bindings[4], (AppCompatTextView) bindings[2]);
      mRootLayout = (ConstraintLayout) bindings[0];
      mRootLayout.setTag(null);
      // The refresh layout carries bound attributes, so it was located by its tag; that tag is
      // cleared here once mapping is done.
      refreshLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // 8 is the full-invalidate bit; executeBindings tests 0xc (bits 4 and 8) for commands and
         // 0x8 for the enabled flags.
         mDirtyFlags = 8L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Only BR.viewModel is accepted. Any other id returns false, signalling that this layout has
      // no such variable.
      if (BR.viewModel == variableId) {
         setViewModel((AllPwvRecordViewModel) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }

   public void setViewModel(@Nullable AllPwvRecordViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized (this) {
         // OR keeps bits that are already pending, so a view-model change made before a full
         // rebind runs does not cancel it.
         mDirtyFlags |= 4L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
   }


   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 sets bit 1 and slot 1 sets bit 2. Only a whole-object change (BR._all) marks the
      // binding dirty; other field ids and unknown slots return false.
      switch (localFieldId) {
         case 0:
            return onFieldZeroChanged((ObservableField<Boolean>) object, fieldId);
         case 1:
            return onFieldOneChanged((ObservableField<Boolean>) object, fieldId);
      }
      return false;
   }
   private boolean onFieldZeroChanged(ObservableField<Boolean> mbse, int fieldId) {
      if (fieldId == BR._all) {
         synchronized (this) {
            mDirtyFlags |= 0x1L;
         }
         return true;
      }
      return false;
   }
   private boolean onFieldOneChanged(ObservableField<Boolean> mbse, int fieldId) {
      if (fieldId == BR._all) {
         synchronized (this) {
            mDirtyFlags |= 0x2L;
         }
         return true;
      }
      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
         // Copying and clearing the flags under the lock means any change made while bindings run
         // sets new bits for the next pass instead of being lost.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }
      BaseRefreshViewModel viewModel = mViewModel;
      BindingCommand viewModelRetryCommand = null;
      Boolean viewModelLoadMoreEnabled = null;
      Boolean viewModelRefreshEnabled = null;
      BindingCommand viewModelRefreshCommand = null;
      BindingCommand viewModelLoadMoreCommand = null;

      // 0xc covers bits 4 and 8. After setViewModel alone the flags are 4, and 4 & 0xc is nonzero,
      // so the commands are rebound, while 4 & 0x8 is 0, so the enabled flags are left as they
      // are.
      if ((dirtyFlags & 0xcL) != 0) {
         // A null view model leaves all three commands null, and bindCommands then receives nulls.
         if (viewModel != null) {
            // read viewModel.retryCommand
            viewModelRetryCommand = viewModel.retryCommand;
            // read viewModel.refreshCommand
            viewModelRefreshCommand = viewModel.refreshCommand;
            // read viewModel.loadMoreCommand
            viewModelLoadMoreCommand = viewModel.loadMoreCommand;
         }
      }
      if ((dirtyFlags & 0xcL) != 0) {
         RefreshBindingAdapter.bindCommands(this.refreshLayout, viewModelRefreshCommand, viewModelLoadMoreCommand, viewModelRetryCommand);
      }
      // The enabled flags are read from static fields of BaseRefreshViewModel, not from
      // mViewModel, so they bind even with no view model. safeUnbox turns a null value into false.
      if ((dirtyFlags & 0x8L) != 0) {

            // read viewModel.loadMoreEnabled.get()
            viewModelLoadMoreEnabled = BaseRefreshViewModel.loadMoreEnabled.get();
            // read viewModel.refreshEnabled.get()
            viewModelRefreshEnabled = BaseRefreshViewModel.refreshEnabled.get();

        RefreshBindingAdapter.bindEnabled(this.refreshLayout, ViewDataBinding.safeUnbox(viewModelLoadMoreEnabled), ViewDataBinding.safeUnbox(viewModelRefreshEnabled));
      }
   }
}
