/*
 * Concrete binding for the completion-stage layout, whose root is a LinearLayout. Six view ids map
 * to slots 1 to 6, and slot 0 holds the root. The constructor casts each slot and passes it up in
 * the superclass order. No variables exist, so executeBindings does nothing beyond clearing the
 * dirty flag.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.widget.HomeCompleteView;
import com.heytap.research.sollelor.widget.RealDoctorView;

public class SollelorActivitySollelorCompletionStageBindingImpl extends SollelorActivitySollelorCompletionStageBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.back_icon, 1);
    viewsWithIds.put(R.id.back_title, 2);
    viewsWithIds.put(R.id.scroll_view, 3);
    viewsWithIds.put(R.id.home_complete_view, 4);
    // The view with id ask_view is the one cast to RealDoctorView below.
    viewsWithIds.put(R.id.ask_view, 5);
    viewsWithIds.put(R.id.tv_sollelor_disclaimer, 6);
  }

  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public SollelorActivitySollelorCompletionStageBindingImpl(
      @NonNull DataBindingComponent bindingComponent, @NonNull View view) {
    // Seven slots: the root plus the six ids.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewsWithIds));
  }

  private SollelorActivitySollelorCompletionStageBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // Slots passed: 5 real-doctor view, 1 back icon, 2 back title, 4 home-complete view, 3 scroll
    // view, 6 disclaimer.
    super(bindingComponent, view, 0, (RealDoctorView) bindings[5], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (HomeCompleteView) bindings[4], (NestedScrollView) bindings[3], (TextView) bindings[6]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
    // Raises the dirty flag and requests a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id returns true, and the value is not stored.
    return true;
  }
}
