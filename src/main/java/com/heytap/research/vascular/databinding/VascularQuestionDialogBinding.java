/*
 * Holds the four content text views and the OK text view of the question dialog layout.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of vascular_question_dialog, as its code uses them.
 */
public abstract class VascularQuestionDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final TextView tvContent3;
    @NonNull
    public final TextView tvContent4;
    @NonNull
    public final TextView tvOk;

    /**
     * Order matters: the subclass passes slots 1 to 5 as tvContent1 to tvContent4 and then tvOk,
     * matching these parameters.
     */
    protected VascularQuestionDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView tvContent1, TextView tvContent2, TextView tvContent3, TextView tvContent4, TextView tvOk) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvContent4 = tvContent4;
        this.tvOk = tvOk;
    }
}
