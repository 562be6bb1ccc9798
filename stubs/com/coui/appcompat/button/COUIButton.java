// Stands in for the phone maker's closed COUI SDK widget com.coui.appcompat.button.COUIButton:
// a thin subclass of the AndroidX button.
package com.coui.appcompat.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class COUIButton extends AppCompatButton {
    private int drawableColor;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

    {
        fill.setColor(Color.TRANSPARENT);
    }

    public COUIButton(Context context) {
        super(context);
    }

    public COUIButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The button's fill colour: tints its background (0 leaves it as it is), or is drawn as a rounded fill when it has none. */
    public void setDrawableColor(int color) {
        drawableColor = color;
        fill.setColor(color);
        setBackgroundTintList(color == 0 ? null : ColorStateList.valueOf(color));
        invalidate();
    }

    public int getDrawableColor() {
        return drawableColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getBackground() == null && Color.alpha(fill.getColor()) != 0) {
            float radius = getHeight() / 2f;
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, fill);
        }
        super.onDraw(canvas);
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
