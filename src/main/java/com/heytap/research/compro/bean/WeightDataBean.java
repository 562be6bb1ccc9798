package com.heytap.research.compro.bean;

/**
 * One weight entry: weight in kg, body-fat rate (0 when not entered) and when it was recorded
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class WeightDataBean {
    private float weight;
    private float bfr;
    private String updateTime;

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBfr() {
        return bfr;
    }

    public void setBfr(float bfr) {
        this.bfr = bfr;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
