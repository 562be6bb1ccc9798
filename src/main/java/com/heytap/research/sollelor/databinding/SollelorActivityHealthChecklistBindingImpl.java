/*
 * Concrete binding for the health-checklist layout, whose root is a ConstraintLayout. Seven view
 * ids map to slots 1 to 7. The constructor casts them to an app bar, back icon, back title, month
 * calendar, frame layout, daily card and scroll view before passing them up. There are no
 * variables, so executeBindings changes no view and just clears the dirty flag.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.heytap.research.common.view.MonthCalendarView;
import com.heytap.research.common.view.RoundedAppBarLayout;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.widget.DailyHealthCultivationCard;

public class SollelorActivityHealthChecklistBindingImpl extends SollelorActivityHealthChecklistBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    // Slot numbers are bindings indices; slot 0 is left for the root.
    viewsWithIds.put(R.id.back_icon, 1);
    viewsWithIds.put(R.id.back_title, 2);
    viewsWithIds.put(R.id.appbar, 3);
    viewsWithIds.put(R.id.calendar_layout, 4);
    viewsWithIds.put(R.id.calendar, 5);
    viewsWithIds.put(R.id.scroll_view, 6);
    viewsWithIds.put(R.id.daily_health_cultivation_card, 7);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public SollelorActivityHealthChecklistBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View view) {
    // Eight slots: the root plus the seven ids.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 8, includes, viewsWithIds));
  }

  private SollelorActivityHealthChecklistBindingImpl(DataBindingComponent bindingComponent, View view,
      Object[] bindings) {
    // Superclass order: 3 app bar, 1 back icon, 2 back title, 5 calendar, 4 calendar frame, 7
    // card, 6 scroll view.
    super(bindingComponent, view, 0, (RoundedAppBarLayout) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (MonthCalendarView) bindings[5], (FrameLayout) bindings[4], (DailyHealthCultivationCard) bindings[7], (NestedScrollView) bindings[6]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(view);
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
      // A nonzero flag marks bindings pending until executeBindings runs.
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
    // Every variable id returns true, although nothing is stored.
    return true;
  }
}
