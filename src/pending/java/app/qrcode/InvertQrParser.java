package app.qrcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.f_2;

/**
 * 反色解析器
 */
public class InvertQrParser extends BaseQrParser {
    @Override
    public Result decode(f_2 normalReader, LuminanceSource source) {
        // Passes source.e() to the two-pass decode instead of source itself.
        return decodeWith(normalReader, source.e(), "InvertParse");
    }
}
