/*
 * Holds typed references to the views of the result-screen layout, so callers reach them without
 * looking them up by id. The constructor takes each view or nested binding ready-made from a
 * subclass and stores it in a final field. inflate goes through DataBindingUtil, which builds the
 * concrete binding for this layout resource. The three card fields are bindings in their own
 * right, so their inner views are reached one level further down.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;

/**
 * The views of cognition_activity_result.xml that CognitionActivityResultBindingImpl binds, named as its screens read them.
 * Included card layouts come as their own bindings.
 */
public abstract class CognitionActivityResultBinding extends ViewDataBinding {
    /**
     * A nested binding rather than a plain View: the card's own views are read through its fields.
     */
    @NonNull
    public final CognitionDimensionRatingCardLayoutBinding dimensionRatingCardLayout;
    @NonNull
    public final ImageView ivIllustration;
    @NonNull
    public final LinearLayout layoutContainer;
    @NonNull
    public final ImageView nbBack;
    @NonNull
    public final COUIButton nbComplete;
    @NonNull
    public final COUIButton nbShare;
    @NonNull
    public final CognitionPartnersCardLayoutBinding partnersCardLayout;
    @NonNull
    public final CognitionScoreCardLayoutBinding scoreCardLayout;

    /**
     * _localFieldCount is handed to ViewDataBinding, which sizes its observer tracking from it;
     * the one subclass passes 0.
     */
    protected CognitionActivityResultBinding(Object _bindingComponent, View _root, int _localFieldCount, CognitionDimensionRatingCardLayoutBinding dimensionRatingCardLayout, ImageView ivIllustration, LinearLayout layoutContainer, ImageView nbBack, COUIButton nbComplete, COUIButton nbShare, CognitionPartnersCardLayoutBinding partnersCardLayout, CognitionScoreCardLayoutBinding scoreCardLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dimensionRatingCardLayout = dimensionRatingCardLayout;
        this.ivIllustration = ivIllustration;
        this.layoutContainer = layoutContainer;
        this.nbBack = nbBack;
        this.nbComplete = nbComplete;
        this.nbShare = nbShare;
        this.partnersCardLayout = partnersCardLayout;
        this.scoreCardLayout = scoreCardLayout;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view is not
     * added to it; root may then be null.
     */
    @NonNull
    public static CognitionActivityResultBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_activity_result, root, attachToRoot);
    }
}
