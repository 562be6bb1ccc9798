/*
 * Declares the four views of a dialog layout that callers reach through this binding: three text
 * views and a button. The constructor passes the root view and observed-field count to
 * ViewDataBinding, then stores the views the Impl subclass looks up.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class SollelorHaveRisksHintDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSollelorBpDisclaimers;
    @NonNull
    public final COUIButton tvOk;
    @NonNull
    public final TextView tvTime;

    /**
     * The int is forwarded as the number of observed fields; the Impl passes 0.
     */
    protected SollelorHaveRisksHintDialogBinding(Object obj, View view, int i, TextView textView, TextView textView2, COUIButton cOUIButton, TextView textView3) {
        super(obj, view, i);
        this.tvContent = textView;
        this.tvSollelorBpDisclaimers = textView2;
        this.tvOk = cOUIButton;
        this.tvTime = textView3;
    }
}
