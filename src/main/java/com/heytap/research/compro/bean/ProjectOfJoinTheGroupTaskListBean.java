/*
 * Describes one task shown when joining a group: its questionnaire id, name, description, URL,
 * question count, expected time, completion flag and date, evaluation text and an indicator
 * string. It is a plain mutable holder with no parceling; primitives default to 0 or false and
 * strings to null until set.
 */
package com.heytap.research.compro.bean;

public class ProjectOfJoinTheGroupTaskListBean {

    /**
     * No code in this class reads this constant; it is a shared type literal.
     */
    public static final String QUESTIONNAIRE = "questionnaire";

    private String completeDate;
    private String questionnaireId;

    public String getIndicator() {
        return indicator;
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    /**
     * Declared after its accessors; field order has no effect here because the class has no
     * parceling code.
     */
    private String indicator;

    private boolean completed;
    private String  description;
    private String  evaluation;
    /**
     * Stored as a plain int; this class records no unit for it.
     */
    private int     expectedCostTime;
    private String  name;
    private int     questionNumbers;
    /**
     * Integer task instance id, kept separately from the string questionnaireId.
     */
    private int     taskInstanceId;
    private String  url;

    public String getCompleteDate() {
        return completeDate;
    }

    public String getDescription() {
        return description;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public int getExpectedCostTime() {
        return expectedCostTime;
    }

    public String getName() {
        return name;
    }

    public int getQuestionNumbers() {
        return questionNumbers;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public int getTaskInstanceId() {
        return taskInstanceId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public void setExpectedCostTime(int expectedCostTime) {
        this.expectedCostTime = expectedCostTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestionNumbers(int questionNumbers) {
        this.questionNumbers = questionNumbers;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public void setTaskInstanceId(int taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
