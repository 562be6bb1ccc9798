/*
 * Mutable holder for three int values, jPlus60, stSlope and heartRate, filled only through its
 * setters. Each reads 0 until set, and toString prints all three.
 */
package com.fentatec.stardata.data;

public class Qtc {
    private int jPlus60;
    private int stSlope;
    private int heartRate;

    public int getHeartRate() {
        return heartRate;
    }

    public int getJPlus60() {
        return jPlus60;
    }

    public int getStSlope() {
        return stSlope;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setJPlus60(int jPlus60) {
        this.jPlus60 = jPlus60;
    }

    public void setStSlope(int stSlope) {
        this.stSlope = stSlope;
    }

    @Override
    public String toString() {
        return "Qtc{" +
                "jPlus60=" + jPlus60 +
                ", stSlope=" + stSlope +
                ", heartRate=" + heartRate +
                '}';
    }
}
