/*
 * Decodes the source unchanged through the base two-pass binarizer decode, logging under the
 * NormalParse tag.
 */
package app.qrcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.MultiFormatReader;

/**
 * 普通的二维码解析器
 */
public class NormalQrParser extends BaseQrParser {

    @Override
    public Result decode(MultiFormatReader normalReader, LuminanceSource source) {
        return decodeWith(normalReader, source, "NormalParse");
    }
}
