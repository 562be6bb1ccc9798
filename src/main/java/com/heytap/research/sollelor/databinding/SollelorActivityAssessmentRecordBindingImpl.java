/*
 * Concrete binding for the assessment-record layout. A static table maps four view ids to slots 1
 * to 4, and slot 0 holds the ConstraintLayout root. The constructor passes the cast slots up to
 * the superclass. setViewModel only stores the reference, and executeBindings reads nothing and
 * just clears the dirty flag.
 */
package com.heytap.research.sollelor.databinding;

import binding.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAssessmentRecordViewModel;


public class SollelorActivityAssessmentRecordBindingImpl extends SollelorActivityAssessmentRecordBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slot numbers index the array that mapBindings returns; slot 0 is taken by the root.
    viewsWithIds.put(R.id.recycler_view_result_type, 1);
    viewsWithIds.put(R.id.recycler_view_result_data, 2);
    viewsWithIds.put(R.id.tv_selected_date, 3);
    viewsWithIds.put(R.id.layout_empty_data, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public SollelorActivityAssessmentRecordBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Five slots: the root plus the four ids above.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
  }

  private SollelorActivityAssessmentRecordBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // Order: slot 4 empty layout, 2 result data, 1 result type, 3 selected date.
    super(bindingComponent, view, 0, (View) bindings[4], (RecyclerView) bindings[2], (RecyclerView) bindings[1], (AppCompatTextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is accepted; any other id returns false. A value of another type fails
    // the cast with ClassCastException.
    if (BR.viewModel == variableId) {
      setViewModel((SollelorAssessmentRecordViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SollelorAssessmentRecordViewModel viewModel) {
    // No dirty bit is set and no rebind is requested here.
    this.viewModel = viewModel;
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
      // Any nonzero value marks bindings pending, since hasPendingBindings only compares with 0.
      dirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
