/*
 * Holds typed references to the views of the project-agreement layout. These are a scrolling
 * introduction with subtitle, description and agreement text, a frame for web content, and a
 * button row with a prompt, an agree button and cancel text. It declares no bindable variables, so
 * the generated subclass only maps views and never writes to them.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class MainhomeActivityProjectAgreementBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView agreeContentPrompt;

    @NonNull
    public final COUIButton agreeButton;

    @NonNull
    public final LinearLayout agreementButtonLayout;

    @NonNull
    public final AppCompatTextView agreementCancelText;

    @NonNull
    public final NestedScrollView commonProjectIntroduce;

    @NonNull
    public final AppCompatTextView projectAgreementText;

    @NonNull
    public final AppCompatTextView projectDescription;

    @NonNull
    public final AppCompatTextView projectSubTitle;

    @NonNull
    public final FrameLayout webIntroduceContainer;

    /**
     * Arguments are stored one-to-one in parameter order. The subclass must pass views in exactly
     * this order, because several share the type AppCompatTextView and a swap would still compile.
     */
    protected MainhomeActivityProjectAgreementBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, COUIButton cOUIButton, LinearLayout linearLayout, AppCompatTextView appCompatTextView2, NestedScrollView nestedScrollView, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, FrameLayout frameLayout) {
        super(obj, view, i);
        this.agreeContentPrompt = appCompatTextView;
        this.agreeButton = cOUIButton;
        this.agreementButtonLayout = linearLayout;
        this.agreementCancelText = appCompatTextView2;
        this.commonProjectIntroduce = nestedScrollView;
        this.projectAgreementText = appCompatTextView3;
        this.projectDescription = appCompatTextView4;
        this.projectSubTitle = appCompatTextView5;
        this.webIntroduceContainer = frameLayout;
    }

}
