/*
 * Declares the upload inspection report binding's four views (a progress bar, a list and two text
 * views) and a view model slot for subclasses. The constructor assigns only the four views.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.HorizontalProgressBar;
import com.heytap.research.compro.mvvm.viewmodel.UploadInspectionReportViewModel;

public abstract class ComProActivityUploadInspectionReportBinding extends ViewDataBinding {

    @NonNull
    public final HorizontalProgressBar progressBar;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * The constructor does not set this, so it stays null until a subclass assigns it.
     */
    protected UploadInspectionReportViewModel mViewModel;

    protected ComProActivityUploadInspectionReportBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HorizontalProgressBar progressBar
            , RecyclerView itemList
            , TextView firstText
            , TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
