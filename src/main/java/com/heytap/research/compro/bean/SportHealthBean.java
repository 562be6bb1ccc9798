/*
 * Holds one measurement entry: a code, a name, result text, an integer target value and the unit
 * as text, with plain unchecked getters and setters.
 */
package com.heytap.research.compro.bean;

/**
 * 描述：身体分析运动信息.
 */
public class SportHealthBean {

    private String measureCode;
    private String measureName;
    private String measureResult;
    /**
     * An int that reads 0 when unset. Its unit lives in the separate targetValueUnit string, which
     * may be null, and nothing here links the result text to the target.
     */
    private int targetValue;
    private String targetValueUnit;

    public String getMeasureCode() {
        return measureCode;
    }

    public String getMeasureName() {
        return measureName;
    }

    public String getMeasureResult() {
        return measureResult;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public String getTargetValueUnit() {
        return targetValueUnit;
    }

    public void setMeasureCode(String measureCode) {
        this.measureCode = measureCode;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public void setMeasureResult(String measureResult) {
        this.measureResult = measureResult;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public void setTargetValueUnit(String targetValueUnit) {
        this.targetValueUnit = targetValueUnit;
    }
}
