/*
 * Exposes the title, subtitle, collapsible explanation text and type list of the sleep type
 * explain layout as public final fields. The constructor takes the list first and the subtitle
 * last, an order unlike the field declarations, and assigns each field once.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.view.CollapseTextView;

public abstract class SleepTypeExplainLayoutBinding extends ViewDataBinding {
    public final CollapseTextView explainText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final RecyclerView typeList;

    protected SleepTypeExplainLayoutBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView typeList, CollapseTextView explainText, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.typeList = typeList;
        this.explainText = explainText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
