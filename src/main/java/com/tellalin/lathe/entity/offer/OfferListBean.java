/*
 * Holds the paged offer reply: a code, then data with one page of OfferBean items and a last flag.
 */
package com.tellalin.lathe.entity.offer;

import java.util.List;

/**
 * Reply of /price/getList.
 */
public class OfferListBean {

    private String code;
    private DataBean data;

    /**
     * code is a String; the screens shown here compare their reply codes with "000" as strings.
     */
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

        private List<OfferBean> content;
        private boolean last;

        public List<OfferBean> getContent() {
            return content;
        }

        public void setContent(List<OfferBean> content) {
            this.content = content;
        }

        /**
         * This boolean getter is named getLast, unlike FactoryListBean, SupplyDemandListBean and
         * VideoListBean, which use isLast.
         */
        public boolean getLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}
