package com.heytap.research.plan.entity;

/**
 * A dictionary entry of a diet plan detail (food category, food or nutrient): its id or code, its
 * name and, for foods, a picture.
 */
public class FoodItemInfo {
    private int id;
    private String code;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
