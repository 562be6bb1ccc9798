package app.qrcode;

import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.f_2;

import n4.g_2;
import n4.i_2;
import scanlog.ScanLog;

/**
 * 基础的二维码解析器
 */
public abstract class BaseQrParser {
    public abstract Result decode(f_2 reader, LuminanceSource source);

    /**
     * A result counts only when it is non-null and its f() value is non-empty.
     */
    public static boolean hasResult(Result result) {
        return result != null
                && !TextUtils.isEmpty(result.f());
    }

    /**
     * Makes two passes with different binarizers; the second runs only if the first gives no
     * usable result. Exceptions are swallowed, so a null or empty return means both passes failed.
     */
    protected Result decodeWith(f_2 normalReader, LuminanceSource source, String tag) {
        ScanLog.log(tag, "parse: HybridBinarizer");
        Result result = null;
        try {
            result = normalReader.c(new BinaryBitmap(new i_2(source)));
        } catch (Exception ignored) {}
        try {
            if (!hasResult(result)) {
                ScanLog.log(tag, "parse: GlobalHistogramBinarizer");
                result = normalReader.c(new BinaryBitmap(new g_2(source)));
            }
        } catch (Exception ignored) {}
        return result;
    }

}
