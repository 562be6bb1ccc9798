/*
 * Abstract holder for one sport recommendation item. It has two text views for cover time and
 * title and two image views for status and cover, each a public final field assigned once by the
 * constructor. The Impl subclass supplies these views from its mapped array.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LifestyleItemSportRecommendAdapterBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView coverTimeTv;
    @NonNull
    public final AppCompatTextView coverTitleTv;
    @NonNull
    public final ImageView statusIv;
    @NonNull
    public final ImageView coverIv;

    protected LifestyleItemSportRecommendAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView coverTimeTv, AppCompatTextView coverTitleTv, ImageView statusIv, ImageView coverIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverTimeTv = coverTimeTv;
        this.coverTitleTv = coverTitleTv;
        this.statusIv = statusIv;
        this.coverIv = coverIv;
    }
}
