/*
 * Declares the report history screen's two view handles, a pull-to-refresh layout and a
 * RecyclerView list, plus the view model field; its subclass passes both views in and binds the
 * model's commands and flags onto them.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.mvvm.viewmodel.HistoryMedicalReportViewModel;
import com.brinerex.lib.DaisyRefreshLayout;

public abstract class MineActivityHistoryMedicalReportBinding extends ViewDataBinding {

    protected HistoryMedicalReportViewModel mViewModel;

    public final DaisyRefreshLayout refreshLayout;

    public final RecyclerView rvReportList;

    protected MineActivityHistoryMedicalReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DaisyRefreshLayout refreshLayout, RecyclerView rvReportList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvReportList = rvReportList;
    }
}
