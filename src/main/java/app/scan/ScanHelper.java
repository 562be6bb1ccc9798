/*
 * Turns the shared ScanArea into a pixel rectangle within landscape camera frame data, then crops
 * a frame to that rectangle for ZXing decoding.
 */
package app.scan;

import android.graphics.Rect;
import android.graphics.RectF;

import com.google.zxing.PlanarYUVLuminanceSource;

public abstract class ScanHelper {

    public static PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width,
                                                   int height, Rect rect) {
        // Returns null instead of a source when left and right are both zero, or when top and
        // bottom are both zero.
        if (rect.left == 0 && rect.right == 0 || rect.top == 0 && rect.bottom == 0) {
            CameraLog.logError("ScanHelper", "扫码解析区域异常");
            return null;
        } else {
            CameraLog.logDebug("ScanHelper", "buildLuminanceSource: " + rect.toString());
            // The crop must lie within width by height. The false argument keeps rows unmirrored.
            return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                    rect.width(), rect.height(), false);
        }
    }

    /**
     * 将扫码区域换算为横屏图像数据中的矩形；未设置区域或竖屏时返回完整区域
     */
    public static Rect getScanByteRect(int screenWidth, int screenHeight) {
        try {
            if (ScanAreaHolder.area.getRectF() == null) {
                return new Rect(0, 0, screenWidth, screenHeight);
            }
            final RectF rectF = ScanAreaHolder.area.getRectF();
            if (screenWidth >= screenHeight) {

                if (ScanAreaHolder.area.getRect() == null) {
                    ScanAreaHolder.area.withRect(new Rect());
                    // Rotates the fractional region into landscape pixels. For example, rectF
                    // (left 0.25, top 0.5, right 0.75, bottom 1.0) on 1920x1080 gives left 960,
                    // top 270, right 1920, bottom 810. Later calls return this cached rect,
                    // whatever sizes they pass, until setRectF clears it.
                    ScanAreaHolder.area.getRect().left = (int) (rectF.top * screenWidth);
                    ScanAreaHolder.area.getRect().top = (int) ((1f - rectF.right) * screenHeight);
                    ScanAreaHolder.area.getRect().right = (int) (rectF.bottom * screenWidth);
                    ScanAreaHolder.area.getRect().bottom = (int) ((1f - rectF.left) * screenHeight);
                }
                return ScanAreaHolder.area.getRect();
            }
        } catch (Exception e) {
            CameraLog.logError("ScanHelper", "getScanByteRect ignored:" + e);
        }
        return new Rect(0, 0, screenWidth, screenHeight);
    }
}
