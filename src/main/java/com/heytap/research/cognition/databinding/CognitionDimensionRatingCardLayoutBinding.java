/*
 * Gives typed access to the dimension-rating card: four ProgressBar fields and four TextView
 * fields, stored in the order a subclass passes them. The card can be inflated on its own through
 * inflate. It is also nested in the result-screen and home-screen bindings, which build it from an
 * included view instead of inflating it here.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cognition_dimension_rating_card_layout.xml that CognitionDimensionRatingCardLayoutBindingImpl binds, named as its screens read them.
 */
public abstract class CognitionDimensionRatingCardLayoutBinding extends ViewDataBinding {
    /**
     * Progress bars come first in the constructor. All four share one type, so swapping argument
     * order would silently swap which bar a field refers to.
     */
    @NonNull
    public final ProgressBar pbConnect;
    @NonNull
    public final ProgressBar pbOracle;
    @NonNull
    public final ProgressBar pbAnimal;
    @NonNull
    public final ProgressBar pbNumber;
    /**
     * The score TextViews follow the bars and also share one type, so argument order alone pairs
     * each view with its field.
     */
    @NonNull
    public final TextView tvConnectScore;
    @NonNull
    public final TextView tvOracleScore;
    @NonNull
    public final TextView tvAnimalScore;
    @NonNull
    public final TextView tvNumberScore;

    /**
     * Each argument goes unchanged into the field of the same name.
     */
    protected CognitionDimensionRatingCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar pbConnect, ProgressBar pbOracle, ProgressBar pbAnimal, ProgressBar pbNumber, TextView tvConnectScore, TextView tvOracleScore, TextView tvAnimalScore, TextView tvNumberScore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbConnect = pbConnect;
        this.pbOracle = pbOracle;
        this.pbAnimal = pbAnimal;
        this.pbNumber = pbNumber;
        this.tvConnectScore = tvConnectScore;
        this.tvOracleScore = tvOracleScore;
        this.tvAnimalScore = tvAnimalScore;
        this.tvNumberScore = tvNumberScore;
    }

    /**
     * Standalone entry point; the nesting bindings do not call it.
     */
    @NonNull
    public static CognitionDimensionRatingCardLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_dimension_rating_card_layout, root, attachToRoot);
    }
}
