package com.heytap.research.common.view.x5webview;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The black full-screen frame that holds a web page's full-screen (video) view above the window
 * (written for the missing x5webview FullscreenLayout, used by app.webview2.CommonWebChromeClient).
 */
public class FullscreenLayout extends FrameLayout {
    public FullscreenLayout(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Touches stay in the full-screen view; the page underneath gets none. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
