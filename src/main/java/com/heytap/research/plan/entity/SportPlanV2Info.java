/*
 * Holds the second form of an exercise plan: per-session duration bounds, breathing-rate bounds,
 * weekly duration bounds, heart-rate bounds, a tip text, and the plan's source, name, type, id and
 * publish time. Each bound is a separate min/max int pair. The class only stores them, so keeping
 * min at or below max is up to whoever fills it. Units are not fixed here.
 */
package com.heytap.research.plan.entity;

public class SportPlanV2Info {

    /**
     * 单次运动最小时长
     */
    private int durationMin;
    /**
     * 单次运动最大时长
     */
    private int durationMax;
    /**
     * 呼吸最小频率
     */
    private int rateTimesMin;
    /**
     * 呼吸最大频率
     */
    private int rateTimesMax;
    /**
     * 每周最小运动时长
     */
    private int weekDurationMin;
    /**
     * 每周最大运动时长
     */
    private int weekDurationMax;
    /**
     * 运动tips
     */
    private String exerciseTip;

    /**
     * This form carries no nested course configs, logo or warm-up and stretching switches. Its
     * targets are the numeric ranges above.
     */
    private String owner;
    private String organizationName;
    private String planName;
    /**
     * planType also exists on SportPlanBean, which holds this object. The two are set
     * independently and can differ.
     */
    private String planType;
    private String publishTime;
    private int userHealthPlanId;
    /**
     * The heart-rate bounds are declared apart from the other ranges but follow the same pattern:
     * stored, never checked, and 0 until set.
     */
    private int heartRateMin;
    private int heartRateMax;

    public int getDurationMax() {
        return durationMax;
    }

    public int getDurationMin() {
        return durationMin;
    }

    public String getExerciseTip() {
        return exerciseTip;
    }

    public int getHeartRateMax() {
        return heartRateMax;
    }

    public int getHeartRateMin() {
        return heartRateMin;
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

    public String getPlanType() {
        return planType;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getRateTimesMax() {
        return rateTimesMax;
    }

    public int getRateTimesMin() {
        return rateTimesMin;
    }

    public int getUserHealthPlanId() {
        return userHealthPlanId;
    }

    public int getWeekDurationMax() {
        return weekDurationMax;
    }

    public int getWeekDurationMin() {
        return weekDurationMin;
    }

    /**
     * Setters accept any int, including negatives or a min above the matching max.
     */
    public void setDurationMax(int durationMax) {
        this.durationMax = durationMax;
    }

    public void setDurationMin(int durationMin) {
        this.durationMin = durationMin;
    }

    public void setExerciseTip(String exerciseTip) {
        this.exerciseTip = exerciseTip;
    }

    public void setHeartRateMax(int heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public void setHeartRateMin(int heartRateMin) {
        this.heartRateMin = heartRateMin;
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

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setRateTimesMax(int rateTimesMax) {
        this.rateTimesMax = rateTimesMax;
    }

    public void setRateTimesMin(int rateTimesMin) {
        this.rateTimesMin = rateTimesMin;
    }

    public void setUserHealthPlanId(int userHealthPlanId) {
        this.userHealthPlanId = userHealthPlanId;
    }

    public void setWeekDurationMax(int weekDurationMax) {
        this.weekDurationMax = weekDurationMax;
    }

    public void setWeekDurationMin(int weekDurationMin) {
        this.weekDurationMin = weekDurationMin;
    }

}
