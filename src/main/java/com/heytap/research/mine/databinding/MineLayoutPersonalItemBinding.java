/*
 * Declares the eight views of a personal info row and exposes them to outside code. The layout has
 * no variables, so nothing is bound here, and each field is fixed once by the constructor.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_layout_personal_item: the views with ids that the screen reads, no variables.
 */
public abstract class MineLayoutPersonalItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView inputText;

    @NonNull
    public final ImageView arrowImage;

    /**
     * Typed as plain View, so this slot needs no narrower cast.
     */
    @NonNull
    public final View divider;

    /**
     * The arguments are positional: three ImageView and three TextView share types, so the order
     * must match the concrete binding's slots 1 to 8.
     */
    protected MineLayoutPersonalItemBinding(Object component, View root, int localFieldCount, ImageView iconImage, TextView nameText, TextView valueText, ImageView avatarImage, EditText editText, TextView inputText, ImageView arrowImage, View divider) {
        super(component, root, localFieldCount);
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.valueText = valueText;
        this.avatarImage = avatarImage;
        this.editText = editText;
        this.inputText = inputText;
        this.arrowImage = arrowImage;
        this.divider = divider;
    }
}
