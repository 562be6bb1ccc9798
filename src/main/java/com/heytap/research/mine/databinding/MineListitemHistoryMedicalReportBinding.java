/*
 * Holds typed references to the four views of one history medical report list item: a template
 * name, an unread marker view, a project name and an upload time. The generated subclass collects
 * them from the layout and handles rebinding.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_listitem_history_medical_report: the views with ids that the screen reads, no variables.
 */
public abstract class MineListitemHistoryMedicalReportBinding extends ViewDataBinding {
    @NonNull
    public final TextView reportTemplateName;

    /**
     * Typed as plain View, with no text methods; code using it works with generic View methods.
     */
    @NonNull
    public final View unreadDot;

    @NonNull
    public final TextView projectName;

    @NonNull
    public final TextView uploadTime;

    /**
     * Receives the views as slots 1 to 4 and stores each as given.
     */
    protected MineListitemHistoryMedicalReportBinding(Object component, View root, int localFieldCount, TextView reportTemplateName, View unreadDot, TextView projectName, TextView uploadTime) {
        super(component, root, localFieldCount);
        this.reportTemplateName = reportTemplateName;
        this.unreadDot = unreadDot;
        this.projectName = projectName;
        this.uploadTime = uploadTime;
    }
}
