/*
 * Stacks a centred title, the statement text with tappable links, a button and an exit text in a
 * vertical layout padded by 24 dp; button and exit taps go to the listener current at tap time, or
 * are ignored without one.
 */
package com.coui.appcompat.statement;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coui.appcompat.button.COUIButton;

/**
 * Stand-in for the closed COUI SDK's com.coui.appcompat.statement.COUIFullPageStatement: a full-page
 * statement, a title above the statement text, a bottom button and an exit link under it.
 */
public class COUIFullPageStatement extends LinearLayout {
    /** Told which of the two buttons was tapped. */
    public interface OnButtonClickListener {
        void onBottomButtonClick();

        void onExitButtonClick();
    }

    private final TextView title;
    private final TextView statement;
    private final COUIButton button;
    private final TextView exit;
    private OnButtonClickListener listener;

    public COUIFullPageStatement(Context context) {
        this(context, null);
    }

    public COUIFullPageStatement(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        statement = new TextView(context);
        statement.setMovementMethod(LinkMovementMethod.getInstance());
        button = new COUIButton(context);
        exit = new TextView(context);
        exit.setGravity(Gravity.CENTER);
        exit.setPadding(0, pad / 2, 0, 0);
        addView(title);
        addView(statement);
        addView(button);
        addView(exit);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomButtonClick();
            }
        });
        exit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExitButtonClick();
            }
        });
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }

    public void setAppStatement(CharSequence text) {
        statement.setText(text);
    }

    public TextView getAppStatement() {
        return statement;
    }

    public void setButtonText(CharSequence text) {
        button.setText(text);
    }

    public void setButtonDrawableColor(int color) {
        button.setBackgroundColor(color);
    }

    public void setExitButtonText(CharSequence text) {
        exit.setText(text);
    }

    public void setExitTextColor(int color) {
        exit.setTextColor(color);
    }

    public void setButtonListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
}
