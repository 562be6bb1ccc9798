// Stands in for the phone maker's closed COUI SDK widget com.coui.appcompat.button.COUIButton:
// a thin subclass of the AndroidX button.
package com.coui.appcompat.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class COUIButton extends AppCompatButton {
    private int drawableColor;

    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The button's fill colour; 0 leaves the background as it is. */
    public void setDrawableColor(int color) {
        drawableColor = color;
        setBackgroundTintList(color == 0 ? null : ColorStateList.valueOf(color));
    }

    public int getDrawableColor() {
        return drawableColor;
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
