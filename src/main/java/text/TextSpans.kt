/*
 * Bolds and resizes, in dp, each run of text that ends just before a separator. The separators
 * themselves, and any text after the last match, stay unstyled.
 */
package text

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

object TextSpans {

    /**
     * 给文本设置不同的字体大小
     */
    @JvmStatic
    fun applySizeAndBold(
        str: String,
        size: Int,
        vararg separator: String
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder(str)

        var start = 0
        // Separators are matched in order, each searched from just past the previous match, and a
        // missing one is skipped without moving start. Example: "12kg 5cm" with "kg" and "cm"
        // styles "12" at [0,2) and " 5" at [4,6).
        for (containStr in separator) {
            val end = ssb.indexOf(containStr, start)

            if (end != -1) {
                // 设置字体大小
                ssb.setSpan(
                    AbsoluteSizeSpan(size, true),// true表示按dp设置，false表示按像素设置
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 设置字体加粗
                ssb.setSpan(
                    StyleSpan(Typeface.BOLD), // Typeface.BOLD表示加粗
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                start = end + containStr.length
            }
        }

        return ssb
    }
}
