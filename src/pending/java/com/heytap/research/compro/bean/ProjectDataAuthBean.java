/*
 * Holds a project's data-authorization state: an authorized flag, a privacy-sync flag and a list
 * of permission items, each read and written through plain accessors.
 */
package com.heytap.research.compro.bean;

import java.util.List;

public class ProjectDataAuthBean {
    private boolean isAuthorized;
    private boolean privacySyncStatus;
    /**
     * Stays null until setPermissionList is called, so readers must handle a null list.
     */
    private List<AuthItemBean> permissionList;

    public List<AuthItemBean> getPermissionList() {
        return permissionList;
    }

    public boolean isAuthorized() {
        return isAuthorized;
    }

    public boolean isPrivacySyncStatus() {
        return privacySyncStatus;
    }

    public void setAuthorized(boolean authorized) {
        isAuthorized = authorized;
    }

    public void setPermissionList(List<AuthItemBean> permissionList) {
        this.permissionList = permissionList;
    }

    public void setPrivacySyncStatus(boolean privacySyncStatus) {
        this.privacySyncStatus = privacySyncStatus;
    }
}
