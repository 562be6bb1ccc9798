/*
 * Draws a PWV summary card: a colored status line and a date line at the top, then a three-part
 * gradient bar with the soft, standard and hard labels beneath it, and a marker placed by the PWV
 * value. setData turns a PwvBean into the status text and color, the date line and an age
 * comparison string, then invalidates. onDraw paints texts, then segments, then the marker, and
 * that order matters: drawSegments reads the text size drawTexts leaves on the shared textPaint,
 * and drawIndicator reads the segment widths and segmentRect that drawSegments stores. Sizes scale
 * with the view height in onMeasure and onSizeChanged, and contentRect is set only in
 * onSizeChanged.
 */
package com.heytap.research.vascular.widget;

import com.heytap.research.vascular.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Nullable;

import com.heytap.research.common.bean.PwvBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.DisplayUtils;

import device.DeviceTypeUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PwvSegmentsBar extends View {

    /**
     * Origin of the top texts, taken from the padding in onMeasure.
     */
    private float contentLeft;
    private float contentTop;

    /**
     * Base sizes converted to pixels once, when the class loads; updateScale multiplies them into
     * the instance fields below.
     */
    private static final int TOP_PADDING_DP = DisplayUtils.dp2px(17f);
    private static final int VALUE_TEXT_SIZE_DP = DisplayUtils.sp2px(28f);
    private static final int LABEL_TEXT_SIZE_DP = DisplayUtils.sp2px(12f);
    private static final int UNIT_TEXT_SIZE_DP = DisplayUtils.sp2px(12f);

    private static final int SEGMENT_HEIGHT_DP = DisplayUtils.dp2px(12f);
    private static final int INDICATOR_STROKE_DP = DisplayUtils.dp2px(2f);
    private static final int INDICATOR_RADIUS_DP = DisplayUtils.dp2px(4f);
    private static final int INDICATOR_HEIGHT_DP = DisplayUtils.dp2px(14f);
    /**
     * Divisor in updateScale: the view height over this value gives the scale factor.
     */
    private static final int DESIGN_WIDTH_DP = DisplayUtils.dp2px(111f);

    /**
     * Working sizes start at the unscaled values and are replaced by updateScale on measure and on
     * size change.
     */
    private int topPadding = TOP_PADDING_DP;
    private int valueTextSize = VALUE_TEXT_SIZE_DP;
    private int labelTextSize = LABEL_TEXT_SIZE_DP;
    private int segmentHeight = SEGMENT_HEIGHT_DP;

    private int strokeWidth = INDICATOR_STROKE_DP;
    private int indicatorRadius = INDICATOR_RADIUS_DP;
    private int indicatorHeight = INDICATOR_HEIGHT_DP;

    /**
     * Per-segment labels and gradient colors, indexed 0 to 2 by the fixed three-step loop in
     * drawSegments, so each array needs three entries.
     */
    private String[] segmentLabels;
    private int[] startColors;
    private int[] endColors;
    private Paint segmentPaint;
    private Paint textPaint;
    private Paint indicatorPaint;
    private String statusText;
    private String dateText;

    private String compareText; //年龄对比值Text
    /**
     * segmentRect is reused for each segment and, after the loop, still holds the last one, whose
     * top drawIndicator uses to center the marker vertically.
     */
    private RectF segmentRect;
    private RectF contentRect;
    private RectF indicatorRect;
    private int statusColor = -1;
    private float pwvValue;
    /**
     * Widths stored by drawSegments for the position mapping in drawIndicator; they stay zero
     * until the first draw.
     */
    private float firstSegmentWidth; //第一段宽度
    private float lastSegmentWidth; //最后一段宽度
    private float middleSegmentWidth; //中间段宽度
    /**
     * Draws new pixels behind the existing ones, so the rounded left end of the last segment
     * slides under the middle segment.
     */
    private final Xfermode dstOverXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OVER);

    public PwvSegmentsBar(Context context) {
        this(context, null);
    }

    public PwvSegmentsBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwvSegmentsBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initResources(context);
    }

    /**
     * 1.绘制 分段PWV 数字及状态文字
     * 2.绘制分段加载区域及文字
     * 3.绘制 分段PWV 指示器
     */

    private void drawSegments(Canvas canvas) {
        // A separate layer confines the DST_OVER blend to the segments, so the last segment goes
        // behind the middle one but not behind the texts already drawn on the canvas.
        int layerCount = canvas.saveLayer(contentRect, null, Canvas.ALL_SAVE_FLAG);
        // textPaint still has the date text size from drawTexts here, so this adds the date line
        // height plus 7 dp, and the next step adds the value line height, which places the bar
        // below both text lines.
        float topPosition = contentRect.top + topPadding + getTextHeight(textPaint) + DisplayUtils.dp2px(7f);
        float left = contentRect.left;

        textPaint.setTextSize(valueTextSize);
        topPosition += getTextHeight(textPaint);

        float top = topPosition;
        float bottom = topPosition + segmentHeight;

        for (int i = 0; i < 3; i++) {
            // Each slot is a third of the content width, e.g. 300 px gives 100 px slots.
            float width = contentRect.width() / 3f;
            if (i == 0) {
                segmentPaint.setDither(true);
                segmentPaint.setStrokeCap(Paint.Cap.ROUND);
                // The first segment is rounded at both ends; its recorded width leaves out half
                // the bar height for the round right end, and left steps back by that half so the
                // square middle segment covers that end. Example: a 100 px slot and a 12 px bar
                // give firstSegmentWidth 94 and a next left of contentRect.left + 94.
                segmentRect.set(contentRect.left, top, left + width, bottom);
                //第一段宽度
                firstSegmentWidth = segmentRect.right - segmentRect.left - segmentHeight / 2f;

                // 创建线性渐变
                Shader lineGradient = new LinearGradient(segmentRect.left, segmentRect.top,
                        segmentRect.left, segmentRect.bottom, startColors[i], endColors[i], Shader.TileMode.CLAMP);
                // 设置线性渐变
                segmentPaint.setShader(lineGradient);
                // A corner radius of half the height makes the ends semicircles, and the shader
                // set above paints a vertical gradient from this segment's start color to its end
                // color.
                canvas.drawRoundRect(segmentRect, segmentHeight / 2f, segmentHeight / 2f, segmentPaint);
                left = left + width - segmentHeight / 2f;
            } else if (i == 2) {
                segmentPaint.setDither(true); // 防抖动
                segmentPaint.setStrokeCap(Paint.Cap.ROUND); // 设置线帽样式，常见的有 ROUND 和 BUTT
                segmentPaint.setXfermode(dstOverXfermode); // 设置 Xfermode
                // The last segment starts half a bar height before left, so its round left end
                // overlaps the middle segment and DST_OVER keeps that overlap hidden. Continuing
                // the example from 0, a left of 194 gives a rect from 188 to 294 and a
                // lastSegmentWidth of 106.
                segmentRect.set(left - segmentHeight / 2f, top, left + width, bottom);
                //最后一段宽度
                lastSegmentWidth = segmentRect.right - segmentRect.left;

                // 创建线性渐变
                Shader lineGradient = new LinearGradient(segmentRect.left, segmentRect.top,
                        segmentRect.left, segmentRect.bottom, startColors[i], endColors[i], Shader.TileMode.CLAMP);
                // 设置线性渐变
                segmentPaint.setShader(lineGradient);
                canvas.drawRoundRect(segmentRect, segmentHeight / 2f, segmentHeight / 2f, segmentPaint);
                // Resetting the blend mode and the shader keeps later draws with this paint from
                // compositing behind or reusing the gradient.
                segmentPaint.setXfermode(null);
                segmentPaint.setShader(null);
            } else {
                // The middle segment is a plain rectangle the full slot width, joining the two
                // rounded ends.
                segmentRect.set(left, top, left + width, bottom);
                //中间段宽度
                middleSegmentWidth = segmentRect.right - segmentRect.left;
                // 创建线性渐变
                Shader lineGradient = new LinearGradient(segmentRect.left, segmentRect.top,
                        segmentRect.left, segmentRect.bottom, startColors[i], endColors[i], Shader.TileMode.CLAMP);
                // 设置线性渐变
                segmentPaint.setShader(lineGradient);
                canvas.drawRect(segmentRect, segmentPaint);
                left += width;
            }

            // 绘制标签
            textPaint.setFakeBoldText(false);
            textPaint.setTextSize(labelTextSize);
            textPaint.setColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_4D000000));

            // Each label is centered horizontally under its segment rect.
            float labelWidth = textPaint.measureText(segmentLabels[i]);

            // contentRect.bottom minus the line height gives the top of the label line, and adding
            // the baseline offset puts the text on the bottom line of the content area.
            canvas.drawText(segmentLabels[i],
                    segmentRect.left + segmentRect.width() / 2f - labelWidth / 2f,
                    contentRect.bottom - getTextHeight(textPaint) + getTextBaseline(textPaint),
                    textPaint);

        }
        // Merges the layer, with its DST_OVER result, back onto the canvas.
        canvas.restoreToCount(layerCount);
    }

    private void drawIndicator(Canvas canvas) {
        // A zero value, the state before setData or a zero reading, draws no marker.
        if (pwvValue == 0) {
            return;
        }
        float left = contentRect.left;
        float indicatorCenterX;
        // Each range maps linearly into its own segment: below 8.5 across the first, 8.5 to 10
        // across the middle, and above 10 from the two-thirds mark over a span of 10 units.
        // Examples: 4.25 lands halfway along firstSegmentWidth, 9.25 halfway along the middle, and
        // 15 halfway along lastSegmentWidth.
        if (pwvValue < 8.5f) {
            indicatorCenterX = left + pwvValue / 8.5f * firstSegmentWidth;
        } else if (pwvValue > 10f) {
            indicatorCenterX = left + 2 * (contentRect.width() / 3f) + ((pwvValue - 10f) / 10f) * lastSegmentWidth;
        } else {
            indicatorCenterX = left + firstSegmentWidth + (pwvValue - (8.5f)) / (1.5f) * middleSegmentWidth;
        }
        // Keeps the marker center at least one indicator radius inside the content edges, so very
        // low or high values stop at the ends.
        if (indicatorCenterX <= contentRect.left + indicatorRadius) {
            indicatorCenterX = contentRect.left + indicatorRadius;
        } else if (indicatorCenterX >= contentRect.right - indicatorRadius) {
            indicatorCenterX = contentRect.right -indicatorRadius;
        }
        // The outer rect is the fill rect grown by half the stroke on each side and is drawn as a
        // white outline around the colored fill; both are centered on the top edge of the bar.
        indicatorRect.set(indicatorCenterX - indicatorRadius / 2f - strokeWidth / 2f, segmentRect.top - indicatorHeight / 2f - strokeWidth / 2f,
                indicatorCenterX + indicatorRadius / 2f + strokeWidth / 2f, segmentRect.top + indicatorHeight / 2f + strokeWidth / 2f);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setStrokeWidth(strokeWidth);
        indicatorPaint.setColor(0xFFFFFFFF);
        canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);

        //绘制填充
        indicatorRect.set(indicatorCenterX - indicatorRadius / 2f, segmentRect.top - indicatorHeight / 2f,
                indicatorCenterX + indicatorRadius / 2f, segmentRect.top + indicatorHeight / 2f);
        // The fill uses the status color from setData, so the marker matches the status text.
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(statusColor);
        canvas.drawRoundRect(indicatorRect, indicatorRadius, indicatorRadius, indicatorPaint);
    }

    /**
     * Draws the status text in the large size and status color at the padded origin, then the date
     * line in the smaller size, one value-line height plus 7 dp lower.
     */
    private void drawTexts(Canvas canvas) {
        // 绘制数值
        textPaint.setTextSize(valueTextSize);
        textPaint.setColor(statusColor);
        canvas.drawText(statusText, contentLeft, contentTop + getTextBaseline(textPaint), textPaint);

        float top = getTextHeight(textPaint);

        // textPaint keeps this size after this method, and drawSegments relies on it for its first
        // height term.
        textPaint.setTextSize(UNIT_TEXT_SIZE_DP);
        textPaint.setColor(getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_8A000000));
        canvas.drawText(dateText, contentLeft,
                contentTop + top + getTextBaseline(textPaint) + DisplayUtils.dp2px(7f), textPaint);
    }

    /**
     * Full line height is descent minus the negative ascent, e.g. an ascent of -30 and a descent
     * of 8 give 38 px.
     */
    private float getTextHeight(Paint textPaint) {
        return textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
    }

    /**
     * Distance from the top of a line to its baseline is leading minus ascent, e.g. 0 and -30 give
     * 30 px.
     */
    private float getTextBaseline(Paint paint) {
        return paint.getFontMetrics().leading - paint.getFontMetrics().ascent;
    }

    private void initResources(Context context) {
        // Placeholder texts and color shown until setData supplies real values.
        statusText = "--";
        dateText = "";
        compareText = "--";
        statusColor = getContext().getColor(com.heytap.research.resource.R.color.lib_res_color_FCB148);

        segmentPaint = new Paint();
        segmentPaint.setAntiAlias(true);
        segmentPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);

        // Start and end gradient colors for each segment, in the same soft, standard, hard order
        // as segmentLabels.
        startColors = new int[]{context.getColor(com.heytap.research.resource.R.color.lib_res_color_2AD081), context.getColor(com.heytap.research.resource.R.color.lib_res_color_FCB148), context.getColor(com.heytap.research.resource.R.color.lib_res_color_FE776E)};
        endColors = new int[]{context.getColor(com.heytap.research.resource.R.color.lib_res_color_09B365), context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF9100), context.getColor(com.heytap.research.resource.R.color.lib_res_color_FF4C25)};

        segmentLabels = new String[]{
                context.getString(R.string.measure_pwv_soft),
                context.getString(R.string.measure_pwv_standard),
                context.getString(R.string.measure_pwv_hard)
        };

        segmentRect = new RectF();
        contentRect = new RectF();
        indicatorRect = new RectF();
    }

    private void updateScale(int width, int height) {
        // Scale is the view height over DESIGN_WIDTH_DP, e.g. a height of twice that value doubles
        // every size; the int casts truncate the scaled results.
        float scale = 1.0f * height / DESIGN_WIDTH_DP;
        topPadding = (int) (TOP_PADDING_DP * scale);
        valueTextSize = (int) (VALUE_TEXT_SIZE_DP * scale);
        labelTextSize = (int) (LABEL_TEXT_SIZE_DP * scale);
        segmentHeight = (int) (SEGMENT_HEIGHT_DP * scale);

        strokeWidth = (int) (INDICATOR_STROKE_DP * scale);
        indicatorRadius = (int) (INDICATOR_RADIUS_DP * scale);
        indicatorHeight = (int) (INDICATOR_HEIGHT_DP * scale);
    }

    /**
     * Puts the comparison word chosen in setData, or "--" before any data, into the format string
     * resource.
     */
    public String getCompareText() {
        String str = getContext().getString(R.string.measure_pwv_compare_format);
        return String.format(str, compareText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTexts(canvas);
        drawSegments(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Under an AT_MOST width the view takes a fixed 300 dp, while the height always uses the
        // spec size as given, which under AT_MOST is the parent's limit.
        if (widthMode == MeasureSpec.AT_MOST) {
            width = DisplayUtils.dp2px(300f);
        }
        updateScale(width, height);
        setMeasuredDimension(width, height);
        contentLeft = getPaddingLeft();
        contentTop = getPaddingTop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale(w, h);
        // contentRect is the measured area minus padding and is set only here, so all drawing
        // depends on a size change having happened.
        contentRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
    }

    public void setData(PwvBean pwvBean) {
        int age = pwvBean.getAge();
        // Truncates toward zero at one decimal through the printed string form rather than the
        // float's binary expansion, e.g. 9.87 becomes 9.8, so the status lookup and the marker use
        // the same value.
        pwvValue = new BigDecimal(String.valueOf(pwvBean.getPwv())).setScale(1, RoundingMode.DOWN).floatValue();

        // The lookup returns the status text first and its color second.
        Pair<String, Integer> pair = DeviceTypeUtils.getPwvStatus(getContext(), pwvValue);
        statusColor = pair.second;
        statusText = pair.first;

        // Clamps age to 18 through 90 before the bound lookup, e.g. 15 becomes 18 and 95 becomes
        // 90.
        age = age < 18 ? 18 : age;
        if (age > 90) {
            age = 90;
        }
        // A value equal to either bound counts as standard, since only strict comparisons pick
        // soft or hard.
        float softVal = DeviceTypeUtils.getLowerBound(age);
        float strongVal = DeviceTypeUtils.getUpperBound(age);

        //与正常年龄对比
        if (pwvValue < softVal) {
            compareText = getContext().getString(R.string.measure_pwv_compare_soft);
        } else if (pwvValue > strongVal) {
            compareText = getContext().getString(R.string.measure_pwv_compare_hard);
        } else {
            compareText = getContext().getString(R.string.measure_pwv_compare_standard);
        }

        StringBuilder builder = new StringBuilder();

        // Source 3 gets a date without time plus the all-day item label, and any other source,
        // null included, gets date and time; the year appears only when the date is not in the
        // current year.
        if (pwvBean.getSource() != null && pwvBean.getSource().intValue() == 3) {
            if (DateUtil.isSameYear(pwvBean.getDate(), System.currentTimeMillis())) {
                builder.append(DateUtil.formatTime(pwvBean.getDate(), "M月d日"));
            } else {
                builder.append(DateUtil.formatTime(pwvBean.getDate(), "yyyy年M月d日"));
            }

            builder.append(" ").append(getContext().getString(R.string.vascular_all_day_vascular_elasticity_item));
        } else {
            if (DateUtil.isSameYear(pwvBean.getDate(), System.currentTimeMillis())) {
                builder.append(DateUtil.formatTime(pwvBean.getDate(), "M月d日 HH:mm"));
            } else {
                builder.append(DateUtil.formatTime(pwvBean.getDate(), "yyyy年M月d日 HH:mm"));
            }
        }

        dateText = builder.toString();
        // Requests a redraw with the new texts, color and marker position.
        invalidate();
    }
}
