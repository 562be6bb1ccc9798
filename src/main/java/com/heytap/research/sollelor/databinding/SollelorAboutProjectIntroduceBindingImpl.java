/*
 * Concrete binding for a layout inflated as several root views. mapBindings fills five slots from
 * the roots, and the constructor hands them to the superclass. No variables or observed fields
 * exist, so executeBindings only clears the dirty flag.
 */
package com.heytap.research.sollelor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public class SollelorAboutProjectIntroduceBindingImpl extends SollelorAboutProjectIntroduceBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  /**
   * Starts at -1, which is nonzero, so bindings count as pending from the start.
   */
  private long dirtyFlags = -1L;

  public SollelorAboutProjectIntroduceBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, includes, viewsWithIds));
  }

  private SollelorAboutProjectIntroduceBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot mapping: 3 title, 0 subtitle, 1 icon, 4 content, 2 divider.
    super(bindingComponent, roots[0], 0, (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[0], (ImageView) bindings[1], (AppCompatTextView) bindings[4], (View) bindings[2]);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.iconView.setTag(null);
    this.contentView.setTag(null);
    this.dividerView.setTag(null);
    // Uses the array overload because there are several roots rather than one.
    setRootTag(roots);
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

  /**
   * No variable ids are declared; every id returns true and the value is dropped.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
