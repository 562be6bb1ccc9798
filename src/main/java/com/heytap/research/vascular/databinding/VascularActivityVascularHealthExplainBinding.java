/*
 * Holds twenty-two AppCompatTextViews of the vascular health explanation screen as public final
 * fields, all assigned once in the constructor. Every field has the same type, so the only link
 * between a parameter and its field is its position. Whoever builds this binding must pass the
 * views in exactly the declared order. localFieldCount is handed unchanged to ViewDataBinding.
 */
package com.heytap.research.vascular.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Views of vascular_activity_vascular_health_explain, one per id in the order the binding passes them.
 */
public abstract class VascularActivityVascularHealthExplainBinding extends ViewDataBinding {
    /**
     * The content fields run 1 to 4 and then 6 to 8, and the constructor parameters keep that same
     * sequence. A view added to the list must go in at the matching position in both the fields
     * and the parameter list.
     */
    @NonNull
    public final AppCompatTextView measurePwvExplainContent1;
    @NonNull
    public final AppCompatTextView measurePwvExplainContent2;
    @NonNull
    public final AppCompatTextView measurePwvExplainContent3;
    @NonNull
    public final AppCompatTextView measurePwvExplainContent4;
    @NonNull
    public final AppCompatTextView measurePwvExplainContent6;
    @NonNull
    public final AppCompatTextView measurePwvExplainContent7;
    @NonNull
    public final AppCompatTextView measurePwvExplainContent8;
    /**
     * This is the eighth argument, placed between the content views and the title views.
     */
    @NonNull
    public final AppCompatTextView measurePwvExplainSubtitle1;
    /**
     * The title fields run 1, 2, 4. The three Title4Content fields come right after Title4, in
     * both field and argument order, at positions 12 to 14.
     */
    @NonNull
    public final AppCompatTextView measurePwvExplainTitle1;
    @NonNull
    public final AppCompatTextView measurePwvExplainTitle2;
    @NonNull
    public final AppCompatTextView measurePwvExplainTitle4;
    @NonNull
    public final AppCompatTextView measurePwvExplainTitle4Content1;
    @NonNull
    public final AppCompatTextView measurePwvExplainTitle4Content2;
    @NonNull
    public final AppCompatTextView measurePwvExplainTitle4Content3;
    /**
     * The five unit content views and the unit title take argument positions 15 to 20 of 22.
     */
    @NonNull
    public final AppCompatTextView measurePwvExplainUnitContent;
    @NonNull
    public final AppCompatTextView measurePwvExplainUnitContent2;
    @NonNull
    public final AppCompatTextView measurePwvExplainUnitContent3;
    @NonNull
    public final AppCompatTextView measurePwvExplainUnitContent4;
    @NonNull
    public final AppCompatTextView measurePwvExplainUnitContent5;
    @NonNull
    public final AppCompatTextView measurePwvExplainUnitTitle;
    /**
     * These are the last two arguments, after the unit title. measurePwvSubtitle1Tips comes last,
     * even though measurePwvExplainSubtitle1 is eighth.
     */
    @NonNull
    public final AppCompatTextView measurePwvResultTips;
    @NonNull
    public final AppCompatTextView measurePwvSubtitle1Tips;

    /**
     * Assigns each argument to the field of the same name. Because all 22 share one type, a mix-up
     * in the caller's order compiles. It only shows up at run time, as a view bound to the wrong
     * field.
     */
    protected VascularActivityVascularHealthExplainBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView measurePwvExplainContent1, AppCompatTextView measurePwvExplainContent2, AppCompatTextView measurePwvExplainContent3, AppCompatTextView measurePwvExplainContent4, AppCompatTextView measurePwvExplainContent6, AppCompatTextView measurePwvExplainContent7, AppCompatTextView measurePwvExplainContent8, AppCompatTextView measurePwvExplainSubtitle1, AppCompatTextView measurePwvExplainTitle1, AppCompatTextView measurePwvExplainTitle2, AppCompatTextView measurePwvExplainTitle4, AppCompatTextView measurePwvExplainTitle4Content1, AppCompatTextView measurePwvExplainTitle4Content2, AppCompatTextView measurePwvExplainTitle4Content3, AppCompatTextView measurePwvExplainUnitContent, AppCompatTextView measurePwvExplainUnitContent2, AppCompatTextView measurePwvExplainUnitContent3, AppCompatTextView measurePwvExplainUnitContent4, AppCompatTextView measurePwvExplainUnitContent5, AppCompatTextView measurePwvExplainUnitTitle, AppCompatTextView measurePwvResultTips, AppCompatTextView measurePwvSubtitle1Tips) {
        super(bindingComponent, root, localFieldCount);
        this.measurePwvExplainContent1 = measurePwvExplainContent1;
        this.measurePwvExplainContent2 = measurePwvExplainContent2;
        this.measurePwvExplainContent3 = measurePwvExplainContent3;
        this.measurePwvExplainContent4 = measurePwvExplainContent4;
        this.measurePwvExplainContent6 = measurePwvExplainContent6;
        this.measurePwvExplainContent7 = measurePwvExplainContent7;
        this.measurePwvExplainContent8 = measurePwvExplainContent8;
        this.measurePwvExplainSubtitle1 = measurePwvExplainSubtitle1;
        this.measurePwvExplainTitle1 = measurePwvExplainTitle1;
        this.measurePwvExplainTitle2 = measurePwvExplainTitle2;
        this.measurePwvExplainTitle4 = measurePwvExplainTitle4;
        this.measurePwvExplainTitle4Content1 = measurePwvExplainTitle4Content1;
        this.measurePwvExplainTitle4Content2 = measurePwvExplainTitle4Content2;
        this.measurePwvExplainTitle4Content3 = measurePwvExplainTitle4Content3;
        this.measurePwvExplainUnitContent = measurePwvExplainUnitContent;
        this.measurePwvExplainUnitContent2 = measurePwvExplainUnitContent2;
        this.measurePwvExplainUnitContent3 = measurePwvExplainUnitContent3;
        this.measurePwvExplainUnitContent4 = measurePwvExplainUnitContent4;
        this.measurePwvExplainUnitContent5 = measurePwvExplainUnitContent5;
        this.measurePwvExplainUnitTitle = measurePwvExplainUnitTitle;
        this.measurePwvResultTips = measurePwvResultTips;
        this.measurePwvSubtitle1Tips = measurePwvSubtitle1Tips;
    }
}
