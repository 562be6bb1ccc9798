/*
 * Keeps the three ImageViews dot1, dot2 and dot3 of lib_common_three_dot_loading_layout as final
 * fields, set only by the protected constructor in that order.
 */
package com.heytap.research.common.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout lib_common_three_dot_loading_layout: holds the views with ids that the subclass passes in.
 */
public abstract class LibCommonThreeDotLoadingLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dot1;

    @NonNull
    public final ImageView dot2;

    @NonNull
    public final ImageView dot3;

    /**
     * Same-typed arguments, so passing them out of order would compile but swap the dots.
     */
    protected LibCommonThreeDotLoadingLayoutBinding(Object obj, View view, int i, ImageView dot1, ImageView dot2, ImageView dot3) {
        super(obj, view, i);
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
    }
}
