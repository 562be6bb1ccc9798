/*
 * Holds a filter entry's description and status code, plus two status constants. The status field
 * is read and written through getFilterStatus and setFilterStatus, not through a getStatus pair.
 */
package com.heytap.research.compro.bean;

public class ProjectFilterBean{
    private String description;//名称
    private String status;//状态

    // 退组记录
    public static final String PROJECT_QUIT="QUIT";

    // 已失败
    public static final String PROJECT_FAIL="FAIL";

    public String getDescription() {
        return description;
    }

    public String getFilterStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFilterStatus(String status) {
        this.status = status;
    }
}
