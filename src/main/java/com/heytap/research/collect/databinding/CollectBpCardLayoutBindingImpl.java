/*
 * Concrete binding for collect_bp_card_layout with no variables and no observed fields. The public
 * constructor maps the inflated tree into five slots: slot 0 is the root ConstraintLayout and
 * slots 1 to 4 are the views found through sViewsWithIds. These are handed to the superclass.
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear a single dirty
 * bit.
 */
package com.heytap.research.collect.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.collect.R;
import com.heytap.research.common.view.chart.BpDetailBarChart;

public class CollectBpCardLayoutBindingImpl extends CollectBpCardLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array; for example, R.id.bp_chart_title lands in slot 2
   * and becomes chartTitle.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bp_bar_chart_label, 1);
    sViewsWithIds.put(R.id.bp_chart_title, 2);
    sViewsWithIds.put(R.id.bp_data_more, 3);
    sViewsWithIds.put(R.id.bp_day_chart, 4);
  }

  private final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's call to invalidateAll then replaces this with 0x1.
   */
  private long mDirtyFlags = -1L;

  public CollectBpCardLayoutBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CollectBpCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (BpDetailBarChart) bindings[4]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable)  {
    // Reports every variable id as set, although nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
