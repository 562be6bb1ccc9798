/*
 * Mutable scan region. getRectF holds the fractional region given to setRectF, and getRect holds
 * the pixel rectangle that ScanHelper caches from it. setRectF clears that cache so the next
 * lookup recomputes it.
 */
package app.scan;

import android.graphics.Rect;
import android.graphics.RectF;

public class ScanArea {

    private RectF rectF = null;
    private Rect rect = null;
    private int x;
    private int y;
    private int width;
    private int height;

    public ScanArea withX(int x){
        this.x = x;
        return this;
    }

    public ScanArea withY(int y){
        this.y=y;
        return this;
    }

    public ScanArea withWidth(int width){
        this.width = width;
        return this;
    }

    public ScanArea withHeight(int height){
        this.height = height;
        return this;
    }

    public ScanArea withRect(Rect rect){
        this.rect = rect;
        return this;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
        rect = null;
    }

    public Rect getRect() {
        return rect;
    }
}
