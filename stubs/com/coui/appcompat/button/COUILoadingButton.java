// Stands in for the phone maker's closed COUI SDK widget com.coui.appcompat.button.COUILoadingButton:
// a COUIButton that shows a loading text in place of its own while it works.
package com.coui.appcompat.button;

import android.content.Context;
import android.util.AttributeSet;

public class COUILoadingButton extends COUIButton {
    private CharSequence loadingText = "…";
    private CharSequence normalText;

    public COUILoadingButton(Context context) {
        super(context);
    }

    public COUILoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingText(CharSequence text) {
        loadingText = text;
    }

    public void showLoading() {
        if (normalText == null) {
            normalText = getText();
        }
        setText(loadingText);
    }

    public void hideLoading() {
        if (normalText != null) {
            setText(normalText);
            normalText = null;
        }
    }
}
