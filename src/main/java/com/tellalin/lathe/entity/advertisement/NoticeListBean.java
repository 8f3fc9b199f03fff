/*
 * Holds one page of notices: a status code and a DataBean with the page's NoticeBean items and its
 * last-page flag, laid out like the advertisement list reply.
 */
package com.tellalin.lathe.entity.advertisement;

import java.util.List;

/**
 * Reply of /ann/getList.
 */
public class NoticeListBean {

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

        private List<NoticeBean> content;
        /**
         * Stays false unless set, so a reply without it reads as having more pages.
         */
        private boolean last;

        public List<NoticeBean> getContent() {
            return content;
        }

        public void setContent(List<NoticeBean> content) {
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
