package com.heytap.research.sollelor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.brinerex.lib.DaisyRefreshLayout;
import com.heytap.research.sollelor.widget.AnalysisStatusView;

/** Binding of layout sollelor_fragment_analysis (written in the form the data binding compiler generates). */
public abstract class SollelorFragmentAnalysisBinding extends ViewDataBinding {
    @NonNull
    public final AnalysisStatusView analysisStatusView;
    @NonNull
    public final DaisyRefreshLayout refreshLayout;

    protected SollelorFragmentAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AnalysisStatusView analysisStatusView
            , DaisyRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.analysisStatusView = analysisStatusView;
        this.refreshLayout = refreshLayout;
    }
}
