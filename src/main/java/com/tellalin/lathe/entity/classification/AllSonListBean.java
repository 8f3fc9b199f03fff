package com.tellalin.lathe.entity.classification;

/**
 * A second- or third-level category. sonList is the JSON text of the children ([{id, categoryName}]), parsed
 * when the category is picked.
 */
public class AllSonListBean {

    private String id;
    private String categoryName;
    private String sonList;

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

    public String getSonList() {
        return sonList;
    }

    public void setSonList(String sonList) {
        this.sonList = sonList;
    }
}
