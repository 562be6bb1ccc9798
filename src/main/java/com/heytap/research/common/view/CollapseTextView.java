/*
 * Shows text cut to a line limit with a clickable expand suffix, or in full with a clickable
 * collapse suffix. setOriginalText measures the text with a StaticLayout at the stored width. If
 * it needs more lines than the limit, buildCollapsedText cuts it at the end of the last allowed
 * line, trimToFit drops characters until it fits, and appendCollapsedSuffix adds the expand
 * suffix. Tapping either suffix calls toggleExpanded, which swaps the two prepared texts. A width
 * change reruns the measurement on the stored text.
 */
package com.heytap.research.common.view;

import com.heytap.research.common.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.heytap.research.base.utils.StringUtils;

/**
 * 可折叠和展开的TextView
 *
 */
public class CollapseTextView extends AppCompatTextView {
    /**
     * True while the shortened text is on screen: setTextInternal sets it equal to mCollapsible,
     * and toggleExpanded shows mCollapsedText whenever it becomes true.
     */
    private boolean mExpanded = false;
    private int mLayoutWidth;
    private int mMaxLines = 3;
    private int mSuffixColor;
    private boolean mCollapsible = false;
    private CharSequence mOriginalText;
    private SpannableString mCollapseSpan;
    private SpannableString mExpandSpan;
    /**
     * Whole text plus the collapse suffix, rebuilt on each setTextInternal call so the suffix is
     * added once.
     */
    private SpannableStringBuilder mFullText;
    /**
     * Prefix of the original text, ending with the expand suffix after appendCollapsedSuffix;
     * trimToFit replaces this field on every pass.
     */
    private SpannableStringBuilder mCollapsedText;
    private CollapseListener mCollapseListener;
    private String mOpenSuffix, mCloseSuffix;
    /**
     * When true the suffix sits on its own line, so only the prefix must fit the limit and one
     * extra line is allowed.
     */
    private boolean mShowSuffixNewLine;

    public interface CollapseListener {
        /**
         * Receives true when the full text has just been shown and false when the shortened text
         * has.
         */
        void onCollapseChanged(boolean isExpanded);
    }

    public CollapseTextView(@NonNull Context context) {
        this(context, null);
    }

    public CollapseTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapseTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Must run after trimToFit, because the trim loop rebuilds mCollapsedText from the original
     * text and would drop a suffix added earlier.
     */
    private void appendCollapsedSuffix() {
        if (mShowSuffixNewLine) {
            mCollapsedText.append("");
            mCollapsedText.append("\n");
            mCollapsedText.append(mExpandSpan);
            mCollapsedText.append("");
            // Raises the view's line limit by one so the suffix line below the allowed lines is
            // not cut off.
            setMaxLines(mMaxLines + 1);
        } else {
            mCollapsedText.append("");
            mCollapsedText.append(mExpandSpan);
        }
    }

    /**
     * Removes one trailing character per pass until text plus suffix fits in mMaxLines; if 120
     * characters plus the suffix wrap to four of three lines, it tries 119, then 118, and so on.
     */
    private void trimToFit(CharSequence text, SpannableStringBuilder collapsedText) {
        StaticLayout staticLayout = buildLayout(collapsedText);
        while (staticLayout.getLineCount() > mMaxLines) {
            int trimmedLength = mCollapsedText.length() - 1;
            // An empty prefix that still does not fit ends the loop instead of cutting to a
            // negative length.
            if (trimmedLength == -1) {
                break;
            }
            if (text.length() <= trimmedLength) {
                mCollapsedText = new SpannableStringBuilder(text);
            } else {
                mCollapsedText = new SpannableStringBuilder(text.subSequence(0, trimmedLength));
            }
            collapsedText = new SpannableStringBuilder(mCollapsedText).append("");
            // In new-line mode the suffix gets its own extra line, so only the prefix is measured.
            if (!mShowSuffixNewLine) {
                collapsedText.append(mExpandSpan);
            }
            staticLayout = buildLayout(collapsedText);
        }
    }

