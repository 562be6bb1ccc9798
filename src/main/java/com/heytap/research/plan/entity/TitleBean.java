package com.heytap.research.plan.entity;

/**
 * One sub-tab title of the plan tab; checked marks the tab shown.
 */
public class TitleBean {
    private String title;
    private boolean checked;

    public TitleBean(String title, boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
