/*
 * Keeps one final reference to a tab's text view. The constructor stores it once ViewDataBinding
 * has the component, root and observed-field count.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_item_message_reminder_adapter_tab: the views its screen looks up.
 */
public abstract class ComProItemMessageReminderAdapterTabBinding extends ViewDataBinding {
    @NonNull
    public final TextView tabText;

    protected ComProItemMessageReminderAdapterTabBinding(Object bindingComponent, View root, int localFieldCount, TextView tabText) {
        super(bindingComponent, root, localFieldCount);
        this.tabText = tabText;
    }
}
