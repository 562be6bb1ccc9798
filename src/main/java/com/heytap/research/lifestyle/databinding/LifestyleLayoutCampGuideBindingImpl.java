/*
 * Binds the camp guide layout, which has two images, two buttons and no data variables. The static
 * table maps four view ids to slots 1 to 4, mapBindings fills a five-slot array from root, and the
 * constructor casts the slots into the parent's fields. With no variables, the dirty flag is the
 * only state: invalidateAll raises it and executeBindings clears it.
 */
package com.heytap.research.lifestyle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.lifestyle.R;

/** Binds layout lifestyle_layout_camp_guide: the root in slot 0, then the views by id. */
public class LifestyleLayoutCampGuideBindingImpl extends LifestyleLayoutCampGuideBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
     * sets the flag to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camp_guide_img01, 1);
        sViewsWithIds.put(R.id.camp_guide_btn, 2);
        sViewsWithIds.put(R.id.camp_guide_img02, 3);
        sViewsWithIds.put(R.id.camp_guide_btn02, 4);
    }

    public LifestyleLayoutCampGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: root in slot 0 plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LifestyleLayoutCampGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the buttons first, so slots 2 and 4 go before images 1 and
        // 3. A view whose type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0, (COUIButton) bindings[2], (COUIButton) bindings[4], (ImageView) bindings[1], (ImageView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected, and false tells the caller it
        // was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
