/*
 * Abstract base for QR decoding strategies: subclasses implement decode, and decodeWith gives them
 * a two-pass ZXing decode that tries a HybridBinarizer bitmap first and a GlobalHistogramBinarizer
 * bitmap only when the first gives no usable result.
 */
package app.qrcode;

import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.MultiFormatReader;

import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import scanlog.ScanLog;

/**
 * 基础的二维码解析器
 */
public abstract class BaseQrParser {
    public abstract Result decode(MultiFormatReader reader, LuminanceSource source);

    /**
     * A result counts only when it is non-null and its text is non-empty.
     */
    public static boolean hasResult(Result result) {
        return result != null
                && !TextUtils.isEmpty(result.getText());
    }

    protected Result decodeWith(MultiFormatReader normalReader, LuminanceSource source, String tag) {
        ScanLog.log(tag, "parse: HybridBinarizer");
        Result result = null;
        // Any exception from this pass is swallowed, which leaves result null so the fallback
        // below still runs.
        try {
            result = normalReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception ignored) {}
        // Failures of the second pass are also swallowed, and the method then returns null or a
        // first-pass result whose text is empty.
        try {
            if (!hasResult(result)) {
                ScanLog.log(tag, "parse: GlobalHistogramBinarizer");
                result = normalReader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            }
        } catch (Exception ignored) {}
        return result;
    }

}
