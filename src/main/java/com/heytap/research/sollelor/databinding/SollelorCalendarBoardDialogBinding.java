/*
 * Holds the two views of the calendar board dialog as public final fields. They are fixed once by
 * the constructor, which the Impl subclass calls with views found in the inflated layout.
 */
package com.heytap.research.sollelor.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.coui.appcompat.button.COUIButton;
import com.heytap.research.sollelor.widget.SollelorDataCollectionCard;

/** Binding of layout sollelor_calendar_board_dialog (written in the form the data binding compiler generates). */
public abstract class SollelorCalendarBoardDialogBinding extends ViewDataBinding {
    @NonNull
    public final COUIButton btOk;
    @NonNull
    public final SollelorDataCollectionCard dataCollectionCard;

    /**
     * The subclass supplies bindings[2] as btOk and bindings[1] as dataCollectionCard. A local
     * field count of 0 reserves no observable slots.
     */
    protected SollelorCalendarBoardDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
            , COUIButton btOk
            , SollelorDataCollectionCard dataCollectionCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btOk = btOk;
        this.dataCollectionCard = dataCollectionCard;
    }
}
