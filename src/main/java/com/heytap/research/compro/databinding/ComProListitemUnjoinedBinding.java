/*
 * Binding base for an unjoined project row. Six views become final fields assigned by the
 * constructor, and a ProjectBean is the bound variable, declared through the abstract setProject
 * and read back through getProject.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.bean.ProjectBean;

/**
 * Binding of layout com_pro_listitem_unjoined: one field per view that the layout maps.
 */
public abstract class ComProListitemUnjoinedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView logoView;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final ConstraintLayout layoutInfo;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView projectText;

    /**
     * Stays null until assigned, so getProject can return null.
     */
    @Nullable
    protected ProjectBean project;

    /**
     * View arguments are stored in order: the two images first, then layoutInfo and three text
     * views.
     */
    protected ComProListitemUnjoinedBinding(Object bindingComponent, View root, int localFieldCount, ImageView logoView, ImageView bannerImage, ConstraintLayout layoutInfo, TextView nameText, TextView subtitleText, TextView projectText) {
        super(bindingComponent, root, localFieldCount);
        this.logoView = logoView;
        this.bannerImage = bannerImage;
        this.layoutInfo = layoutInfo;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.projectText = projectText;
    }

    /**
     * Abstract, so the concrete binding decides how a new project reaches the field and the views.
     */
    public abstract void setProject(@Nullable ProjectBean project);

    @Nullable
    public ProjectBean getProject() {
        return project;
    }
}
