/*
 * Holds typed references to the views of the sleep small-classroom card: a title, a question text,
 * a choose layout with yes, no and look buttons, and an answer-analysis layout. That layout holds
 * answer-result, analysis-result, analysis-content and question-source texts, and there is also an
 * image below. rootLayout is the card's root view itself, not a child. A subclass passes each view
 * in, and no bindable variables are declared.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class LifestyleSleepSmallClassroomLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView analysisContentText;
    @NonNull
    public final AppCompatTextView analysisResultText;
    @NonNull
    public final ConstraintLayout answerAnalysisLayout;
    @NonNull
    public final AppCompatTextView answerResultText;
    @NonNull
    public final LinearLayout chooseLayout;
    /**
     * Filled from slot 0 of the mapped array, the same view the binding was created on.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final COUIButton lookButton;
    @NonNull
    public final COUIButton noButton;
    @NonNull
    public final AppCompatTextView questionSourceText;
    @NonNull
    public final AppCompatTextView questionText;
    @NonNull
    public final COUIButton yesButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView tomorrowComeImage;

    /**
     * The parameter order differs from the field order, so a subclass must pass views in exactly
     * this order; several parameters share a type, and a swap would still compile.
     */
    protected LifestyleSleepSmallClassroomLayoutBinding(Object obj, View view, int localFieldCount,
                                                        AppCompatTextView analysisContentText, AppCompatTextView analysisResultText,
                                                        ConstraintLayout answerAnalysisLayout, AppCompatTextView answerResultText,
                                                        LinearLayout chooseLayout, ConstraintLayout rootLayout,
                                                        COUIButton lookButton, COUIButton noButton,
                                                        AppCompatTextView questionSourceText, AppCompatTextView questionText,
                                                        COUIButton yesButton, TextView titleText, ImageView tomorrowComeImage) {
        super(obj, view, localFieldCount);
        this.analysisContentText = analysisContentText;
        this.analysisResultText = analysisResultText;
        this.answerAnalysisLayout = answerAnalysisLayout;
        this.answerResultText = answerResultText;
        this.chooseLayout = chooseLayout;
        this.rootLayout = rootLayout;
        this.lookButton = lookButton;
        this.noButton = noButton;
        this.questionSourceText = questionSourceText;
        this.questionText = questionText;
        this.yesButton = yesButton;
        this.titleText = titleText;
        this.tomorrowComeImage = tomorrowComeImage;
    }
}
