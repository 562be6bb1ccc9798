/*
 * Holds typed references to the home-screen layout: two ConstraintLayout sections, an ImageView, a
 * LinearLayout container, two TextViews and three nested card bindings. A subclass hands all of
 * them to the constructor, which stores each in a final field. The nested cards are the same card
 * binding types used on the result screen, so code that fills a card can serve both screens.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cognition_fragment_home.xml that CognitionFragmentHomeBindingImpl binds, named as its screens read them.
 * Included card layouts come as their own bindings.
 */
public abstract class CognitionFragmentHomeBinding extends ViewDataBinding {
    /**
     * The two ConstraintLayout fields share a type, so constructor argument order alone decides
     * which view each holds.
     */
    @NonNull
    public final ConstraintLayout clEvaluation;
    @NonNull
    public final ConstraintLayout clTraining;
    @NonNull
    public final ImageView ivReference;
    @NonNull
    public final LinearLayout resultDetailContainer;
    /**
     * The three card fields are nested bindings: resultLayout is a score card, scoreDetailLayout a
     * dimension-rating card and sharePartnersLayout a partners card.
     */
    @NonNull
    public final CognitionScoreCardLayoutBinding resultLayout;
    @NonNull
    public final CognitionDimensionRatingCardLayoutBinding scoreDetailLayout;
    @NonNull
    public final CognitionPartnersCardLayoutBinding sharePartnersLayout;
    @NonNull
    public final TextView tvJoinDays;
    @NonNull
    public final TextView tvToComplete;

    /**
     * Each argument is stored unchanged in the field of the same name; the one subclass passes 0
     * for _localFieldCount.
     */
    protected CognitionFragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clEvaluation, ConstraintLayout clTraining, ImageView ivReference, LinearLayout resultDetailContainer, CognitionScoreCardLayoutBinding resultLayout, CognitionDimensionRatingCardLayoutBinding scoreDetailLayout, CognitionPartnersCardLayoutBinding sharePartnersLayout, TextView tvJoinDays, TextView tvToComplete) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEvaluation = clEvaluation;
        this.clTraining = clTraining;
        this.ivReference = ivReference;
        this.resultDetailContainer = resultDetailContainer;
        this.resultLayout = resultLayout;
        this.scoreDetailLayout = scoreDetailLayout;
        this.sharePartnersLayout = sharePartnersLayout;
        this.tvJoinDays = tvJoinDays;
        this.tvToComplete = tvToComplete;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and may be null.
     */
    @NonNull
    public static CognitionFragmentHomeBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_fragment_home, root, attachToRoot);
    }
}
