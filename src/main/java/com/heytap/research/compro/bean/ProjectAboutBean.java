/*
 * Holds one project's about-page data as a Gson-mapped object. Each annotated field takes the JSON
 * key of the same name, and plain getters and setters expose every field. The about-project
 * binding reads organization, description and joinTime from it to fill its text views and to show
 * or hide them.
 */
package com.heytap.research.compro.bean;

import com.google.gson.annotations.SerializedName;

public class ProjectAboutBean {
    @SerializedName("projectId")
    private int projectId;

    /**
     * Kept as raw text. The about-project binding reformats it between two date patterns taken
     * from string resources, and hides the join date when it is null or empty.
     */
    @SerializedName("joinTime")
    private String joinTime;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;
    private String descriptionH5;

    @SerializedName("organization")
    private String organization;

    @SerializedName("researchTopic")
    private String researchTopic;

    public String getDescription() {
        return description;
    }

    public String getDescriptionH5() {
        return descriptionH5;
    }

    public String getJoinTime() {
        return joinTime;
    }

    public String getName() {
        return name;
    }

    public String getOrganization() {
        return organization;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getResearchTopic() {
        return researchTopic;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionH5(String descriptionH5) {
        this.descriptionH5 = descriptionH5;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setResearchTopic(String researchTopic) {
        this.researchTopic = researchTopic;
    }
}
