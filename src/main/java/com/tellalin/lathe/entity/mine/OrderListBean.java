/*
 * Wraps one page of orders: a text code and a nested page with OrderBean entries plus a last-page
 * flag.
 */
package com.tellalin.lathe.entity.mine;

import java.util.List;

/**
 * Reply of /mine/getMemberOrderList and /mine/getMemberFuseOrderList.
 */
public class OrderListBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each parsed order's type stays 0 until something sets it; this list does not fill it in.
         */
        private List<OrderBean> content;
        private boolean last;

        public List<OrderBean> getContent() {
            return content;
        }

        public void setContent(List<OrderBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
