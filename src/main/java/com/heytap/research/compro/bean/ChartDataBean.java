/*
 * A single chart point with float x and y values. toString returns the JSON text that
 * GsonUtils.toJson produces for this object.
 */
package com.heytap.research.compro.bean;

import com.heytap.research.base.utils.GsonUtils;

public class ChartDataBean {

    private float xIndex;
    private float yIndex;

    /**
     * The no-argument constructor leaves both coordinates at 0.
     */
    public ChartDataBean(){}

    public ChartDataBean(float x, float y) {
        this.xIndex = x;
        this.yIndex = y;
    }

    public float getXIndex() {
        return xIndex;
    }

    public float getYIndex() {
        return yIndex;
    }

    public void setXIndex(float xIndex) {
        this.xIndex = xIndex;
    }

    public void setYIndex(float yIndex) {
        this.yIndex = yIndex;
    }

    /**
     * The output depends on GsonUtils, which serialises both fields.
     */
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
