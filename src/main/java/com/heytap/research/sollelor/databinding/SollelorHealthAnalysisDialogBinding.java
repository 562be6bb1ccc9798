package com.heytap.research.sollelor.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;


/** Binding of layout sollelor_health_analysis_dialog: the views it binds. */
public abstract class SollelorHealthAnalysisDialogBinding extends ViewDataBinding {
    public final COUIButton btModify;
    public final COUIButton btOk;
    public final AppCompatTextView tvEndDesc;
    public final AppCompatTextView tvEndTitle;
    public final AppCompatTextView tvStartDesc;
    public final AppCompatTextView tvStartTitle;
    public final AppCompatTextView tvTitleDesc;

    protected SollelorHealthAnalysisDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , COUIButton btModify
            , COUIButton btOk
            , AppCompatTextView tvEndDesc
            , AppCompatTextView tvEndTitle
            , AppCompatTextView tvStartDesc
            , AppCompatTextView tvStartTitle
            , AppCompatTextView tvTitleDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btModify = btModify;
        this.btOk = btOk;
        this.tvEndDesc = tvEndDesc;
        this.tvEndTitle = tvEndTitle;
        this.tvStartDesc = tvStartDesc;
        this.tvStartTitle = tvStartTitle;
        this.tvTitleDesc = tvTitleDesc;
    }
}

