/*
 * Plain holder for a card's code, name and default unit as strings, with no parcel support and no
 * defaults, so each field is null until its setter runs.
 */
package com.heytap.research.compro.bean;

public class MainCardBean {

    private String code;
    private String defaultUnit;
    private String name;

    public String getCode() {
        return code;
    }

    public String getDefaultUnit() {
        return defaultUnit;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDefaultUnit(String defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    public void setName(String name) {
        this.name = name;
    }
}
