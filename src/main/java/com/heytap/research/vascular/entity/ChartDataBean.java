/*
 * A mutable chart point holding an x and a y float; the no-argument constructor leaves both at 0.
 */
package com.heytap.research.vascular.entity;

import com.heytap.research.base.utils.GsonUtils;

public class ChartDataBean {

    private float yIndex;
    private float xIndex;

    public ChartDataBean() {
    }

    /**
     * Takes x before y, which is the reverse of the order the fields are declared in.
     */
    public ChartDataBean(float x, float y) {
        xIndex = x;
        yIndex = y;
    }

    public float getXIndex() {
        return xIndex;
    }

    public float getYIndex() {
        return yIndex;
    }

    public void setXIndex(float x) {
        xIndex = x;
    }

    public void setYIndex(float y) {
        yIndex = y;
    }

    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }
}
