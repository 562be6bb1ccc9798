/*
 * Holds references to three text views and a DashboardProgressView of one layout, set once by the
 * constructor; the class declares no variables.
 */
package com.heytap.research.lifestyle.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.heytap.research.common.view.DashboardProgressView;

public abstract class LifestyleDietDiaryProgressLayoutBinding extends ViewDataBinding {
    public final TextView progressTipsTv;

    public final TextView progressTitle;

    public final TextView progressValueTv;

    public final DashboardProgressView rulerView;

    /**
     * The three TextView arguments share a type, so their order must match the fields or the wrong
     * views are stored.
     */
    protected LifestyleDietDiaryProgressLayoutBinding(Object obj, View view, int i, TextView progressTipsTv, TextView progressTitle, TextView progressValueTv, DashboardProgressView rulerView) {
        super(obj, view, i);
        this.progressTipsTv = progressTipsTv;
        this.progressTitle = progressTitle;
        this.progressValueTv = progressValueTv;
        this.rulerView = rulerView;
    }
}
