/*
 * Describes one exercise plan: its source, owner, name, id and publish time, a heart-rate band,
 * switches for warm-up and stretching, and two nested configurations, one for action courses and
 * one for aerobic exercise. Every member is a plain accessor, with no validation and no derived
 * values.
 */
package com.heytap.research.plan.entity;

public class SportPlanInfo {

    /**
     * Either nested config stays null until it is set, so readers must handle null for each one.
     */
    private ActionCourseConfig  actionConfig;
    private AerobicExerciseConfig aerobicsConfig;
    /**
     * The heart-rate limits are stored separately and never compared, so nothing here guarantees
     * that min is at most max. Both are 0 until set.
     */
    private int heartRateMax;
    private int heartRateMin;

    /**
     * Logo, organization and owner are display strings held as given, and none is checked for
     * being empty.
     */
    private String logo;
    private String organizationName;
    private String owner;
    private String planName;
    /**
     * 方案ID
     */
    private int userHealthPlanId;
    /**
     * 发布时间
     */
    private String publishTime;
    /**
     * 拉伸放松开关
     */
    private boolean stretchingSwitch;
    /**
     * 热身活动开关
     */
    private boolean warmUpSwitch;

    public ActionCourseConfig getActionConfig() {
        return actionConfig;
    }

    public AerobicExerciseConfig getAerobicsConfig() {
        return aerobicsConfig;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public int getHeartRateMin() {
        return heartRateMin;
    }

    public String getLogo() {
        return logo;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlanName() {
        return planName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * Both switches default to false, so warm-up and stretching stay off unless they are set to
     * true.
     */
    public boolean getStretchingSwitch() {
        return stretchingSwitch;
    }

    public int getUserHealthPlanId() {
        return userHealthPlanId;
    }

    public boolean getWarmUpSwitch() {
        return warmUpSwitch;
    }

    public void setActionConfig(ActionCourseConfig actionConfig) {
        this.actionConfig = actionConfig;
    }

    public void setAerobicsConfig(AerobicExerciseConfig aerobicsConfig) {
        this.aerobicsConfig = aerobicsConfig;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setStretchingSwitch(boolean stretchingSwitch) {
        this.stretchingSwitch = stretchingSwitch;
    }

    public void setUserHealthPlanId(int userHealthPlanId) {
        this.userHealthPlanId = userHealthPlanId;
    }

    public void setWarmUpSwitch(boolean warmUpSwitch) {
        this.warmUpSwitch = warmUpSwitch;
    }

}
