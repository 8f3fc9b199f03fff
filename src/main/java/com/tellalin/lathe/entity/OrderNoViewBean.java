package com.tellalin.lathe.entity;

/**
 * Reply of /mine/getIsOrderNotViewed: data is true while an order has not been viewed.
 */
public class OrderNoViewBean {

    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
