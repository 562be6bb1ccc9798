/*
 * Set of blood pressure properties: string averages, a float and an int value, four string fields
 * and a tips string. Fields are stored exactly as set, with no conversion or checking, so callers
 * read the raw values.
 */
package com.heytap.research.compro.bean;

public class BpPropertyBean {

    /**
     * The averages are strings, not numbers; parse them before any arithmetic, and allow for null.
     */
    private String avgDiastolic;
    private String avgSystolic;
    /**
     * cfsys is the only float field and dtmy the only int; the other fields are strings.
     */
    private float cfsys;
    private int dtmy;
    private String lowbyx;
    /**
     * These four string fields are paired by name but are set independently of one another.
     */
    private String lowfh;
    private String sysbyx;
    private String sysfh;
    private String tips;

    public String getAvgDiastolic() {
        return avgDiastolic;
    }

    public String getAvgSystolic() {
        return avgSystolic;
    }

    public float getCfsys() {
        return cfsys;
    }

    public int getDtmy() {
        return dtmy;
    }

    public String getLowbyx() {
        return lowbyx;
    }

    public String getLowfh() {
        return lowfh;
    }

    public String getSysbyx() {
        return sysbyx;
    }

    public String getSysfh() {
        return sysfh;
    }

    public String getTips() {
        return tips;
    }

    public void setAvgDiastolic(String avgDiastolic) {
        this.avgDiastolic = avgDiastolic;
    }

    public void setAvgSystolic(String avgSystolic) {
        this.avgSystolic = avgSystolic;
    }

    public void setCfsys(float cfsys) {
        this.cfsys = cfsys;
    }

    public void setDtmy(int dtmy) {
        this.dtmy = dtmy;
    }

    public void setLowbyx(String lowbyx) {
        this.lowbyx = lowbyx;
    }

    public void setLowfh(String lowfh) {
        this.lowfh = lowfh;
    }

    public void setSysbyx(String sysbyx) {
        this.sysbyx = sysbyx;
    }

    public void setSysfh(String sysfh) {
        this.sysfh = sysfh;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
