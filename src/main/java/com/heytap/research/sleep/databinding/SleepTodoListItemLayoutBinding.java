/*
 * Exposes the four views of a to-do list item, its type, title and description texts and its
 * action button, as public final fields. The subclass constructor supplies them, and the base
 * constructor receives the binding component, root view and local field count first.
 */
package com.heytap.research.sleep.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class SleepTodoListItemLayoutBinding extends ViewDataBinding {
    public final COUIButton actionButton;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView typeText;

    protected SleepTodoListItemLayoutBinding(Object bindingComponent, View view, int localFieldCount, COUIButton actionButton, AppCompatTextView descriptionText, AppCompatTextView titleText, AppCompatTextView typeText) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.typeText = typeText;
    }
}
