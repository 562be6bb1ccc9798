/*
 * Holds four views of the diet photo item layout, an image view and three text views. A generated
 * subclass locates them and passes them to the protected constructor, and callers reach them
 * through these final fields.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_diet_photo_item: the views its screen looks up.
 */
public abstract class ComProDietPhotoItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView foodPhotoImageView;

    @NonNull
    public final TextView foodNameTextView;

    @NonNull
    public final TextView foodWeightTextView;

    @NonNull
    public final TextView descriptionEmptyTextView;

    /**
     * Parameters fill the fields by position, so the subclass's slots 1 to 4 must be passed in
     * this order.
     */
    protected ComProDietPhotoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView foodPhotoImageView, TextView foodNameTextView, TextView foodWeightTextView, TextView descriptionEmptyTextView) {
        super(bindingComponent, root, localFieldCount);
        this.foodPhotoImageView = foodPhotoImageView;
        this.foodNameTextView = foodNameTextView;
        this.foodWeightTextView = foodWeightTextView;
        this.descriptionEmptyTextView = descriptionEmptyTextView;
    }
}
