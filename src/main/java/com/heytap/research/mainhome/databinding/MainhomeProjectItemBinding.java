/*
 * Holds the views of one project list entry (banner, check button, name, subtitle, unsupported
 * notice and union-publish label) along with the ProjectBean shown in it. Callers hand the entry's
 * data to setProjectBean. The implementation stores it in the protected field and schedules a
 * rebind that copies its text into three of the labels.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.bean.ProjectBean;

public abstract class MainhomeProjectItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView bannerImage;
    @NonNull
    public final AppCompatTextView checkButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView notSupportText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView unionPublishText;

    /**
     * Null until setProjectBean is called; while null, the three bound labels are set to empty
     * text.
     */
    protected ProjectBean projectBean;

    protected MainhomeProjectItemBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5) {
        super(obj, view, i);
        this.bannerImage = appCompatImageView;
        this.checkButton = appCompatTextView;
        this.rootLayout = constraintLayout;
        this.nameText = appCompatTextView2;
        this.notSupportText = appCompatTextView3;
        this.subtitleText = appCompatTextView4;
        this.unionPublishText = appCompatTextView5;
    }

    /**
     * Implementations must accept null, in which case the name, subtitle and union-publish labels
     * are blanked on the next pass.
     */
    public abstract void setProjectBean(@Nullable ProjectBean projectBean2);
}
