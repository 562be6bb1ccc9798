/*
 * Exposes the account screen's three included setting-list-item bindings as final fields, set once
 * by the protected constructor.
 */
package com.heytap.research.mine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mine_activity_account: the views with ids that the screen reads, no variables.
 */
public abstract class MineActivityAccountBinding extends ViewDataBinding {
    @NonNull
    public final MineSettingListItemBinding accountItemThree;

    @NonNull
    public final MineSettingListItemBinding accountItemTwo;

    @NonNull
    public final MineSettingListItemBinding accountItemOne;

    /**
     * The parameter order is Three, Two, One, and the subclass passes binding slots 1, 2 and 3 in
     * that order.
     */
    protected MineActivityAccountBinding(Object component, View root, int localFieldCount, MineSettingListItemBinding accountItemThree, MineSettingListItemBinding accountItemTwo, MineSettingListItemBinding accountItemOne) {
        super(component, root, localFieldCount);
        this.accountItemThree = accountItemThree;
        this.accountItemTwo = accountItemTwo;
        this.accountItemOne = accountItemOne;
    }
}
