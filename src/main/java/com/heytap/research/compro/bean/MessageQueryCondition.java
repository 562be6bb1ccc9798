/*
 * Holds the two filter values for a message query, a numeric project id and a push type String,
 * both set through setters.
 */
package com.heytap.research.compro.bean;

public class MessageQueryCondition {
    private int projectId;
    private String pushType;

    public int getProjectId() {
        return projectId;
    }

    public String getPushType() {
        return pushType;
    }
    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }
}
