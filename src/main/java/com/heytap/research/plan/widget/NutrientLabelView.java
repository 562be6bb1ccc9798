/*
 * Custom View that draws a filled circle with a short nutrient abbreviation centred in it, taking
 * both colours and the text from a static table keyed by nutrient names from string resources. The
 * style can come from the nutrient_name XML attribute, matched by substring in initAttrs(), or
 * from setNutrientName(), matched exactly. onSizeChanged() sets the padded drawing box, and
 * onDraw() paints the circle from that box, then the centred label when one was matched. Until a
 * name matches, the view draws a circle in the default colours with no text.
 */
package com.heytap.research.plan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.utils.DisplayUtils;
import com.heytap.research.resource.R;

import java.util.HashMap;

public class NutrientLabelView extends View {

    /**
     * Built once, when the class is initialised, by the initialiser of an anonymous HashMap
     * subclass. Keys are the strings StringUtils returns for the resources at that moment. Values
     * hold an abbreviation plus background and text colour resource IDs, which become colours only
     * when a style is applied. If two keys resolve to the same string, only the later entry stays.
     */
    public static final HashMap<String, NutrientStyle> nutrientStyles =
            new HashMap<String, NutrientStyle>() {{
                // Entries reuse just four background/text colour pairs, so beyond the key only the
                // abbreviation is specific to each nutrient.
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_protein),
                        new NutrientStyle("PR",
                                R.color.lib_res_color_FDF3E2, R.color.lib_res_color_FABD3A));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_chol),
                        new NutrientStyle("CHOL",
                                R.color.lib_res_color_FDF3E2, R.color.lib_res_color_FABD3A));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_fat),
                        new NutrientStyle("FAT",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_mg),
                        new NutrientStyle("MG",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_cho),
                        new NutrientStyle("CHO",
                                R.color.lib_res_color_E2ECFF, R.color.lib_res_color_82B1FF));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_zn),
                        new NutrientStyle("ZN",
                                R.color.lib_res_color_E2ECFF, R.color.lib_res_color_82B1FF));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_df),
                        new NutrientStyle("DF",
                                R.color.lib_res_color_E6F9F0, R.color.lib_res_color_2AD081));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_fe),
                        new NutrientStyle("FE",
                                R.color.lib_res_color_E6F9F0, R.color.lib_res_color_2AD081));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_na),
                        new NutrientStyle("NA",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_i),
                        new NutrientStyle("I",
                                R.color.lib_res_color_FDF3E2, R.color.lib_res_color_FABD3A));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_ca),
                        new NutrientStyle("CA",
                                R.color.lib_res_color_E2ECFF, R.color.lib_res_color_82B1FF));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_se),
                        new NutrientStyle("SE",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_k),
                        new NutrientStyle("K",
                                R.color.lib_res_color_E6F9F0, R.color.lib_res_color_2AD081));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_vc),
                        new NutrientStyle("VC",
                                R.color.lib_res_color_E2ECFF, R.color.lib_res_color_82B1FF));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_vd),
                        new NutrientStyle("VD",
                                R.color.lib_res_color_FDF3E2, R.color.lib_res_color_FABD3A));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_ve),
                        new NutrientStyle("VE",
                                R.color.lib_res_color_E6F9F0, R.color.lib_res_color_2AD081));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_va),
                        new NutrientStyle("VA",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_idf),
                        new NutrientStyle("IDF",
                                R.color.lib_res_color_FDF3E2, R.color.lib_res_color_FABD3A));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_vb1),
                        new NutrientStyle("VB1",
                                R.color.lib_res_color_E2ECFF, R.color.lib_res_color_82B1FF));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_e160a),
                        new NutrientStyle("E160A",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_vb2),
                        new NutrientStyle("VB2",
                                R.color.lib_res_color_E6F9F0, R.color.lib_res_color_2AD081));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_vb3),
                        new NutrientStyle("VB3",
                                R.color.lib_res_color_E6F9F0, R.color.lib_res_color_2AD081));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_vb6),
                        new NutrientStyle("VB6",
                                R.color.lib_res_color_FDF3E2, R.color.lib_res_color_FABD3A));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_vb12),
                        new NutrientStyle("VB12",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_fh4),
                        new NutrientStyle("FH4",
                                R.color.lib_res_color_E2ECFF, R.color.lib_res_color_82B1FF));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_mt),
                        new NutrientStyle("Mt",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_aad),
                        new NutrientStyle("Aad",
                                R.color.lib_res_color_E2ECFF, R.color.lib_res_color_82B1FF));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_cu),
                        new NutrientStyle("Cu",
                                R.color.lib_res_color_E6F9F0, R.color.lib_res_color_2AD081));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_p),
                        new NutrientStyle("P",
                                R.color.lib_res_color_FDF3E2, R.color.lib_res_color_FABD3A));
                put(StringUtils.getStringResource(com.heytap.research.plan.R.string.plan_nutrient_mn),
                        new NutrientStyle("Mn",
                                R.color.lib_res_color_FFF3F8, R.color.lib_res_color_FF80AB));
            }};

    /**
     * Circle fill and label text paints; their colours are replaced whenever a style is matched.
     */
    private Paint circlePaint, textPaint;
    /**
     * Padded content box in pixels, set in onSizeChanged(); it is empty before that, so the circle
     * has zero radius.
     */
    private RectF bounds;
    /**
     * Abbreviation to draw; it stays null when no style matched, and then only the circle is
     * drawn.
     */
    private String nutrientLabel;

    public NutrientLabelView(Context context) {
        this(context, null);
    }

    public NutrientLabelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NutrientLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Default colours are set before the attribute is read, so a missing or unmatched name
        // still gives a coloured circle.
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(getContext().getColor(R.color.lib_res_color_FDF3E2));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // The label size is fixed at 10 sp and does not scale with the view.
        textPaint.setTextSize(DisplayUtils.sp2px(10f));
        textPaint.setColor(getContext().getColor(R.color.lib_res_color_FABD3A));

        TypedArray array = context.obtainStyledAttributes(attrs, com.heytap.research.plan.R.styleable.NutrientLabelView);
        String nutrientName = array.getString(com.heytap.research.plan.R.styleable.NutrientLabelView_nutrient_name);
        // Matching is by substring: any key contained in the attribute value applies its style,
        // and when several keys are contained, the one visited last in the map's iteration wins.
        if (!TextUtils.isEmpty(nutrientName)) {
            for (String key : nutrientStyles.keySet()) {
                if (nutrientName.contains(key)) {
                    NutrientStyle nutrientStyle = nutrientStyles.get(key);
                    if (nutrientStyle != null) {
                        circlePaint.setColor(getContext().getColor(nutrientStyle.getBgColor()));
                        textPaint.setColor(getContext().getColor(nutrientStyle.getTextColor()));
                        nutrientLabel = nutrientStyle.getLabel();
                    }
                }
            }
        }
        // Recycled right after the single read, as TypedArray expects; nothing below uses it.
        array.recycle();

        // Created in the constructor, so onSizeChanged() and onDraw() always find it non-null.
        bounds = new RectF();
    }

    public float getTextHeight(Paint paint) {
        // Full glyph-box height; ascent is negative, so ascent -10 and descent 3 give 13.
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    public float getBaselineOffset(Paint paint) {
        // Distance from the top of the glyph box to the baseline: with leading 0 and ascent -10
        // this is 10.
        return paint.getFontMetrics().leading - paint.getFontMetrics().ascent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the padded width; the box height only sets the vertical centre.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(),
                (bounds.right - bounds.left) / 2, circlePaint);
        if (!TextUtils.isEmpty(nutrientLabel)) {
            // Centres the label horizontally on the circle.
            float textXStart = bounds.centerX() - textPaint.measureText(nutrientLabel) / 2;
            // The text box top goes half its height above the centre, then drops by the baseline
            // offset: centre 20, ascent -10, descent 3 and leading 0 give 20 - 6.5 + 10 = 23.5.
            float textYStart = bounds.centerY() - getTextHeight(textPaint) / 2 + getBaselineOffset(textPaint);
            canvas.drawText(nutrientLabel, textXStart, textYStart, textPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built from the measured size minus padding, so adding padding shrinks the circle and the
        // label's centre moves with it.
        bounds.set(getPaddingLeft(), getPaddingTop(),
                (getMeasuredWidth() - getPaddingRight()), (getMeasuredHeight() - getPaddingBottom()));
    }

    public void setNutrientName(@NonNull String name) {
        // Exact key lookup, unlike the substring test in initAttrs(); an unknown name keeps the
        // previous colours and label but still triggers a redraw.
        NutrientStyle nutrientStyle = nutrientStyles.get(name);
        if (nutrientStyle != null) {
            circlePaint.setColor(getContext().getColor(nutrientStyle.getBgColor()));
            textPaint.setColor(getContext().getColor(nutrientStyle.getTextColor()));
            nutrientLabel = nutrientStyle.getLabel();
        }
        invalidate();
    }

    /**
     * Immutable pairing of an abbreviation with background and text colour resource IDs, resolved
     * against a Context only by the view that applies it.
     */
    private static class NutrientStyle {
        private final String label;
        private final int bgColor;
        private final int textColor;

        public NutrientStyle(String label, int bgColor, int textColor) {
            this.label = label;
            this.bgColor = bgColor;
            this.textColor = textColor;
        }

        public int getBgColor() {
            return bgColor;
        }

        public String getLabel() {
            return label;
        }

        public int getTextColor() {
            return textColor;
        }
    }

}
