/*
 * Holds the four views of a message reminder row (time, icon, title and message text) as final
 * fields set once by the constructor.
 */
package com.heytap.research.compro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout com_pro_listitem_message_reminder: the views its screen looks up.
 */
public abstract class ComProListitemMessageReminderBinding extends ViewDataBinding {
    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView messageIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    /**
     * Stores each argument unchanged; the three TextView parameters share a type, so only their
     * order tells them apart.
     */
    protected ComProListitemMessageReminderBinding(Object bindingComponent, View root, int localFieldCount, TextView timeText, ImageView messageIcon, TextView titleText, TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.timeText = timeText;
        this.messageIcon = messageIcon;
        this.titleText = titleText;
        this.messageText = messageText;
    }
}
