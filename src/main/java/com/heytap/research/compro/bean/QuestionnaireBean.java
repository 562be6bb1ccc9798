/*
 * Plain holder for a questionnaire's name, integer unique id and URL; the id defaults to 0 and the
 * strings to null until the setters are called.
 */
package com.heytap.research.compro.bean;

public class QuestionnaireBean {
    private String name;
    private int uniqueId;
    private String url;

    public String getName() {
        return name;
    }

    public int getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
