/*
 * Declares the single public view of a preview image item layout, an ImageView that the generated
 * subclass passes in and this constructor stores once.
 */
package com.heytap.research.common.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LibCommonPreviewImageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView previewImage;

    protected LibCommonPreviewImageItemBinding(Object obj, View view, int i, ImageView previewImage) {
        super(obj, view, i);
        this.previewImage = previewImage;
    }
}
