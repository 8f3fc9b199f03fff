/*
 * Plain holder for one listing row: its getters and setters store and return the fields unchanged,
 * and formats such as the pic list are left for callers to parse.
 */
package com.tellalin.lathe.entity.supply;

/**
 * One supply or demand listing. supplyType "2" is a supply, otherwise a demand; pic is a comma-separated url
 * list; updateTime is epoch ms; status 1 is enabled and 99 blocked.
 */
public class SupplyDemandBean {

    private String id;
    /**
     * supplyType is a String, so the "2" test must compare strings; null counts as a demand like
     * any other value.
     */
    private String supplyType;
    private String title;
    private String categoryDesc;
    private String district;
    /**
     * count is a String, not a number, so no numeric range is enforced here.
     */
    private String count;
    private String unit;
    /**
     * To get single urls, callers split pic on commas; a value with one url and no comma yields a
     * one-item list.
     */
    private String pic;
    private String videoUrl;
    private long updateTime;
    /**
     * top and status default to false and 0 when the reply omits them; 0 is neither enabled (1)
     * nor blocked (99).
     */
    private boolean top;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(String supplyType) {
        this.supplyType = supplyType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
