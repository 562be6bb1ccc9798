/*
 * Describes one x position of a vertical point chart: high and low values as display strings,
 * their y coordinates, an average y and the x index. TYPE_ALL, TYPE_HIGH and TYPE_LOW are the
 * constants 0, 1 and 2 for callers to use; no member of this class reads them.
 */
package com.heytap.research.compro.bean;

/**
 * 图表bean。
 */
public class VerticalPointChartBean {

    /**
     * 全部。
     */
    public static final int TYPE_ALL = 0;

    /**
     * 高。
     */
    public static final int TYPE_HIGH = 1;

    /**
     * 低。
     */
    public static final int TYPE_LOW = 2;

    /**
     * 平均y值。
     */
    private int avgY;
    /**
     * 高值。
     */
    private String highValue;
    /**
     * 高值Y轴。
     */
    private int highY;
    /**
     * 低值。
     */
    private String lowValue;
    /**
     * 低值Y轴。
     */
    private int lowY;
    /**
     * x轴坐标。
     */
    private int xIndex;

    public int getAvgY() {
        return avgY;
    }

    public String getHighValue() {
        return highValue;
    }

    public int getHighY() {
        return highY;
    }

    public String getLowValue() {
        return lowValue;
    }

    public int getLowY() {
        return lowY;
    }

    public int getXIndex() {
        return xIndex;
    }

    /**
     * avgY, highY and lowY are plain ints, and nothing enforces an order between them, so the
     * setters accept any combination of values.
     */
    public void setAvgY(int avgY) {
        this.avgY = avgY;
    }

    public void setHighValue(String highValue) {
        this.highValue = highValue;
    }

    public void setHighY(int highY) {
        this.highY = highY;
    }

    public void setLowValue(String lowValue) {
        this.lowValue = lowValue;
    }

    public void setLowY(int lowY) {
        this.lowY = lowY;
    }

    public void setXIndex(int xIndex) {
        this.xIndex = xIndex;
    }
}
