/*
 * Plain holder for one price offer: each field has a getter and a setter, and nothing is derived
 * or checked.
 */
package com.tellalin.lathe.entity.offer;

/**
 * One price offer. Times are epoch ms; status 1 is enabled; priceStatus "1" is a rise and "-1" a fall.
 */
public class OfferBean {

    private String id;
    private String title;
    private String category;
    /**
     * Both times are longs, so epoch milliseconds fit without overflow; either reads 0 when never
     * set.
     */
    private long createTime;
    private long updateTime;
    /**
     * status is a primitive int, so an absent value reads as 0, not as the enabled value 1.
     */
    private int status;
    /**
     * priceStatus is a String, so tests against "1" and "-1" must compare strings, not ints; it is
     * null when absent.
     */
    private String priceStatus;
    /**
     * shareContent, shareTitle and shareUrl are independent strings with no checks, so any of them
     * may be null or empty.
     */
    private String shareContent;
    private String shareTitle;
    private String shareUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(String priceStatus) {
        this.priceStatus = priceStatus;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
