/*
 * Abstract base for the sport-record screen binding. It holds public final references to the
 * bindings of included layouts: seven record-list-item bindings and one feedback binding, plus the
 * submit button. A subclass builds those objects and passes them up through the protected
 * constructor. The constructor forwards the binding component, root view and local field count to
 * ViewDataBinding before storing each reference.
 */
package com.heytap.research.compro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.coui.appcompat.button.COUIButton;

public abstract class ComProActivitySportRecordBinding extends ViewDataBinding {

    /**
     * Binding of the included feedback layout, passed in by the subclass.
     */
    @NonNull
    public final ComProSportFeedbackBinding feedbackLayout;

    /**
     * Each record-item field holds the binding of one included list-item layout, matched to its
     * constructor parameter by name.
     */
    @NonNull
    public final ComProSportRecordListItemBinding recordItemFive;

    @NonNull
    public final ComProSportRecordListItemBinding recordItemEight;

    @NonNull
    public final ComProSportRecordListItemBinding recordItemOne;

    @NonNull
    public final ComProSportRecordListItemBinding recordItemSeven;

    @NonNull
    public final ComProSportRecordListItemBinding recordItemSix;

    @NonNull
    public final ComProSportRecordListItemBinding recordItemThree;

    @NonNull
    public final ComProSportRecordListItemBinding recordItemTwo;

    /**
     * The screen's submit button, stored directly rather than through a nested binding.
     */
    @NonNull
    public final COUIButton submitButton;

    /**
     * The parameters arrive in a different order from the field declarations. Each value is
     * assigned by name, so a subclass must pass them in this parameter order.
     */
    protected ComProActivitySportRecordBinding(Object bindingComponent, View root, int localFieldCount
            , ComProSportRecordListItemBinding recordItemOne
            , ComProSportRecordListItemBinding recordItemTwo
            , ComProSportRecordListItemBinding recordItemThree
            , ComProSportFeedbackBinding feedbackLayout
            , ComProSportRecordListItemBinding recordItemFive
            , ComProSportRecordListItemBinding recordItemSix
            , ComProSportRecordListItemBinding recordItemSeven
            , ComProSportRecordListItemBinding recordItemEight
            , COUIButton submitButton
    ) {
        // The base class is set up first with the component, root and local field count, and the
        // fields are stored afterwards.
        super(bindingComponent, root, localFieldCount);
        this.recordItemOne = recordItemOne;
        this.recordItemTwo = recordItemTwo;
        this.recordItemThree = recordItemThree;
        this.feedbackLayout = feedbackLayout;
        this.recordItemFive = recordItemFive;
        this.recordItemSix = recordItemSix;
        this.recordItemSeven = recordItemSeven;
        this.recordItemEight = recordItemEight;
        this.submitButton = submitButton;
    }

}
