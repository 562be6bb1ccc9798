/*
 * Abstract holder for an analysis list item: an icon, a title, a subtitle and a RecyclerView.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SollelorItemAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * The title text view comes before the subtitle in the arguments, although the field
     * declarations list the subtitle first; callers must follow the argument order.
     */
    protected SollelorItemAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, RecyclerView recyclerView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = imageView;
        this.recyclerView = recyclerView2;
        this.titleText = appCompatTextView;
        this.subtitleText = appCompatTextView2;
    }
}
