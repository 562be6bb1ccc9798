/*
 * Holds the five views of a questionnaire list row, from the outer itemLayout to the total count
 * text, as final fields assigned once by the constructor; it declares no bound variables.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_listitem_fill_in_the_questionnaire: the views its screen looks up.
 */
public abstract class ComProListitemFillInTheQuestionnaireBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView avatarImageView;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final TextView totalTextView;

    /**
     * Each view argument is stored unchanged in the field of the same role. A subclass must supply
     * them in exactly this order: the layout, the image, then three text views.
     */
    protected ComProListitemFillInTheQuestionnaireBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout itemLayout, ImageView avatarImageView, TextView nameTextView, TextView descriptionTextView, TextView totalTextView) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.avatarImageView = avatarImageView;
        this.nameTextView = nameTextView;
        this.descriptionTextView = descriptionTextView;
        this.totalTextView = totalTextView;
    }
}
