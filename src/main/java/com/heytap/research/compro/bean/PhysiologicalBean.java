/*
 * Plain mutable holder for one physiological measurement item: a measure code, display name and
 * unit, plus a result resource described by a type string and a detail string. It has no logic and
 * no parceling; every field starts as null and changes only through its setter.
 */
package com.heytap.research.compro.bean;

public class PhysiologicalBean {

    private String measureCode;
    private String measureName;
    private String measureUnit;
    private String resultResourceDetail;
    private String resultResourceType;

    public String getMeasureCode() {
        return measureCode;
    }

    public String getMeasureName() {
        return measureName;
    }

    public String getMeasureUnit() {
        return measureUnit;
    }

    public String getResultResourceDetail() {
        return resultResourceDetail;
    }

    public String getResultResourceType() {
        return resultResourceType;
    }

    public void setMeasureCode(String measureCode) {
        this.measureCode = measureCode;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public void setMeasureUnit(String measureUnit) {
        this.measureUnit = measureUnit;
    }

    public void setResultResourceDetail(String resultResourceDetail) {
        this.resultResourceDetail = resultResourceDetail;
    }

    public void setResultResourceType(String resultResourceType) {
        this.resultResourceType = resultResourceType;
    }
}
