/*
 * Concrete binding for the vascular health explanation screen, a static page of text views in a
 * scroll view root with no variables or observable fields. The constructor maps the root plus 22
 * id-tagged text views into 23 slots and passes them to the parent in the parent's parameter
 * order. invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty
 * bit.
 */
package com.heytap.research.vascular.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.vascular.R;

public class VascularActivityVascularHealthExplainBindingImpl extends VascularActivityVascularHealthExplainBinding {

   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds;

   static {
      // Slot numbers follow the table here: unit title 1, unit contents 2–6, then the section
      // titles and contents from 7 to 22. The constructor picks these slots out of order, so a
      // changed id must keep its slot number and its argument position in step.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.measure_pwv_explain_unit_title, 1);
      sViewsWithIds.put(R.id.measure_pwv_explain_unit_content, 2);
      sViewsWithIds.put(R.id.measure_pwv_explain_unit_content2, 3);
      sViewsWithIds.put(R.id.measure_pwv_explain_unit_content3, 4);
      sViewsWithIds.put(R.id.measure_pwv_explain_unit_content4, 5);
      sViewsWithIds.put(R.id.measure_pwv_explain_unit_content5, 6);
      sViewsWithIds.put(R.id.measure_pwv_explain_title1, 7);
      sViewsWithIds.put(R.id.measure_pwv_explain_content1, 8);
      sViewsWithIds.put(R.id.measure_pwv_explain_subtitle1, 9);
      sViewsWithIds.put(R.id.measure_pwv_explain_content2, 10);
      sViewsWithIds.put(R.id.measure_pwv_explain_content3, 11);
      sViewsWithIds.put(R.id.measure_pwv_explain_content4, 12);
      sViewsWithIds.put(R.id.measure_pwv_subtitle1_tips, 13);
      sViewsWithIds.put(R.id.measure_pwv_explain_title2, 14);
      sViewsWithIds.put(R.id.measure_pwv_explain_content6, 15);
      sViewsWithIds.put(R.id.measure_pwv_explain_content7, 16);
      sViewsWithIds.put(R.id.measure_pwv_explain_content8, 17);
      sViewsWithIds.put(R.id.measure_pwv_explain_title4, 18);
      sViewsWithIds.put(R.id.measure_pwv_explain_title4_content1, 19);
      sViewsWithIds.put(R.id.measure_pwv_explain_title4_content2, 20);
      sViewsWithIds.put(R.id.measure_pwv_explain_title4_content3, 21);
      sViewsWithIds.put(R.id.measure_pwv_result_tips, 22);
   }

   @NonNull
   private final NestedScrollView mRootLayout;
   private long mDirtyFlags = -1L;

   public VascularActivityVascularHealthExplainBindingImpl(DataBindingComponent bindingComponent,
         @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
   }

   private VascularActivityVascularHealthExplainBindingImpl(DataBindingComponent bindingComponent,
         View root, Object[] bindings) {
      // Arguments are passed in this order: slot 8 (explain_content1) first, slot 1 (unit title)
      // twentieth and slot 13 (subtitle1_tips) last. Each slot must hold an AppCompatTextView or
      // its cast throws.
      super(bindingComponent, root, 0, (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[10],
            (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[15],
            (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[9],
            (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[18],
            (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[21],
            (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4],
            (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[1],
            (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[13]);
      // The root in slot 0 must be a NestedScrollView for this cast to succeed.
      mRootLayout = (NestedScrollView) bindings[0];
      mRootLayout.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only flag, used just to mark the single empty bind as pending.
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
      // Returns true for any id without storing anything, since the layout declares no variables.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      // Nothing to evaluate; clearing the flag only makes hasPendingBindings return false.
      synchronized (this) {
         mDirtyFlags = 0;
      }
   }
}
