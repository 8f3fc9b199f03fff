/*
 * Holds one page of advertisements from the ad list reply: a status code and a DataBean with the
 * page's items and whether it is the final page.
 */
package com.tellalin.lathe.entity.advertisement;

import java.util.List;

/**
 * Reply of /ad/getList.
 */
public class AdvertisementListBean {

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
         * Stays null unless set, so readers check it before iterating.
         */
        private List<AdvertisementBean> content;
        /**
         * Stays false unless set, so a reply without it reads as having more pages.
         */
        private boolean last;

        public List<AdvertisementBean> getContent() {
            return content;
        }

        public void setContent(List<AdvertisementBean> content) {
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
