/*
 * Gives typed access to the views of one evaluation item: a title, an EditText, a RadioGroup with
 * two RadioButtons, and two more TextViews. A subclass passes each view in and the constructor
 * stores it in a final field, and inflate builds the concrete binding through DataBindingUtil.
 */
package com.heytap.research.cognition.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The views of cognition_layout_evaluation_item.xml that CognitionLayoutEvaluationItemBindingImpl binds, named as its screens read them.
 */
public abstract class CognitionLayoutEvaluationItemBinding extends ViewDataBinding {
    /**
     * title, tvInput and tvUnit are all TextViews, so only constructor argument order pairs each
     * with its view.
     */
    @NonNull
    public final TextView title;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final RadioGroup rgOption;
    @NonNull
    public final RadioButton rbLeft;
    @NonNull
    public final RadioButton rbRight;
    @NonNull
    public final TextView tvInput;
    @NonNull
    public final TextView tvUnit;

    /**
     * Arguments are stored unchanged in the fields of the same names.
     */
    protected CognitionLayoutEvaluationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title, EditText etContent, RadioGroup rgOption, RadioButton rbLeft, RadioButton rbRight, TextView tvInput, TextView tvUnit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.etContent = etContent;
        this.rgOption = rgOption;
        this.rbLeft = rbLeft;
        this.rbRight = rbRight;
        this.tvInput = tvInput;
        this.tvUnit = tvUnit;
    }

    /**
     * root may be null when attachToRoot is false.
     */
    @NonNull
    public static CognitionLayoutEvaluationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.heytap.research.cognition.R.layout.cognition_layout_evaluation_item, root, attachToRoot);
    }
}
