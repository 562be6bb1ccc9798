/*
 * Groups the payloads a message can carry, one field per kind: advice, plan, warning event, health
 * weekly, week report, day task, report and week task. It is reached through
 * MessageReminderBean.data. Every field is null until set, so callers must null-check whichever
 * getter they use.
 */
package com.heytap.research.compro.bean;

public class MessageDataBean {

    private AdviceDataDTO adviceData;

    private PlanDataBean planData;

    /**
     * This is the only field that is protected rather than private, so subclasses and same-package
     * classes can read it directly without the getter.
     */
    protected WarningEventBean warningEventData;

    private HealthWeeklyDataBean healthWeeklyData;

    private WeekReportDataBean weekReportData;

    /**
     * Typed as DayTaskItem rather than MessageTaskData, so task payloads are handled through that
     * class.
     */
    private DayTaskItem taskData;

    private MessageReportData reportData;


    private WeekTaskDataBean weekTaskData;

    public AdviceDataDTO getAdviceData() {
        return adviceData;
    }

    public HealthWeeklyDataBean getHealthWeeklyData() {
        return healthWeeklyData;
    }

    public PlanDataBean getPlanData() {
        return planData;
    }

    public MessageReportData getReportData() {
        return reportData;
    }

    public DayTaskItem getTaskData() {
        return taskData;
    }

    public WarningEventBean getWarningEventData() {
        return warningEventData;
    }

    public WeekReportDataBean getWeekReportData() {
        return weekReportData;
    }

    public WeekTaskDataBean getWeekTaskData() {
        return weekTaskData;
    }

    public void setAdviceData(AdviceDataDTO adviceData) {
        this.adviceData = adviceData;
    }

    public void setHealthWeeklyData(HealthWeeklyDataBean healthWeeklyData) {
        this.healthWeeklyData = healthWeeklyData;
    }

    public void setPlanData(PlanDataBean planData) {
        this.planData = planData;
    }

    public void setReportData(MessageReportData reportData) {
        this.reportData = reportData;
    }

    public void setTaskData(DayTaskItem taskData) {
        this.taskData = taskData;
    }

    public void setWarningEventData(WarningEventBean warningEventData) {
        this.warningEventData = warningEventData;
    }

    public void setWeekReportData(WeekReportDataBean weekReportData) {
        this.weekReportData = weekReportData;
    }

    public void setWeekTaskData(WeekTaskDataBean weekTaskData) {
        this.weekTaskData = weekTaskData;
    }
}
