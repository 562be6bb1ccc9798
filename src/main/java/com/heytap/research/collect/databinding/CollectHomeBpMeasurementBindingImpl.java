/*
 * Concrete binding for collect_home_bp_measurement, whose layout is inflated as an array of root
 * views. The public constructor maps all the roots into five slots and passes roots[0] as the
 * binding root. There are no variables and no observed fields, so the single dirty bit is set by
 * invalidateAll and cleared by executeBindings, and nothing else is bound.
 */
package com.heytap.research.collect.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.collect.R;
import com.heytap.research.collect.widget.CollectBpCardView;
import com.heytap.research.common.view.CollapseTextView;

public class CollectHomeBpMeasurementBindingImpl extends CollectHomeBpMeasurementBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only slots 3 and 4 come from view ids. Slots 0 to 2 (the pager, the tips layout and the card)
   * are not listed here.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_bell, 3);
    sViewsWithIds.put(R.id.tv_measure_tips, 4);
  }

  private long mDirtyFlags = -1L;

  public CollectHomeBpMeasurementBindingImpl(DataBindingComponent bindingComponent,
      View[] roots) {
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
  }

  private CollectHomeBpMeasurementBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot order differs from parameter order: slot 0 becomes projectTaskPager and slot 2 becomes
    // bpCard.
    super(bindingComponent, roots[0], 0, (CollectBpCardView) bindings[2], (ConstraintLayout) bindings[1], (ImageView) bindings[3], (ViewPager2) bindings[0], (CollapseTextView) bindings[4]
        );
    this.bpCard.setTag(null);
    this.measureTipsLayout.setTag(null);
    this.projectTaskPager.setTag(null);
    // Records this binding on every root, not only on roots[0].
    setRootTag(roots);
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
