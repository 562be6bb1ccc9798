/*
 * Concrete binding for the factor-identification layout. Eleven view ids map to slots 1 to 11, and
 * slot 0 holds the ConstraintLayout root. The constructor casts each slot to its view type for the
 * superclass. It declares no variables and observes no fields, so executeBindings only resets the
 * dirty flag that invalidateAll raises.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.widget.AnalysisSevenDayView;
import com.heytap.research.sollelor.widget.AnalysisStatusView;

public class SollelorActivityFactorIdentificationBindingImpl extends SollelorActivityFactorIdentificationBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Each slot number here must match the bindings index cast in the private constructor, so
    // changing one means changing both.
    viewsWithIds.put(R.id.analysis_status_view, 1);
    viewsWithIds.put(R.id.cl_analysis_card, 2);
    viewsWithIds.put(R.id.tv_analysis_card_title, 3);
    viewsWithIds.put(R.id.tv_update_time, 4);
    viewsWithIds.put(R.id.analysis_chart, 5);
    viewsWithIds.put(R.id.bt_ai, 6);
    viewsWithIds.put(R.id.tv_ai_analysis, 7);
    viewsWithIds.put(R.id.mask, 8);
    viewsWithIds.put(R.id.recycler_view, 9);
    viewsWithIds.put(R.id.tv_warm_tips_title, 10);
    viewsWithIds.put(R.id.tv_disclaimer, 11);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public SollelorActivityFactorIdentificationBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Twelve slots: the root plus the eleven ids.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
  }

  private SollelorActivityFactorIdentificationBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // Slots passed: 5 chart, 1 status, 6 button, 2 card layout, 8 mask, 9 list, then 7, 3, 11, 4
    // and 10 for the five text views in parameter order.
    super(bindingComponent, view, 0, (AnalysisSevenDayView) bindings[5], (AnalysisStatusView) bindings[1], (FrameLayout) bindings[6], (ConstraintLayout) bindings[2], (View) bindings[8], (RecyclerView) bindings[9], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[10]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count was passed as 0, so nothing is observed and every change is reported
    // as not handled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
