/*
 * Binding base for a project row of com_pro_listitem_projcet_of_join_the_group. Thirteen views
 * become final fields set once by the constructor, and a ProjectOfJoinTheGroupTaskProgressBean is
 * held as the bound variable. Subclasses implement setProgressBean. getProgressBean returns the
 * field as it stands, which is null until something assigns it. The views come as image views,
 * linear layouts, one relative layout and text views, in the same order as the constructor
 * parameters.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.bean.ProjectOfJoinTheGroupTaskProgressBean;

/**
 * Binding of layout com_pro_listitem_projcet_of_join_the_group: one field per view that the layout maps.
 */
public abstract class ComProListitemProjcetOfJoinTheGroupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAsk;

    @NonNull
    public final ImageView ivInspect;

    @NonNull
    public final LinearLayout llBluePicShow;

    @NonNull
    public final LinearLayout llGreenPicShow;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout llReport;

    @NonNull
    public final RelativeLayout rlReport;

    @NonNull
    public final TextView tvCompletedQuantity;

    @NonNull
    public final TextView tvCompletedReport;

    @NonNull
    public final TextView tvProjectName;

    @NonNull
    public final TextView tvReportName;

    @NonNull
    public final TextView tvTotalQuantity;

    @NonNull
    public final TextView tvTotalReport;

    /**
     * Protected, so writes come from subclasses or the same package; null means no bean has been
     * bound.
     */
    @Nullable
    protected ProjectOfJoinTheGroupTaskProgressBean progressBean;

    /**
     * Thirteen views follow localFieldCount in a fixed order. Several share a type, so the
     * compiler would not catch a mismatched order.
     */
    protected ComProListitemProjcetOfJoinTheGroupBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAsk, ImageView ivInspect, LinearLayout llBluePicShow, LinearLayout llGreenPicShow, LinearLayout rootLayout, LinearLayout llReport, RelativeLayout rlReport, TextView tvCompletedQuantity, TextView tvCompletedReport, TextView tvProjectName, TextView tvReportName, TextView tvTotalQuantity, TextView tvTotalReport) {
        super(bindingComponent, root, localFieldCount);
        this.ivAsk = ivAsk;
        this.ivInspect = ivInspect;
        this.llBluePicShow = llBluePicShow;
        this.llGreenPicShow = llGreenPicShow;
        this.rootLayout = rootLayout;
        this.llReport = llReport;
        this.rlReport = rlReport;
        this.tvCompletedQuantity = tvCompletedQuantity;
        this.tvCompletedReport = tvCompletedReport;
        this.tvProjectName = tvProjectName;
        this.tvReportName = tvReportName;
        this.tvTotalQuantity = tvTotalQuantity;
        this.tvTotalReport = tvTotalReport;
    }

    /**
     * Abstract, so the concrete binding decides how the bean reaches progressBean and the views.
     */
    public abstract void setProgressBean(@Nullable ProjectOfJoinTheGroupTaskProgressBean progressBean);

    @Nullable
    public ProjectOfJoinTheGroupTaskProgressBean getProgressBean() {
        return progressBean;
    }
}
