/*
 * Wraps one page of coupons: a text code and a nested page holding DiscountBean entries plus a
 * last-page flag.
 */
package com.tellalin.lathe.entity.mine;

import java.util.List;

/**
 * Reply of /mine/getMyCouponList and /mine/getCouponNotViewedList.
 */
public class DiscountListBean {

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
         * content stays null if the reply omits it; this class does not replace it with an empty
         * list.
         */
        private List<DiscountBean> content;
        private boolean last;

        public List<DiscountBean> getContent() {
            return content;
        }

        public void setContent(List<DiscountBean> content) {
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
