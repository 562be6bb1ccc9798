/*
 * Holds typed references to the views of the about-project layout, the nested cognition-introduce
 * binding, and the bindable view model that the generated subclass reads when binding. The
 * subclass passes the views into the constructor, which stores each one in a final field so
 * callers reach views without lookups.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.heytap.research.mainhome.mvvm.viemodel.ProjectAboutViewModel;

public abstract class MainhomeActivityAboutProjectBinding extends ViewDataBinding {

    @NonNull
    public final MainhomeCognitionIntroduceBinding cognitionIntroduce;

    @NonNull
    public final COUIButton exitButton;

    @NonNull
    public final LinearLayout exitProjectLayout;

    @NonNull
    public final TextView joinDate;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final ConstraintLayout projectLayout;

    /**
     * Protected so the subclass setter can assign it. executeBindings reads it to get the
     * description, join time and organization.
     */
    @Bindable
    protected ProjectAboutViewModel projectAboutViewModel;

    @NonNull
    public final AppCompatTextView projectDescription;

    /**
     * The arguments arrive in a different order from the field declarations. Each is assigned once
     * here and never changes after construction.
     */
    protected MainhomeActivityAboutProjectBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, MainhomeCognitionIntroduceBinding mainhomeCognitionIntroduceBinding, LinearLayout linearLayout, COUIButton cOUIButton, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.projectLayout = constraintLayout;
        this.projectDescription = appCompatTextView;
        this.cognitionIntroduce = mainhomeCognitionIntroduceBinding;
        this.exitProjectLayout = linearLayout;
        this.exitButton = cOUIButton;
        this.joinDate = textView;
        this.companyName = textView2;
    }

}
