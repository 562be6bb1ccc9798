/*
 * Gives a test report photo item direct access to its two image views, reportPhoto and
 * photoDeleteIcon, both set once by the constructor.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_listitem_add_test_report: the views its screen looks up.
 */
public abstract class ComProListitemAddTestReportBinding extends ViewDataBinding {
    @NonNull
    public final ImageView reportPhoto;

    @NonNull
    public final ImageView photoDeleteIcon;

    /**
     * Arguments are stored in order: the photo first, then the delete icon.
     */
    protected ComProListitemAddTestReportBinding(Object bindingComponent, View root, int localFieldCount, ImageView reportPhoto, ImageView photoDeleteIcon) {
        super(bindingComponent, root, localFieldCount);
        this.reportPhoto = reportPhoto;
        this.photoDeleteIcon = photoDeleteIcon;
    }
}
