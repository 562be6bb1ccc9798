/*
 * Abstract holder for the camp guide layout. It keeps two COUIButton views and two image views as
 * public final fields, assigned once in the constructor from views that a subclass maps, and
 * forwards the local field count to ViewDataBinding.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class LifestyleLayoutCampGuideBinding extends ViewDataBinding {

    @NonNull
    public final COUIButton firstButton;
    @NonNull
    public final COUIButton secondButton;
    @NonNull
    public final ImageView firstIv;
    @NonNull
    public final ImageView secondIv;

    protected LifestyleLayoutCampGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, COUIButton firstButton, COUIButton secondButton, ImageView firstIv, ImageView secondIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstIv = firstIv;
        this.secondIv = secondIv;
    }
}
