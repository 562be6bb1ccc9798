/*
 * Holds the four views of the diet feedback item layout, one image view and three text views. A
 * generated subclass locates them and passes them to the protected constructor, and callers reach
 * them through these final fields.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_diet_feedback_item: the views its screen looks up.
 */
public abstract class ComProDietFeedbackItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView pictureImageView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final TextView weightTextView;

    @NonNull
    public final TextView descriptionEmptyTextView;

    /**
     * Values are stored by position, so the subclass must pass its slots 1 to 4 in this order.
     */
    protected ComProDietFeedbackItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView pictureImageView, TextView nameTextView, TextView weightTextView, TextView descriptionEmptyTextView) {
        super(bindingComponent, root, localFieldCount);
        this.pictureImageView = pictureImageView;
        this.nameTextView = nameTextView;
        this.weightTextView = weightTextView;
        this.descriptionEmptyTextView = descriptionEmptyTextView;
    }
}
