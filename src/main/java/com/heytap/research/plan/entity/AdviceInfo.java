package com.heytap.research.plan.entity;

/**
 * One precaution of a diet plan: a name and its description.
 */
public class AdviceInfo {
    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
