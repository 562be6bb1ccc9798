package com.heytap.research.cognition.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cognition_partners_card_layout.xml that CognitionPartnersCardLayoutBindingImpl binds, named as its screens read them.
 * Where two screens read one view under two names, both fields hold that view.
 */
public abstract class CognitionPartnersCardLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clShareCard;
    @NonNull
    public final ConstraintLayout partnersCard;

    protected CognitionPartnersCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clShareCard, ConstraintLayout partnersCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clShareCard = clShareCard;
        this.partnersCard = partnersCard;
    }

    @NonNull
    public static CognitionPartnersCardLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_partners_card_layout, root, attachToRoot);
    }
}
