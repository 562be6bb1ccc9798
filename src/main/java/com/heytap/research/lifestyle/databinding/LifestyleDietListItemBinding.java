/*
 * Abstract binding for one diet list row: it holds the completion image, the icon and the title
 * views, and a bindable item bean that the implementing class stores.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.heytap.research.lifestyle.bean.LifestyleDietTargetBean;

public abstract class LifestyleDietListItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dietComplete;
    @NonNull
    public final ImageView dietItemIcon;
    @NonNull
    public final TextView dietItemTitle;
    @Bindable
    protected LifestyleDietTargetBean mItem;

    /**
     * The int is the observed local-field count handed to ViewDataBinding. The first image becomes
     * dietComplete and the second dietItemIcon.
     */
    protected LifestyleDietListItemBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, TextView textView) {
        super(obj, view, i);
        this.dietComplete = imageView;
        this.dietItemIcon = imageView2;
        this.dietItemTitle = textView;
    }
}
