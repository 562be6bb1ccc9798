/*
 * Binds the project data-authorization layout, which declares no variables or observed fields. The
 * constructor only maps the inflated views into the superclass, and the dirty-flag methods keep
 * the rebind bookkeeping without updating any view.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.nearx.uikit.widget.NearButton;

public class ComProActivityProjectDataAuthBindingImpl extends ComProActivityProjectDataAuthBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Index 0 is the root and the ids take slots 1 to 11, which is why mapBindings is given 12
    // slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.heytap.research.compro.R.id.common_project_introduce, 1);
    sViewsWithIds.put(com.heytap.research.compro.R.id.data_auth_img, 2);
    sViewsWithIds.put(com.heytap.research.compro.R.id.data_auth_tip01_titile_tv, 3);
    sViewsWithIds.put(com.heytap.research.compro.R.id.data_auth_tip01_tv, 4);
    sViewsWithIds.put(com.heytap.research.compro.R.id.data_auth_item_tv, 5);
    sViewsWithIds.put(com.heytap.research.compro.R.id.data_auth_tip02_titile_tv, 6);
    sViewsWithIds.put(com.heytap.research.compro.R.id.data_auth_tip02_tv, 7);
    sViewsWithIds.put(com.heytap.research.compro.R.id.data_auth_tip03_titile_tv, 8);
    sViewsWithIds.put(com.heytap.research.compro.R.id.data_auth_tip03_tv, 9);
    sViewsWithIds.put(com.heytap.research.compro.R.id.project_next_button, 10);
    sViewsWithIds.put(com.heytap.research.compro.R.id.project_not_join_button, 11);
  }

  private long mDirtyFlags = -1;

  @NonNull
  private final ConstraintLayout mboundView0;

  public ComProActivityProjectDataAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ComProActivityProjectDataAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: slot 5 (the item text) is the third argument, ahead
    // of slots 3 and 4.
    super(bindingComponent, root, 0
        , (NestedScrollView) bindings[1]
        , (ImageView) bindings[2]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[8]
        , (AppCompatTextView) bindings[9]
        , (NearButton) bindings[10]
        , (AppCompatTextView) bindings[11]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because no variable or field can change; it only makes
        // hasPendingBindings report true until the next pass.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is reported as set and nothing is stored, since this layout binds no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is no observed field, so no change ever triggers a
    // rebind from here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // A pass only clears the flags; no view values are computed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
