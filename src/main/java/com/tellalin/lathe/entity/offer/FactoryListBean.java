/*
 * Holds the paged factory list reply: data wraps one page of FactoryBean items and a last flag, so
 * callers reach the rows through getData().getContent().
 */
package com.tellalin.lathe.entity.offer;

import java.util.List;

/**
 * Reply of /factory/getList.
 */
public class FactoryListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * content and data stay null if the reply omits them, and last stays false.
     */
    public static class DataBean {

        private List<FactoryBean> content;
        private boolean last;

        public List<FactoryBean> getContent() {
            return content;
        }

        public void setContent(List<FactoryBean> content) {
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
