/*
 * Holds nine view references for the food upload screen. Each is public and final and is assigned
 * once by the constructor from arguments that a subclass supplies in parameter order.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ComProActivityUploadFoodBinding extends ViewDataBinding {

    @NonNull
    public final TextView recordDate;

    @NonNull
    public final TextView recordDateTitle;

    @NonNull
    public final RecyclerView selectedFoodPhotos;

    @NonNull
    public final TextView showSampleText;

    @NonNull
    public final TextView titleUploadImage;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final AppCompatTextView uploadFoodType;

    @NonNull
    public final TextView uploadFoodTypeLabel;

    @NonNull
    public final ImageView uploadPhotoImage;

    /**
     * Six parameters are TextView, so swapping two in a call still compiles but binds the wrong
     * view. For example, confirmText comes from the implementation's slot 9, whose id is tv_sure.
     */
    protected ComProActivityUploadFoodBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView recordDate
            , TextView recordDateTitle
            , RecyclerView selectedFoodPhotos
            , TextView showSampleText
            , TextView titleUploadImage
            , TextView confirmText
            , AppCompatTextView uploadFoodType
            , TextView uploadFoodTypeLabel
            , ImageView uploadPhotoImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordDate = recordDate;
        this.recordDateTitle = recordDateTitle;
        this.selectedFoodPhotos = selectedFoodPhotos;
        this.showSampleText = showSampleText;
        this.titleUploadImage = titleUploadImage;
        this.confirmText = confirmText;
        this.uploadFoodType = uploadFoodType;
        this.uploadFoodTypeLabel = uploadFoodTypeLabel;
        this.uploadPhotoImage = uploadPhotoImage;
    }
}
