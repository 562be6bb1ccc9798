/*
 * Exposes five included setting rows as typed child bindings. A subclass builds them and passes
 * them in once at construction, and ViewDataBinding receives the root and the number of observable
 * fields.
 */
package com.heytap.research.mine.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MineActivitySettingBinding extends ViewDataBinding {

    public final MineSettingListItemBinding item1;

    public final MineSettingListItemBinding item2;

    public final MineSettingListItemBinding item3;

    public final MineSettingListItemBinding item4;

    public final MineSettingListItemBinding item5;

    protected MineActivitySettingBinding(Object component, View root, int localFieldCount, MineSettingListItemBinding item1,
                                         MineSettingListItemBinding item2, MineSettingListItemBinding item3,
                                         MineSettingListItemBinding item4, MineSettingListItemBinding item5) {
        // The three leading arguments go to ViewDataBinding before the five rows are stored, and
        // Java requires that order.
        super(component, root, localFieldCount);
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
        this.item5 = item5;
    }
}
