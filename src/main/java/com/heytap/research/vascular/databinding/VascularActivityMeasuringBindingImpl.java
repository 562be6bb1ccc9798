/*
 * Concrete binding for the measuring layout, which has no variables or observable fields. It maps
 * the root and five id-tagged views into slots and hands them to the abstract parent. Its dirty
 * flag only drives the rebind cycle: invalidateAll sets one bit and requests a rebind, and
 * executeBindings just clears it.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;
import com.heytap.research.vascular.widget.MeasurementStateView;

public class VascularActivityMeasuringBindingImpl extends VascularActivityMeasuringBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;

   static {
      // Each id gets a fixed slot, 1–5, and the root takes slot 0, which is why mapBindings is
      // asked for 6 slots.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.measuring_view, 1);
      sViewsWithIds.put(R.id.measure_state_title, 2);
      sViewsWithIds.put(R.id.measure_state_content, 3);
      sViewsWithIds.put(R.id.tv_measure_again, 4);
      sViewsWithIds.put(R.id.tv_not_measure, 5);
   }

   @NonNull
   private final ConstraintLayout mRootLayout;
   private long mDirtyFlags = -1L;

   public VascularActivityMeasuringBindingImpl(DataBindingComponent bindingComponent,
         @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
   }

   private VascularActivityMeasuringBindingImpl(DataBindingComponent bindingComponent,
         View root, Object[] bindings) {
      // Casts pick slots from the table above, e.g. slot 3 (measure_state_content) becomes the
      // first view argument and slot 1 the measurement state view.
      super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2],
            (MeasurementStateView) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
      mRootLayout = (ConstraintLayout) bindings[0];
      mRootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only flag; hasPendingBindings reports true until executeBindings clears
         // it.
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
      // Returns true for any id, yet stores nothing, since the layout declares no variables.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // There are no expressions to evaluate; clearing the flag under the lock ends the pending
         // state.
         mDirtyFlags = 0;
      }
   }
}