    private void createSuffixSpans() {
        mExpandSpan = new SpannableString(mOpenSuffix);
        mExpandSpan.setSpan(new ClickableSpan() {
            private View lastClickView;
            private long lastClickTime;

            @Override
            public void onClick(@NonNull View widget) {
                long currentTime = System.currentTimeMillis();
                // Ignores a repeat tap on the same view within 1000 ms of the last accepted one:
                // taps at 0, 600 and 1200 ms toggle at 0 and 1200 only.
                if (lastClickTime != 0 && (currentTime - lastClickTime) < 1000 && lastClickView == widget) {
                    Log.d("ClickDebounce", "");
                    return;
                }
                lastClickTime = currentTime;
                lastClickView = widget;
                toggleExpanded();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the suffix in the configured color without the usual link underline.
                ds.setColor(mSuffixColor);
                ds.setUnderlineText(false);
            }
        }, 0, mOpenSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mCollapseSpan = new SpannableString(mCloseSuffix);
        mCollapseSpan.setSpan(new ClickableSpan() {
            private View lastClickView;
            private long lastClickTime;

            @Override
            public void onClick(@NonNull View widget) {
                long currentTime = System.currentTimeMillis();
                if (lastClickTime != 0 && (currentTime - lastClickTime) < 1000 && lastClickView == widget) {
                    Log.d("ClickDebounce", "");
                    return;
                }
                lastClickTime = currentTime;
                lastClickView = widget;
                toggleExpanded();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mSuffixColor);
                ds.setUnderlineText(false);
            }
        }, 0, mCloseSuffix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Uses the view's own paint, font padding and line spacing so the line count matches what the
     * TextView draws.
     */
    private StaticLayout buildLayout(SpannableStringBuilder collapsedText) {
        return StaticLayout.Builder.obtain(collapsedText, 0, collapsedText.length(), getPaint(), mLayoutWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(getIncludeFontPadding())
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier()).build();
    }

    private SpannableStringBuilder buildCollapsedText(CharSequence text, StaticLayout staticLayout) {
        if (mShowSuffixNewLine) {
            mFullText.append("\n");
        }
        mFullText.append(mCollapseSpan);
        // Offset just past the last allowed line: with mMaxLines 3 and lines ending at 40, 80 and
        // 120, the prefix is the first 120 characters.
        int end = staticLayout.getLineEnd(mMaxLines - 1);
        if (text.length() <= end) {
            mCollapsedText = new SpannableStringBuilder(text);
        } else {
            mCollapsedText = new SpannableStringBuilder(text.subSequence(0, end));
        }
        SpannableStringBuilder collapsedText = new SpannableStringBuilder(mCollapsedText).append("");
        if (!mShowSuffixNewLine) {
            collapsedText.append(mExpandSpan);
        }
        return collapsedText;
    }

    private void initAttributes(Context context, @Nullable AttributeSet attrs) {
        setMovementMethod(LinkMovementMethod.getInstance());
        setIncludeFontPadding(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollapseTextView);
        mShowSuffixNewLine = typedArray.getBoolean(R.styleable.CollapseTextView_collapse_new_line, true);
        mSuffixColor = typedArray.getColor(R.styleable.CollapseTextView_collapse_text_color, context.getColor(R.color.lib_res_color_2AD181));
        mOpenSuffix = typedArray.getString(R.styleable.CollapseTextView_collapse_open_suffix);
        mCloseSuffix = typedArray.getString(R.styleable.CollapseTextView_collapse_close_suffix);
        mMaxLines = typedArray.getInt(R.styleable.CollapseTextView_android_maxLines, 3);
        if (TextUtils.isEmpty(mOpenSuffix)) {
            mOpenSuffix = StringUtils.getStringResource(R.string.lib_common_collapse_text_open);
        }
        if (TextUtils.isEmpty(mCloseSuffix)) {
            mCloseSuffix = StringUtils.getStringResource(R.string.lib_common_collapse_text_close);
        }
        typedArray.recycle();
        createSuffixSpans();
    }

    private void relayout() {
        // Re-measures the last accepted text; if none was set, setOriginalText returns at its
        // empty check.
        setOriginalText(mOriginalText);
    }

    private void setTextInternal(CharSequence text) {
        mCollapsible = false;
        mFullText = new SpannableStringBuilder(text);
        StaticLayout staticLayout = buildLayout(new SpannableStringBuilder(text));
        int lineCount = staticLayout.getLineCount();
        // Text within the limit is shown in full with no suffix and cannot be toggled.
        boolean canCollapse = lineCount > mMaxLines;
        mCollapsible = canCollapse;
        if (canCollapse) {
            SpannableStringBuilder collapsedText = buildCollapsedText(text, staticLayout);
            trimToFit(text, collapsedText);
            appendCollapsedSuffix();
        }
        mExpanded = mCollapsible;
        applyText();
    }

    private void applyText() {
        if (mCollapsible) {
            mCollapsedText.append("");
            setText(mCollapsedText);
        } else {
            setText(mFullText);
        }
    }

    private void toggleExpanded() {
        if (mCollapsible) {
            mExpanded = !mExpanded;
            if (mExpanded) {
                // Shortened view gets one line more than the limit, leaving room for a suffix on
                // its own line.
                setMaxLines(mMaxLines + 1);
                setText(mCollapsedText);
            } else {
                setMaxLines(Integer.MAX_VALUE);
                setText(mFullText);
            }
            if (mCollapseListener != null) {
                mCollapseListener.onCollapseChanged(!mExpanded);
            }
        }
    }

    /**
     * Takes effect at the next setOriginalText call or width change; the current text is not
     * re-measured.
     */
    public void setCollapsedLines(int collapsedLines) {
        this.mMaxLines = collapsedLines;
    }

    public void setLayoutWidth(int layoutWidth) {
        this.mLayoutWidth = layoutWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && mLayoutWidth != w) {
            this.mLayoutWidth = w;
            // Posted so the re-measurement runs after the current layout pass instead of calling
            // setText inside onSizeChanged.
            post(this::relayout);
        }
    }

    public void setOnCollapseListener(CollapseListener collapseListener) {
        this.mCollapseListener = collapseListener;
    }

    public void setOriginalText(CharSequence originalText) {
        // Null or empty text is ignored, leaving the shown text and mOriginalText unchanged.
        if (TextUtils.isEmpty(originalText)) {
            return;
        }
        mOriginalText = originalText;
        setTextInternal(originalText);
    }

    public void setShowSuffixNewLine(boolean showSuffixNewLine) {
        this.mShowSuffixNewLine = showSuffixNewLine;
    }
}
