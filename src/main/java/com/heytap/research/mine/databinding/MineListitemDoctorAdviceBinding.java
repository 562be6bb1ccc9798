/*
 * Holds the name, advice and date views of one doctor advice list item, plus the
 * AllDoctorAdviceBean bound to it. The subclass implements setDoctorAdvice, which stores the bean
 * in mDoctorAdvice and marks the binding for a rebind. getDoctorAdvice reads the same field back.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.heytap.research.common.view.CollapseTextView;
import com.heytap.research.mine.bean.AllDoctorAdviceBean;

/**
 * Binding for layout mine_listitem_doctor_advice: the views with ids that the screen reads, and its variables.
 */
public abstract class MineListitemDoctorAdviceBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;

    /**
     * A CollapseTextView from the common view package rather than a plain TextView.
     */
    @NonNull
    public final CollapseTextView adviceText;

    @NonNull
    public final TextView dateText;

    /**
     * Null until setDoctorAdvice runs; after that it holds whatever value was last passed,
     * including null.
     */
    @Nullable
    protected AllDoctorAdviceBean mDoctorAdvice;

    protected MineListitemDoctorAdviceBinding(Object component, View root, int localFieldCount, TextView nameText, CollapseTextView adviceText, TextView dateText) {
        super(component, root, localFieldCount);
        this.nameText = nameText;
        this.adviceText = adviceText;
        this.dateText = dateText;
    }

    /**
     * The subclass also routes setVariable calls for BR.doctorBean to this method.
     */
    public abstract void setDoctorAdvice(@Nullable AllDoctorAdviceBean doctorAdvice);

    @Nullable
    public AllDoctorAdviceBean getDoctorAdvice() {
        return mDoctorAdvice;
    }
}
