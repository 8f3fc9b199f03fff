/*
 * Holds one top-level category: its id, its display name, and its children as a list of
 * AllSonListBean.
 */
package com.tellalin.lathe.entity.classification;

import java.util.List;

/**
 * A top-level category with its second-level children.
 */
public class AllClassificationContentBean {

    private String id;
    private String categoryName;
    /**
     * Children arrive here as parsed objects, whereas each AllSonListBean keeps its own children
     * as unparsed JSON text.
     */
    private List<AllSonListBean> sonList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public List<AllSonListBean> getSonList() {
        return sonList;
    }

    public void setSonList(List<AllSonListBean> sonList) {
        this.sonList = sonList;
    }
}
