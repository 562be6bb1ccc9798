package com.heytap.research.plan.entity;

/**
 * One course row of the training schedule: picture, title and content.
 */
public class PlanScheduleListItem {
    private String imgUrl;
    private String title;
    private String content;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
