// Stands in for the phone maker's closed NearX UI kit button (com.heytap.nearx.uikit.widget.NearButton),
// the older name of the COUI button: a thin subclass of the COUI stand-in.
package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.coui.appcompat.button.COUIButton;

public class NearButton extends COUIButton {
    public NearButton(Context context) {
        super(context);
    }

    public NearButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
