/*
 * Pairs a sport's display name with a URL string, both stored and returned as given without
 * checks.
 */
package com.heytap.research.plan.entity;

public class PlanSportBean {

    private String sportName;
    private String url;

    public String getSportName() {
        return sportName;
    }

    public String getUrl() {
        return url;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
