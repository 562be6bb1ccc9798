/*
 * Declares typed fields for the nine views of com_pro_activity_add_self_customize_diet: an image
 * view, seven inputs and text views, and a COUIButton.
 * ComProActivityAddSelfCustomizeDietBindingImpl looks them up and passes them in through the
 * protected constructor.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;

/**
 * Binding of layout com_pro_activity_add_self_customize_diet: the views its screen looks up.
 */
public abstract class ComProActivityAddSelfCustomizeDietBinding extends ViewDataBinding {
    @NonNull
    public final ImageView takePhoto;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText numberEt;

    @NonNull
    public final TextView unitValueTv;

    @NonNull
    public final EditText enagerEt;

    @NonNull
    public final EditText proteinEt;

    @NonNull
    public final EditText fatEt;

    @NonNull
    public final EditText carbohydrateEt;

    @NonNull
    public final COUIButton okButton;

    /**
     * Parameter order must match the casts bindings[1] to bindings[9] in the implementing class.
     */
    protected ComProActivityAddSelfCustomizeDietBinding(Object bindingComponent, View root, int localFieldCount, ImageView takePhoto, EditText nameEt, EditText numberEt, TextView unitValueTv, EditText enagerEt, EditText proteinEt, EditText fatEt, EditText carbohydrateEt, COUIButton okButton) {
        super(bindingComponent, root, localFieldCount);
        this.takePhoto = takePhoto;
        this.nameEt = nameEt;
        this.numberEt = numberEt;
        this.unitValueTv = unitValueTv;
        this.enagerEt = enagerEt;
        this.proteinEt = proteinEt;
        this.fatEt = fatEt;
        this.carbohydrateEt = carbohydrateEt;
        this.okButton = okButton;
    }
}
