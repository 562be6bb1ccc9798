/*
 * Mutable holder for one waveform sample and its values. The parser fills it through the setters
 * and a DataReceiver reads it through the getters. Nothing here derives one field from another, so
 * value and originalValue are stored separately.
 */
package com.fentatec.stardata.data;

import java.util.List;

public class DataPoint {

    /**
     * Stays null until setDotXList is called; the list object passed in is stored as given.
     */
    private List<Integer> dotXList;

    private int heartRate;

    private int j60;

    private int originalValue;

    private int packetId;

    private int stSlope;

    private int value;

    /**
     * All three flags start false and change only through their setters.
     */
    private boolean markRed = false;

    private boolean pace = false;

    private boolean dot = false;

    public List<Integer> getDotXList() {
        return dotXList;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getJ60() {
        return j60;
    }

    public int getOriginalValue() {
        return originalValue;
    }

    public int getPacketId() {
        return packetId;
    }

    public int getStSlope() {
        return stSlope;
    }

    public int getValue() {
        return value;
    }

    public boolean isDot() {
        return dot;
    }

    public boolean isMarkRed() {
        return markRed;
    }

    public boolean isPace() {
        return pace;
    }

    public void setDot(boolean dot) {
        this.dot = dot;
    }

    public void setDotXList(List<Integer> dotXList) {
        this.dotXList = dotXList;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setJ60(int j60) {
        this.j60 = j60;
    }

    public void setMarkRed(boolean markRed) {
        this.markRed = markRed;
    }

    public void setOriginalValue(int originalValue) {
        this.originalValue = originalValue;
    }

    public void setPace(boolean pace) {
        this.pace = pace;
    }

    public void setPacketId(int packetId) {
        this.packetId = packetId;
    }

    public void setStSlope(int stSlope) {
        this.stSlope = stSlope;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
