// Stands in for the phone maker's closed COUI SDK widget com.coui.appcompat.button.COUIButton:
// a thin subclass of the AndroidX button.
package com.coui.appcompat.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class COUIButton extends AppCompatButton {
    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The fill colour of the button. */
    public void setDrawableColor(int color) {
        setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** The colour the button takes while it is disabled; 0 keeps the current one. */
    public void setDisabledColor(int color) {
        disabledColor = color;
        refreshDrawableState();
    }

    private int disabledColor;

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!isEnabled() && disabledColor != 0 && getBackground() != null) {
            getBackground().setTint(disabledColor);
        }
    }
}
