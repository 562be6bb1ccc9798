/*
 * Holds the two views of the cognition-introduce layout, a scroll container and the text inside
 * it. The about-project binding uses this layout as an include.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class MainhomeCognitionIntroduceBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView introduceText;

    @NonNull
    public final NestedScrollView introduceScroll;

    /**
     * The root scroll view and the text are stored as passed; neither can be reassigned.
     */
    protected MainhomeCognitionIntroduceBinding(Object obj, View view, int i, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.introduceScroll = nestedScrollView;
        this.introduceText = appCompatTextView;
    }

}
