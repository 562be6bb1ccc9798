/*
 * Exposes the title bar's back, share and more icons and its title text. No binding variables
 * exist, so the subclass only supplies these four views, which are stored in final fields in the
 * order given.
 */
package com.heytap.research.mainhome.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MainhomeProjectTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    public final AppCompatImageView shareImage;
    @NonNull
    public final AppCompatImageView moreImage;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Parameter order is back, share, more, then title, and the subclass depends on it when
     * passing array slots.
     */
    protected MainhomeProjectTitleLayoutBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatTextView appCompatTextView) {
        super(obj, view, i);
        this.backImage = appCompatImageView;
        this.shareImage = appCompatImageView2;
        this.moreImage = appCompatImageView3;
        this.titleText = appCompatTextView;
    }
}
