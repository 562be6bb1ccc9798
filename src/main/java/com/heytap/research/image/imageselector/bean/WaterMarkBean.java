/*
 * Serializable holder for watermark settings: a mark string, a colour string, alpha, rotation,
 * text size and an anti-alias flag. Each value is read and written through a plain getter and
 * setter, with no checks or conversions.
 */
package com.heytap.research.image.imageselector.bean;

import java.io.Serializable;

/**
 * 水印
 */
public class WaterMarkBean implements Serializable {

    /**
     * Primitive int fields default to 0 until their setter is called, so an unset alpha, rotate or
     * textSize reads back as 0.
     */
    private int alpha;
    /**
     * Boxed Boolean, so it stays null until set; unboxing the getter's null result into a boolean
     * throws NullPointerException.
     */
    private Boolean antiAlias;
    private String color;
    private String mark;
    private int rotate;
    private int textSize;

    public int getAlpha() {
        return alpha;
    }

    public Boolean getAntiAlias() {
        return antiAlias;
    }

    public String getColor() {
        return color;
    }

    public String getMark() {
        return mark;
    }

    public int getRotate() {
        return rotate;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setAntiAlias(Boolean antiAlias) {
        this.antiAlias = antiAlias;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
