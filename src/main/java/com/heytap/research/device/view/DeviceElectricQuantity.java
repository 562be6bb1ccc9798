/*
 * Draws a small battery icon: a rounded gray outline, a half-oval cap on its right, a light gray
 * inner area and a gray fill whose width follows the level passed to setPower. All shapes are
 * fixed pixel rectangles built in init, so the drawing does not scale with the measured size.
 * setPower rebuilds only the fill rectangle and invalidates, and onDraw paints the four shapes in
 * a fixed order.
 */
package com.heytap.research.device.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DeviceElectricQuantity extends View {
    private final Paint borderPaint = new Paint(); // 画笔：边框
    private final Paint levelPaint = new Paint(); // 画笔：电量
    private final Paint capPaint = new Paint();// 画笔：帽子
    private final Paint backgroundPaint = new Paint();

    /**
     * Built in init; afterwards only levelRect changes, in setPower.
     */
    private RectF bodyRect = null; // 电池主体区域
    private RectF capRect = null; // 电池帽盖区域
    private RectF levelRect = null; // 电量区域
    private RectF innerRect = null; // 内部可用区域

    private final float borderWidth = 4f;       // 画笔边宽
    private final float bodyWidth = 70f;        // 电池主体宽度
    private final float bodyHeight = 35f;       // 电池高度
    private final float capHeight = 15f;        // 电池帽盖高度
    private final float cornerRadius = 10f;     // 电池圆角
    private final int backgroundColor = Color.parseColor("#EEEEEE");//灰色背景
    /**
     * Fraction set by setPower as power/100; it starts at 0, so the first fill is built for an
     * empty level.
     */
    private float powerLevel = 0;
    private int widthSize;
    private int heightSize;

    public DeviceElectricQuantity(Context context) {
        super(context);
        init();
    }

    public DeviceElectricQuantity(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DeviceElectricQuantity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor; sets up the paints and builds all four rectangles from the
     * current powerLevel. The inner area spans 6 to 66 across and 6 to 31 down, inside the 4-pixel
     * outline.
     */
    public void init() {
        // 画笔：边框
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);
        //画笔：电量
        levelPaint.setStyle(Paint.Style.FILL);
        levelPaint.setColor(Color.GRAY);
        levelPaint.setAntiAlias(true);
        // 画笔：帽子
        capPaint.setStyle(Paint.Style.FILL);
        capPaint.setColor(Color.GRAY);
        capPaint.setStrokeWidth(4);
        capPaint.setAntiAlias(true);

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeWidth(4);
        backgroundPaint.setAntiAlias(true);

        // The body spans 2 to 70 across and 2 to 35 down; the 2-pixel offset keeps half of the
        // 4-pixel stroke inside the view.
        bodyRect = new RectF(2, 2, bodyWidth, bodyHeight); // 主体区域，留出边缘的位置

        // The cap oval spans 70 to 80 across and 10 to 25 down (17.5 plus or minus 7.5), centred
        // on the 35-pixel body height; onDraw paints only its right half, sweeping 180 degrees
        // from -90.
        capRect = new RectF(bodyWidth, bodyHeight / 2 - capHeight / 2,
                bodyWidth + 10, bodyHeight / 2 - capHeight / 2 + capHeight); // 电池帽，半圆
        // 算出当前电量值
        levelRect = new RectF(borderWidth + 2, borderWidth + 2,
                powerLevel * bodyWidth - borderWidth, bodyHeight - borderWidth / 2 - 2);
        // 内部区域（为空）
        innerRect = new RectF(borderWidth + 2, borderWidth + 2,
                bodyWidth - borderWidth, bodyHeight - borderWidth / 2 - 2);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the background fill over innerRect clears the area inside the outline, so
        // it has to come before the level fill or it would cover it.
        super.onDraw(canvas);
        // 画边框
        canvas.drawRoundRect(bodyRect, cornerRadius, cornerRadius, borderPaint);
        // 画帽盖
        canvas.drawArc(capRect, -90, 180, true, capPaint);
        //清空边框内内容
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, backgroundPaint);
        // 画电量
        canvas.drawRoundRect(levelRect, cornerRadius, cornerRadius, levelPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //model 当前大小的模式,精确值 wrap_content
        final int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        //通过校验模式得到的值
        final int widthF = MeasureSpec.getSize(widthMeasureSpec);
        final int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        final int heightF = MeasureSpec.getSize(heightMeasureSpec);

        // Both AT_MOST (as with wrap_content) gives a fixed 88 by 43; an exact width with an
        // AT_MOST height keeps the width and uses 43; every other mix, such as an AT_MOST width
        // with an exact height, takes both sizes from the specs as given.
        if (widthModel == MeasureSpec.AT_MOST && heightModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(88, 43);
        }
        else if (widthModel == MeasureSpec.EXACTLY && heightModel == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthF, 43);
        }
        else if (widthModel == MeasureSpec.EXACTLY && heightModel == MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthF, heightF);
        }else{
            setMeasuredDimension(widthF, heightF);
        }
    }

    public void setPower(int power) {
        // The fill's right edge is powerLevel*70 - 4: power 50 gives 31 and power 100 gives 66,
        // meeting innerRect's right edge. Nothing clamps the value, so 120 gives 80 and the fill
        // runs past the inner area.
        powerLevel = (float) (power / 100.0);
        // 重新计算电量区域
        levelRect = new RectF(borderWidth + 2, borderWidth + 2,
                powerLevel * bodyWidth - borderWidth, bodyHeight - borderWidth / 2 - 2);
        //重绘
        invalidate();
    }

}
