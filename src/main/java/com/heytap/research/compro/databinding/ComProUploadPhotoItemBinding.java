/*
 * Holds the views of one uploaded-food row: the photo, a delete icon, an add button, and an info
 * layout with name, weight and edit views. There is no binding variable. The protected constructor
 * stores each view as a subclass supplies it.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_upload_photo_item: the views its screen looks up.
 */
public abstract class ComProUploadPhotoItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView foodPhoto;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final TextView addDietButton;

    @NonNull
    public final LinearLayout dietInfoLayout;

    @NonNull
    public final TextView dietName;

    @NonNull
    public final TextView dietWeight;

    @NonNull
    public final TextView editDietButton;

    /**
     * Two ImageView and four TextView arguments share types, so a wrong order compiles and swaps
     * views such as dietName and dietWeight.
     */
    protected ComProUploadPhotoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView foodPhoto, ImageView deleteButton, TextView addDietButton, LinearLayout dietInfoLayout, TextView dietName, TextView dietWeight, TextView editDietButton) {
        super(bindingComponent, root, localFieldCount);
        this.foodPhoto = foodPhoto;
        this.deleteButton = deleteButton;
        this.addDietButton = addDietButton;
        this.dietInfoLayout = dietInfoLayout;
        this.dietName = dietName;
        this.dietWeight = dietWeight;
        this.editDietButton = editDietButton;
    }
}
