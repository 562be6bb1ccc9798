/*
 * Decodes a QR code from a bitmap by copying its ARGB pixels into one ZXing luminance source and
 * running one reader over it twice: first with the local-threshold binarizer, then with the global
 * one. The first success is returned. Each failure is logged at debug level, and null comes back
 * only after both fail. The hints map is passed unchanged to both attempts.
 */
package app.photo;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import app.scan.CameraLog;

/**
 * Reads a QR code from a picked photo: the bitmap's pixels, first with the local-threshold
 * binarizer, then with the global one. Returns null when neither finds a code.
 */
public final class PhotoQrDecoder {
    private PhotoQrDecoder() {
    }

    @SuppressWarnings("unchecked")
    public static Result decode(Bitmap bitmap, Map hints) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, row by row, so an 800x600 bitmap needs 480,000 ints.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        Map<DecodeHintType, ?> decodeHints = (Map<DecodeHintType, ?>) hints;
        try {
            // Any exception, including ZXing's not-found case, is caught here, so a failed first
            // pass falls through to the second instead of propagating.
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), decodeHints);
        } catch (Exception e) {
            CameraLog.logDebug("PhotoQrDecoder", "HybridBinarizer: " + e);
        }
        try {
            // The second pass reuses the same source and reader, with a single global threshold in
            // place of the local one.
            return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), decodeHints);
        } catch (Exception e) {
            CameraLog.logDebug("PhotoQrDecoder", "GlobalHistogramBinarizer: " + e);
        }
        return null;
    }
}
