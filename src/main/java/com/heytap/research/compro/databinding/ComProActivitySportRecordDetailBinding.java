/*
 * Holds the views of the sport record detail screen for the data binding library. A generated
 * subclass finds each view and passes it to the protected constructor, which stores it in a final
 * public field that screen code reads directly. The chart area is held as a nested binding,
 * sportDetail, so its own views are reached through that object rather than from this class.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_activity_sport_record_detail: one field per view that the layout maps.
 */
public abstract class ComProActivitySportRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView tvHeartRate;

    @NonNull
    public final AppCompatTextView heartRateTitle;

    @NonNull
    public final AppCompatTextView tvHeartRateUnit;

    @NonNull
    public final ComProSportRecordChartLayoutBinding sportDetail;

    @NonNull
    public final AppCompatTextView tvSportTime;

    @NonNull
    public final AppCompatTextView sportTimeTitle;

    @NonNull
    public final View topLine;

    /**
     * Fields are assigned from the parameters by position, so a subclass must pass the views in
     * exactly this order.
     */
    protected ComProActivitySportRecordDetailBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView tvHeartRate, AppCompatTextView heartRateTitle, AppCompatTextView tvHeartRateUnit, ComProSportRecordChartLayoutBinding sportDetail, AppCompatTextView tvSportTime, AppCompatTextView sportTimeTitle, View topLine) {
        super(bindingComponent, root, localFieldCount);
        this.tvHeartRate = tvHeartRate;
        this.heartRateTitle = heartRateTitle;
        this.tvHeartRateUnit = tvHeartRateUnit;
        this.sportDetail = sportDetail;
        this.tvSportTime = tvSportTime;
        this.sportTimeTitle = sportTimeTitle;
        this.topLine = topLine;
    }
}
