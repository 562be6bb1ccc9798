/*
 * Holds one sport card's totals as plain int and String fields with unchecked getters and setters:
 * calories, duration, distance, steps and altitude offset, plus a date and a source. Unset ints
 * read as 0 and unset strings read as null.
 */
package com.heytap.research.compro.bean;

/**
 * 描述：身体分析运动卡片.
 */
public class SportCardBean {

    /**
     * Kept as text with no parsing, so its format is whatever the setter received.
     */
    private String staticDate;
    private String source;
    private int calories;
    private int duration;
    private int distance;
    private int steps;
    private int altitudeOffset;

    public int getAltitudeOffset() {
        return altitudeOffset;
    }

    public int getCalories() {
        return calories;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public String getSource() {
        return source;
    }

    public String getStaticDate() {
        return staticDate;
    }

    public int getSteps() {
        return steps;
    }

    public void setAltitudeOffset(int altitudeOffset) {
        this.altitudeOffset = altitudeOffset;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStaticDate(String staticDate) {
        this.staticDate = staticDate;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
