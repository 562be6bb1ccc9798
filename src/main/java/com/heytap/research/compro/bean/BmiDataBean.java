/*
 * Holds a BMI value with its status, height and weight. The bmi field is stored on its own and is
 * never computed from height and weight, so changing one leaves the others as they were.
 */
package com.heytap.research.compro.bean;

public class BmiDataBean {

    private float bmi;
    private int bmiStatus;
    private float height;
    private float weight;

    public float getBmi() {
        return bmi;
    }

    public int getBmiStatus() {
        return bmiStatus;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public void setBmiStatus(int bmiStatus) {
        this.bmiStatus = bmiStatus;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
