package util

/**
 * Text helpers for names shown in a limited space (also imported as util.StringUtils,
 * util.StringHelper, textlength.TextLengthUtil, textutils.ellipsize/visualLength). Lengths are
 * "visual": a CJK or other wide character counts 2, any other character 1.
 */
object StringUtil {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun visualLength(text: String?): Int = text?.sumOf { widthOf(it) } ?: 0

    /**
     * The text cut to at most [maxLength] visual length, with "..." added when something was cut.
     * For example ("蓝莓酸奶燕麦", 8) gives "蓝莓酸奶...".
     */
    @JvmStatic
    fun cutOutString(text: String?, maxLength: Int): String {
        if (text == null || visualLength(text) <= maxLength) {
            return text.orEmpty()
        }
        val sb = StringBuilder()
        var length = 0
        for (c in text) {
            if (length + widthOf(c) > maxLength) {
                break
            }
            sb.append(c)
            length += widthOf(c)
        }
        return sb.append("...").toString()
    }

    /** The number of characters when [asCharCount], else the visual length. */
    @JvmStatic
    fun calculateLength(text: String?, asCharCount: Boolean): Long =
        if (asCharCount) (text?.length ?: 0).toLong() else visualLength(text).toLong()

    private fun widthOf(c: Char): Int = if (c.code > 0x2E7F) 2 else 1
}
