/*
 * Helper that a TextView delegates to for scaling its text by a level. hookConstruction reads the
 * textLevel attribute into mTextScale and remembers the view's current pixel size. While the level
 * is positive, the remembered unscaled size, the system fontScale and the level go to
 * FontScaleHelper.scaledSize, and the result is written straight to the paint. setTextScale and
 * both setTextSize overloads keep mOriginTextSize up to date, so each rescale starts from the
 * unscaled size.
 */
package com.platform.usercenter.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oplus.ocs.talvetor.core.FontScaleHelper;
import com.platform.usercenter.ui.R;

/**
 * Applies a text level to a TextView, scaling its text size together with the system font scale.
 */
public class SuitableFontHook {

    /**
     * Level from the textLevel attribute or from setTextScale; zero or less leaves the text
     * unscaled.
     */
    private int mTextScale = 0;

    /**
     * Unscaled size in pixels that the paint size was last scaled from.
     */
    private float mOriginTextSize = 0;

    public SuitableFontHook() {
    }


    /**
     * Does nothing when the level is zero or less. Writing to the paint also changes what
     * TextView.getTextSize reports, which is why callers pass the saved unscaled size instead of
     * reading the view.
     */
    private void scaleAndInvalidate(TextView textView, float textSize) {
        if (mTextScale > 0) {
            float systemTextScale = textView.getContext().getResources().getConfiguration().fontScale;
            float scaledSize = FontScaleHelper.scaledSize(textSize,
                    systemTextScale, mTextScale);
            textView.getPaint().setTextSize(scaledSize);
            textView.invalidate();
        }
    }

    /**
     * Stateless variant: it scales from the view's current getTextSize, so calling it twice
     * compounds the scaling. A null view or a non-TextView is ignored.
     */
    public static void scaleTextSize(View view, int unit, int textScale) {
        // deny textScale from any view but TextView.
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            float fontScale = view.getResources().getConfiguration().fontScale;
            float textSize = FontScaleHelper.scaledSize(textView.getTextSize(), fontScale, textScale);
            textView.getPaint().setTextSize(textSize);
            textView.invalidate();
        }
    }

    /**
     * Does nothing without attrs; when textLevel is absent the level stays 0, and the later scale
     * call then changes nothing.
     */
    public void hookConstruction(TextView textView, Context context, AttributeSet attrs, int defStyleAttr) {

        if (attrs == null) {
            return;
        }

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.SuitableFontView, defStyleAttr, 0);
        if (array == null) {
            return;
        }
        mTextScale = array.getInteger(R.styleable.SuitableFontView_textLevel, 0);
        if (mTextScale == 1) {
            mTextScale = 1;
        } else if (mTextScale == 2) {
            mTextScale = 2;
        } else if (mTextScale == 3) {
            mTextScale = 3;
        } else if (mTextScale == 4) {
            mTextScale = 4;
        } else if (mTextScale == 5) {
            mTextScale = 5;
        }
        array.recycle();
        // getTextSize is in pixels and has not yet been scaled by this hook, so it becomes the
        // origin.
        float originTextSize = textView.getTextSize();
        mOriginTextSize = originTextSize;

        scaleAndInvalidate(textView, originTextSize);
    }

    public void setTextScale(TextView textView, int textScale) {
        // When a level is already active the view reports the scaled paint size, so the saved
        // unscaled size is reused; otherwise the current size is still unscaled.
        float originTextSize = mTextScale > 0 ? mOriginTextSize : textView.getTextSize();
        this.mTextScale = textScale;
        mOriginTextSize = originTextSize;
        scaleAndInvalidate(textView, originTextSize);
    }

    /**
     * TextView.setTextSize(float) uses sp; the resulting pixel size becomes the new origin before
     * rescaling. For example, 14 sp at a scaled density of 3 gives a 42 px origin.
     */
    public void setTextSize(TextView textView, float originTextSize) {
        if (mTextScale > 0) {
            textView.setTextSize(originTextSize);
            mOriginTextSize = textView.getTextSize();
            scaleAndInvalidate(textView, mOriginTextSize);
        } else {
            textView.setTextSize(originTextSize);
        }
    }

    /**
     * dpi is passed as the unit argument of TextView.setTextSize; otherwise this matches the
     * one-unit overload.
     */
    public void setTextSize(TextView textView, int dpi, float originTextSize) {
        if (mTextScale > 0) {
            textView.setTextSize(dpi, originTextSize);
            mOriginTextSize = textView.getTextSize();
            scaleAndInvalidate(textView, mOriginTextSize);
        } else {
            textView.setTextSize(dpi, originTextSize);
        }
    }
}
