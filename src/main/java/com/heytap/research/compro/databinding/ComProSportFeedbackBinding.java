/*
 * Holds the three views of the sport feedback block: an editable text field, its title, and the
 * LinearLayout that contains them. The subclass constructor passes them in, and they are stored as
 * public final fields.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ComProSportFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText feedbackEdit;
    /**
     * The subclass fills this from slot 0, so it is the layout's root view.
     */
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final AppCompatTextView feedbackTitle;

    protected ComProSportFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatEditText feedbackEdit, LinearLayout feedbackLayout, AppCompatTextView feedbackTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedbackEdit = feedbackEdit;
        this.feedbackLayout = feedbackLayout;
        this.feedbackTitle = feedbackTitle;
    }

}
