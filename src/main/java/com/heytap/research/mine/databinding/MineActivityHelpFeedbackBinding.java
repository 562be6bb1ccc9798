/*
 * Holds final references to the help and feedback screen's views. These run from the feedback text
 * box and its character count, through the photo add and delete images and the contact field, to
 * the submit control. Its subclass resolves each view by id and passes them all to the constructor
 * at once. The class declares no data variables, so it offers no setter.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MineActivityHelpFeedbackBinding extends ViewDataBinding {

    public final Space bottomSpace;

    /**
     * A plain View, so only generic view calls apply; the same holds for feedbackLine.
     */
    public final View contactLine;

    public final View feedbackLine;

    public final ImageView mineFeedbackAddIv;

    public final AppCompatEditText mineFeedbackContactText;

    public final AppCompatTextView mineFeedbackContactTitle;

    public final ImageView mineFeedbackPhotoAdded;

    public final TextView mineFeedbackSubmit;

    public final AppCompatEditText mineFeedbackText;

    public final TextView mineFeedbackTextCount;

    public final AppCompatTextView mineFeedbackUploadPrompt;

    public final ImageView photoDeleteButton;

    /**
     * The argument order must match the casts in the subclass constructor; swapping two same-typed
     * views, such as the two AppCompatEditText, would compile yet bind the wrong view.
     */
    protected MineActivityHelpFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Space bottomSpace, View contactLine, View feedbackLine
        , ImageView mineFeedbackAddIv, AppCompatEditText mineFeedbackContactText, AppCompatTextView mineFeedbackContactTitle
        , ImageView mineFeedbackPhotoAdded, TextView mineFeedbackSubmit, AppCompatEditText mineFeedbackText
        , TextView mineFeedbackTextCount, AppCompatTextView mineFeedbackUploadPrompt, ImageView photoDeleteButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSpace = bottomSpace;
        this.contactLine = contactLine;
        this.feedbackLine = feedbackLine;
        this.mineFeedbackAddIv = mineFeedbackAddIv;
        this.mineFeedbackContactText = mineFeedbackContactText;
        this.mineFeedbackContactTitle = mineFeedbackContactTitle;
        this.mineFeedbackPhotoAdded = mineFeedbackPhotoAdded;
        this.mineFeedbackSubmit = mineFeedbackSubmit;
        this.mineFeedbackText = mineFeedbackText;
        this.mineFeedbackTextCount = mineFeedbackTextCount;
        this.mineFeedbackUploadPrompt = mineFeedbackUploadPrompt;
        this.photoDeleteButton = photoDeleteButton;
    }
}
