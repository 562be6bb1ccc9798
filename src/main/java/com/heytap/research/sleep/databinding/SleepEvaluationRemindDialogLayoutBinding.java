/*
 * Holds final references to the reminder dialog's views: a logo image, the title, content and
 * number text, and two text views used as buttons. SleepEvaluationRemindDialogLayoutBindingImpl
 * locates them and passes them through the protected constructor. No variable is declared.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SleepEvaluationRemindDialogLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView btnEvaluateNow;

    @NonNull
    public final AppCompatTextView btnNotEvaluatedYet;

    @NonNull
    public final AppCompatImageView ivRemindLogo;

    @NonNull
    public final AppCompatTextView tvRemindContent;

    @NonNull
    public final AppCompatTextView tvRemindNumber;

    @NonNull
    public final AppCompatTextView tvRemindTitle;

    /**
     * Sets each field once, in the parameter order shown. Five parameters share the
     * AppCompatTextView type, so swapped arguments compile but fill the wrong fields.
     */
    protected SleepEvaluationRemindDialogLayoutBinding(Object dataBindingComponent, View root,
        int localFieldCount, AppCompatTextView btnEvaluateNow,
        AppCompatTextView btnNotEvaluatedYet, AppCompatImageView ivRemindLogo,
        AppCompatTextView tvRemindContent, AppCompatTextView tvRemindNumber,
        AppCompatTextView tvRemindTitle) {
        super(dataBindingComponent, root, localFieldCount);
        this.btnEvaluateNow = btnEvaluateNow;
        this.btnNotEvaluatedYet = btnNotEvaluatedYet;
        this.ivRemindLogo = ivRemindLogo;
        this.tvRemindContent = tvRemindContent;
        this.tvRemindNumber = tvRemindNumber;
        this.tvRemindTitle = tvRemindTitle;
    }
}
