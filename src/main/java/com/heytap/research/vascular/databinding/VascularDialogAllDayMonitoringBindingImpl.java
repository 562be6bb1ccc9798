/*
 * Concrete binding for the all-day monitoring dialog. It maps the LinearLayout root and two
 * id-tagged text views into three slots, passes the message (slot 1) and tip (slot 2) views to the
 * parent, and runs an empty bind cycle. invalidateAll sets one dirty bit and requests a rebind,
 * and executeBindings clears it. setVariable accepts any id without storing anything.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;

public class VascularDialogAllDayMonitoringBindingImpl extends VascularDialogAllDayMonitoringBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;

   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.tv_message, 1);
      sViewsWithIds.put(R.id.tv_tip, 2);
   }

   @NonNull
   private final LinearLayout mRootLayout;
   private long mDirtyFlags = -1L;

   public VascularDialogAllDayMonitoringBindingImpl(DataBindingComponent bindingComponent,
         @NonNull View root) {
      // Three slots: the root at 0 plus the two ids listed in the static table.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private VascularDialogAllDayMonitoringBindingImpl(DataBindingComponent bindingComponent,
         View root, Object[] bindings) {
      super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
      // The layout root must be a LinearLayout for this cast to succeed.
      mRootLayout = (LinearLayout) bindings[0];
      mRootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // One bit is enough because there is nothing to track beyond whether the empty bind has
         // run.
         mDirtyFlags = 1L;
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
      // Always true, although no variable exists to be set.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      // Clearing the flag is the whole bind; no views are updated.
      synchronized (this) {
         mDirtyFlags = 0;
      }
   }
}
