/*
 * Pairs an int action code, meant to be one of the CIRCLE_* constants, with either a user id or a
 * CircleBean. Which of the two is set depends on the constructor used, and the other stays null
 * until its setter is called. The type is stored as given and never checked against the constants.
 */
package com.tellalin.lathe.bus;

import com.tellalin.lathe.entity.circle.CircleBean;

public class CircleListBus {
    public static final int CIRCLE_SHARE = 1;
    public static final int CIRCLE_COLLECT = 2;
    public static final int CIRCLE_COMMENT = 3;
    public static final int CIRCLE_DELETE = 4;
    public static final int CIRCLE_PHONE = 5;
    public static final int CIRCLE_GET_USER_INFO = 6;
    private int type;
    private String userId;
    private CircleBean entity;

    public CircleListBus(String userId,int type) {
        this.userId = userId;
        this.type = type;
    }
    public CircleListBus(CircleBean entity, int type) {
        this.type = type;
        this.entity = entity;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CircleBean getEntity() {
        return entity;
    }

    public void setEntity(CircleBean entity) {
        this.entity = entity;
    }
}
