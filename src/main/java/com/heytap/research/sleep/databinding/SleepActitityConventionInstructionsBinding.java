/*
 * Exposes the views of a screen with an app bar, a collapsing toolbar layout, a background image,
 * a toolbar and one button as public final fields. The constructor assigns each in parameter
 * order, which the implementation subclass must match when it passes the views it found.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class SleepActitityConventionInstructionsBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final COUIButton btSetSleep;
    public final ImageView ivBackground;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout toolbarLayout;

    /**
     * The int i is forwarded unchanged to ViewDataBinding together with the root view and the
     * binding component.
     */
    protected SleepActitityConventionInstructionsBinding(Object obj, View view, int i, AppBarLayout appBarLayout, COUIButton cOUIButton, ImageView imageView, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbarLayout) {
        super(obj, view, i);
        this.appBarLayout = appBarLayout;
        this.btSetSleep = cOUIButton;
        this.ivBackground = imageView;
        this.toolbar = toolbar;
        this.toolbarLayout = collapsingToolbarLayout;
    }
}
