/*
 * Creates the food upload binding: mapBindings fills a 10-slot array with the root
 * ConstraintLayout at slot 0 and nine views found by id at slots 1 to 9, and the constructor
 * passes them to the base class. There are no includes and no observed fields. The one state bit,
 * 0x1, only marks that a refresh is due, and executeBindings clears it without touching any view.
 */
package com.heytap.research.compro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.compro.R;

public class ComProActivityUploadFoodBindingImpl extends ComProActivityUploadFoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Several ids differ from the fields they fill: show_sample_tv reaches showSampleText,
        // upload_photo_iv reaches uploadPhotoImage, and tv_sure reaches confirmText, through slots
        // 6, 8 and 9.
        sViewsWithIds.put(R.id.record_date_title, 1);
        sViewsWithIds.put(R.id.record_date, 2);
        sViewsWithIds.put(R.id.upload_food_type_label, 3);
        sViewsWithIds.put(R.id.upload_food_type, 4);
        sViewsWithIds.put(R.id.title_upload_image, 5);
        sViewsWithIds.put(R.id.show_sample_tv, 6);
        sViewsWithIds.put(R.id.selected_food_photos, 7);
        sViewsWithIds.put(R.id.upload_photo_iv, 8);
        sViewsWithIds.put(R.id.tv_sure, 9);
    }

    public ComProActivityUploadFoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 covers slot 0 for the root plus the nine id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ComProActivityUploadFoodBindingImpl(DataBindingComponent bindingComponent,
                                                View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[8]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit in use, and hasPendingBindings reports true until
            // executeBindings resets it to 0.
            mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

}
