/*
 * Holds the five views of one fill-in questionnaire list row as public final fields, so callers
 * reach them without a lookup; each field is set once in the constructor and never reassigned.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;

/** Binding for layout lifestyle_listitem_fill_in_the_questionnaire: the views it looks up, passed in by LifestyleListitemFillInTheQuestionnaireBindingImpl. */
public abstract class LifestyleListitemFillInTheQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final AppCompatTextView titleTv;

    @NonNull
    public final AppCompatTextView descriptionTv;

    @NonNull
    public final AppCompatTextView totalTv;

    @NonNull
    public final COUIButton fillInBtn;

    /**
     * localFieldCount goes unchanged to ViewDataBinding, and
     * LifestyleListitemFillInTheQuestionnaireBindingImpl passes 0; three parameters are
     * AppCompatTextView, so only their position decides which view each field gets.
     */
    protected LifestyleListitemFillInTheQuestionnaireBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconIv, AppCompatTextView titleTv, AppCompatTextView descriptionTv, AppCompatTextView totalTv, COUIButton fillInBtn) {
        super(bindingComponent, root, localFieldCount);
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.descriptionTv = descriptionTv;
        this.totalTv = totalTv;
        this.fillInBtn = fillInBtn;
    }
}
