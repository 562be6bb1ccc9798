/*
 * Draws a range of text with its own size and colour in place of the host text. It also centres
 * that text vertically in the line box. getSize reports the width, measured with a copied paint,
 * and draw paints with the same kind of copy.
 */
package app.lanbetia

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

class TextSizeColorSpan(
    private var textSize: Int,
    private var textColor: Int
) : ReplacementSpan() {

    /**
     * Copies the host paint through the TextPaint copy constructor, so the size and colour
     * overrides never change the paint shared with the rest of the line.
     */
    private fun createPaint(paint: Paint): Paint {
        return TextPaint(paint).apply {
            this.textSize = this@TextSizeColorSpan.textSize.toFloat()
            this.color = textColor
        }
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (text != null) {
            val textChar = text.subSequence(start, end)
            val targetPaint = createPaint(paint)
            val fontMetrics = targetPaint?.fontMetricsInt
            if (fontMetrics != null) {
                // The baseline is moved so the glyph centre, y + (ascent + descent) / 2, meets the
                // line centre, (top + bottom) / 2. Integer division applies. Example: ascent -30,
                // descent 8, y 100, top 60, bottom 110 gives (178/2) - (170/2) = 4, so the
                // baseline is 96.
                canvas.drawText(
                    textChar.toString(), x, (y - ((fontMetrics.descent + y
                            + y + fontMetrics.ascent)
                            / 2 - (bottom + top) / 2)).toFloat(), targetPaint
                )
            }
        }
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // A null text gives zero width. fm is never touched, so the line height still comes from
        // the surrounding text. The float width is truncated toward zero.
        var size = 0
        if (text != null) {
            val textChar = text.subSequence(start, end)
            //要测量和绘制字体，需要新建一个控制字体的paint
            val textPaint = createPaint(paint)
            // 该TextSizeColorSpan占多少宽度就由字体多大来控制
            size = textPaint.measureText(textChar.toString()).toInt()
        }
        return size
    }
}
