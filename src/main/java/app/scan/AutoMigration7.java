package app.scan;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The decode hints of the scan screen: QR codes only, UTF-8 text, and the slower thorough search.
 */
public final class AutoMigration7 {
    public static final Map<DecodeHintType, Object> DECODE_HINTS;

    static {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        DECODE_HINTS = Collections.unmodifiableMap(hints);
    }

    private AutoMigration7() {
    }
}
