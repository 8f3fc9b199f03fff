package com.tellalin.lathe.entity;

/**
 * One label/value row of a supply or demand detail screen (built locally, not parsed).
 */
public class DemandInformationBean {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
