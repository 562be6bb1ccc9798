/*
 * Runs CusBinarizer.process on the source's matrix, width and height, then decodes that same
 * source with the base two-pass decode.
 */
package app.qrcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.MultiFormatReader;

import qrbinarizer.CusBinarizer;

/**
 * 自定义的二维码解析器
 */
public class CusQrParser extends BaseQrParser {
    /**
     * Created once per parser and reused on every decode call.
     */
    private CusBinarizer binarizer = new CusBinarizer();

    @Override
    public Result decode(MultiFormatReader normalReader, LuminanceSource source) {
        binarizer.process(source.getMatrix(), source.getWidth(), source.getHeight());
        return decodeWith(normalReader, source, "CusParse");
    }
}
