/*
 * Carries only a notice's title, with a getter and setter for it.
 */
package com.tellalin.lathe.entity.advertisement;

/**
 * One notice of /ann/getList.
 */
public class NoticeBean {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
