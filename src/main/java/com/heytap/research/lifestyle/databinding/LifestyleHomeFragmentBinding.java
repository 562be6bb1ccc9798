/*
 * Abstract binding for the home fragment layout, with two public final views, a ViewPager2 and a
 * title text view, assigned once in the constructor from the array that the Impl subclass maps.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class LifestyleHomeFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final AppCompatTextView nameTv;

    protected LifestyleHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager, AppCompatTextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
        this.nameTv = nameTv;
    }
}
