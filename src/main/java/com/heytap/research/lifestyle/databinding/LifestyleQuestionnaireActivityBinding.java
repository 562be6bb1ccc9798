/*
 * Keeps the questionnaire screen's RoundTabLayout and ViewPager2 as final fields, set once in the
 * constructor from views its subclass passes in; the two parameters have different types, so
 * swapping them would not compile.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.heytap.research.common.view.RoundTabLayout;

/** Binding for layout lifestyle_questionnaire_activity: the views it looks up, passed in by LifestyleQuestionnaireActivityBindingImpl. */
public abstract class LifestyleQuestionnaireActivityBinding extends ViewDataBinding {
    @NonNull
    public final RoundTabLayout questionnaireTabRl;

    @NonNull
    public final ViewPager2 questionnaireVp;

    protected LifestyleQuestionnaireActivityBinding(Object bindingComponent, View root, int localFieldCount, RoundTabLayout questionnaireTabRl, ViewPager2 questionnaireVp) {
        super(bindingComponent, root, localFieldCount);
        this.questionnaireTabRl = questionnaireTabRl;
        this.questionnaireVp = questionnaireVp;
    }
}
