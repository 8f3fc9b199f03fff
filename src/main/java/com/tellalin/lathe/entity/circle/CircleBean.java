/*
 * Holds one circle post as flat, mutable fields: author details, text, media links, timestamps,
 * counters, state flags and share texts. Nothing is computed or checked here; each getter returns
 * what was last stored. The class implements Serializable, so the whole post can be written out
 * along with any object that holds it. Every field is a String, a primitive number or a boolean,
 * all of which serialize without extra work.
 */
package com.tellalin.lathe.entity.circle;

import java.io.Serializable;

/**
 * One circle post. pic is a comma-separated url list; times are epoch milliseconds; status 1 is enabled and 99
 * blocked. showClickCount is text because it goes straight into TextView.setText. Serializable: it travels inside
 * CircleDetailsBean.
 */
public class CircleBean implements Serializable {

    /**
     * Identifiers are text, so compare them with equals, not ==.
     */
    private String id;
    private String userId;
    private String userName;
    private String userCompany;
    private String userType;
    private String userPhone;
    private String avatar;
    private String title;
    private String district;
    /**
     * To get single images, split this string on the comma; for example "a.jpg,b.jpg" splits into
     * a.jpg and b.jpg.
     */
    private String pic;
    /**
     * The video link and its image are kept apart from pic and are not part of that comma list.
     */
    private String videoUrl;
    private String videoPic;
    /**
     * Epoch milliseconds need a long: a value such as 1,600,000,000,000 is far above
     * Integer.MAX_VALUE of 2,147,483,647. A missing value reads as 0, the epoch itself.
     */
    private long createTime;
    private long updateTime;
    /**
     * Kept as text so a preformatted count shows unchanged; an int passed to TextView.setText
     * would instead be taken as a string resource id.
     */
    private String showClickCount;
    /**
     * countCollect and countComment are plain ints that default to 0 when absent; this class never
     * changes them, so any new count after a collect or a comment must be set by the caller.
     */
    private int countCollect;
    private int countComment;
    /**
     * A primitive int, so a reply without status reads as 0, which is neither 1 nor 99.
     */
    private int status;
    /**
     * Both flags default to false when the reply omits them.
     */
    private boolean collect;
    private boolean top;
    /**
     * The three share texts are stored as given; none is built here from the title or the links.
     */
    private String shareContent;
    private String shareUrl;
    private String shareTitle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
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

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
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

    public String getShowClickCount() {
        return showClickCount;
    }

    public void setShowClickCount(String showClickCount) {
        this.showClickCount = showClickCount;
    }

    public int getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(int countCollect) {
        this.countCollect = countCollect;
    }

    public int getCountComment() {
        return countComment;
    }

    public void setCountComment(int countComment) {
        this.countComment = countComment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }
}
