/*
 * Holds the ten views of the psychological course card: a title, a cover image, the course name
 * and duration, and three title/value pairs for frequency, train times and train duration. The
 * subclass finds the views in the inflated tree and passes them to the constructor in a fixed
 * order; every field is final and set once there.
 */
package com.heytap.research.plan.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout plan_psychic_manage_card_view: holds the views with ids that the subclass passes in.
 */
public abstract class PlanPsychicManageCardViewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView courseTitle;

    @NonNull
    public final ImageView courseCover;

    @NonNull
    public final AppCompatTextView courseName;

    @NonNull
    public final AppCompatTextView courseDuration;

    @NonNull
    public final AppCompatTextView frequencyTitle;

    @NonNull
    public final AppCompatTextView frequencyValue;

    @NonNull
    public final AppCompatTextView trainTimesTitle;

    @NonNull
    public final AppCompatTextView trainTimesValue;

    @NonNull
    public final AppCompatTextView trainDurationTitle;

    @NonNull
    public final AppCompatTextView trainDurationValue;

    /**
     * The parameter order is the contract with the subclass, which casts slots 1 to 10 of its
     * binding array in this same sequence; a reordering here must be mirrored there or views land
     * in the wrong fields.
     */
    protected PlanPsychicManageCardViewBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView courseTitle, ImageView courseCover, AppCompatTextView courseName, AppCompatTextView courseDuration, AppCompatTextView frequencyTitle, AppCompatTextView frequencyValue, AppCompatTextView trainTimesTitle, AppCompatTextView trainTimesValue, AppCompatTextView trainDurationTitle, AppCompatTextView trainDurationValue) {
        super(bindingComponent, root, localFieldCount);
        this.courseTitle = courseTitle;
        this.courseCover = courseCover;
        this.courseName = courseName;
        this.courseDuration = courseDuration;
        this.frequencyTitle = frequencyTitle;
        this.frequencyValue = frequencyValue;
        this.trainTimesTitle = trainTimesTitle;
        this.trainTimesValue = trainTimesValue;
        this.trainDurationTitle = trainDurationTitle;
        this.trainDurationValue = trainDurationValue;
    }
}
