/*
 * Holds a decoded scan. The text is set through withText and read through getText. The point,
 * length and rotation fields are package-visible, have no setters here, and are read here only by
 * toString.
 */
package app.scan;

import android.graphics.PointF;

import java.util.Arrays;

/**
 * 扫码结果
 */
public class ScanResult {
    String text;
    int length;
    float rotate;
    boolean rotated;
    PointF point;
    PointF[] points;

    public ScanResult withText(String text) {
        this.text = text;
        return this;
    }

    public String getText(){
        return text;
    }

    @Override
    public String toString() {
        return "ScanResult{" +
                "text='" + text + '\'' +
                ", qrPointF=" + point +
                ", qrLeng=" + length +
                ", qrRotate=" + rotate +
                ", isRotate=" + rotated +
                ", mPointFS=" + Arrays.toString(points) +
                '}';
    }
}
