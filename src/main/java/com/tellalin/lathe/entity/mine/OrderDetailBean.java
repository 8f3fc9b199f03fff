/*
 * Holds a text code and one OrderBean; unlike OrderListBean it has no page, only the single order.
 */
package com.tellalin.lathe.entity.mine;

/**
 * Reply of /mine/getOrderDetail and /mine/getFuseOrderDetail.
 */
public class OrderDetailBean {

    private String code;
    private OrderBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderBean getData() {
        return data;
    }

    public void setData(OrderBean data) {
        this.data = data;
    }
}
