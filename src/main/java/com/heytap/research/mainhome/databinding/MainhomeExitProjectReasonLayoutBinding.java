/*
 * Holds direct references to the views of the exit-project-reason form: a submit button, a
 * free-text field and its container, a radio group with four options, and the scroll view around
 * them. The layout declares no binding variables, so the class only exposes views, and the
 * concrete subclass supplies them through the protected constructor.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class MainhomeExitProjectReasonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final COUIButton btSubmit;
    @NonNull
    public final EditText etOtherContent;
    @NonNull
    public final LinearLayout llOtherContent;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioButton rb1;
    @NonNull
    public final RadioButton rb2;
    @NonNull
    public final RadioButton rb3;
    @NonNull
    public final RadioButton rb4;
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The base class records the root view and the count of observable fields, passed as i. Each
     * remaining argument is then stored in the final field at the same position.
     */
    protected MainhomeExitProjectReasonLayoutBinding(Object obj, View view, int i, COUIButton cOUIButton, EditText editText, LinearLayout linearLayout, RadioGroup radioGroup2, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioButton radioButton4, NestedScrollView nestedScrollView) {
        super(obj, view, i);
        this.btSubmit = cOUIButton;
        this.etOtherContent = editText;
        this.llOtherContent = linearLayout;
        this.radioGroup = radioGroup2;
        this.rb1 = radioButton;
        this.rb2 = radioButton2;
        this.rb3 = radioButton3;
        this.rb4 = radioButton4;
        this.scrollView = nestedScrollView;
    }
}
