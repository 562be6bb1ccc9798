package com.heytap.research.plan.entity;

/**
 * One recommended or taboo food: its name and picture.
 */
public class FoodTypeBean {
    private String name;
    private String url;

    public FoodTypeBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
