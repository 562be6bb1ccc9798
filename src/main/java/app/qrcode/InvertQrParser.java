package app.qrcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.MultiFormatReader;

/**
 * 反色解析器
 */
public class InvertQrParser extends BaseQrParser {
    @Override
    public Result decode(MultiFormatReader normalReader, LuminanceSource source) {
        // Passes source.invert() to the two-pass decode instead of source itself.
        return decodeWith(normalReader, source.invert(), "InvertParse");
    }
}
