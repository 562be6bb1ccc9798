/*
 * Declares the typed fields for the diet search screen that a concrete binding fills in its
 * constructor. These fields cover the history labels, the clear-history text, the no-data image
 * and text, the result list, the refresh layout, and the nested binding for the add-diet choice
 * layout. A concrete binding also sets viewModel, which its binding expressions read.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.LabelsView;
import com.heytap.research.compro.dietanalysis.mvvm.viewmodel.DietSearchViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class ComProActivityDietSearchBinding extends ViewDataBinding {
    /**
     * Binding of the included add-diet choice layout. It is its own ViewDataBinding, not a plain
     * view.
     */
    public final ComProLayoutAddDietChooseBinding addDietChooseBinding;
    public final TextView clearHistoryRecordText;
    public final DaisyRefreshLayout refreshLayout;
    public final TextView historyRecordText;
    public final ConstraintLayout rootLayout;
    public final TextView noDataDescText;
    public final ImageView noDataImage;
    public final LabelsView recordListView;
    public final RecyclerView searchRecyclerView;
    /**
     * Set through the concrete setViewModel. It may be null, in which case the refresh commands
     * are bound as null.
     */
    protected DietSearchViewModel viewModel;
    
    /**
     * localFieldCount is the number of observable slots the subclass tracks. The search binding
     * passes 3.
     */
    protected ComProActivityDietSearchBinding(Object bindingComponent, View root, int localFieldCount, ComProLayoutAddDietChooseBinding addDietChooseBinding, TextView clearHistoryRecordText, DaisyRefreshLayout refreshLayout, TextView historyRecordText, ConstraintLayout rootLayout, TextView noDataDescText, ImageView noDataImage, LabelsView recordListView, RecyclerView searchRecyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.addDietChooseBinding = addDietChooseBinding;
        this.clearHistoryRecordText = clearHistoryRecordText;
        this.refreshLayout = refreshLayout;
        this.historyRecordText = historyRecordText;
        this.rootLayout = rootLayout;
        this.noDataDescText = noDataDescText;
        this.noDataImage = noDataImage;
        this.recordListView = recordListView;
        this.searchRecyclerView = searchRecyclerView;
    }
}
