package com.coui.appcompat.reddot;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.reddot.COUIHintRedDot: a red badge that
 * shows a count (point mode 2) and hides itself when the count is 0.
 */
public class COUIHintRedDot extends AppCompatTextView {
    private int pointMode;

    public COUIHintRedDot(Context context) {
        this(context, null);
    }

    public COUIHintRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.RED);
        setVisibility(View.GONE);
    }

    public void setPointMode(int mode) {
        pointMode = mode;
    }

    public int getPointMode() {
        return pointMode;
    }

    public void setPointNumber(int number) {
        setText(number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number > 0 ? View.VISIBLE : View.GONE);
    }
}
