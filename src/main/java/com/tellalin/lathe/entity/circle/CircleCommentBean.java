/*
 * Holds one comment as text fields plus a creation time, with no logic beyond plain accessors.
 */
package com.tellalin.lathe.entity.circle;

/**
 * One comment of a circle post.
 */
public class CircleCommentBean {

    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private String content;
    /**
     * Holds a user name separate from userName; when the reply leaves it out it stays null, and
     * this class does not fall back to any other name.
     */
    private String parentUserName;
    /**
     * A long, so it can hold millisecond timestamps beyond the int range; it reads 0 when the
     * reply omits it.
     */
    private long createTime;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
