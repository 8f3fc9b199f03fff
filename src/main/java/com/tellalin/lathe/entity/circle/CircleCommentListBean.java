/*
 * Wraps one page of comments in a nested data object holding the comments and a last-page flag.
 */
package com.tellalin.lathe.entity.circle;

import java.util.List;

/**
 * Reply of /circle/comment/getList.
 */
public class CircleCommentListBean {

    /**
     * Unlike the other reply wrappers here, this one has no code field, so success cannot be read
     * from the reply object itself.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<CircleCommentBean> content;
        private boolean last;

        public List<CircleCommentBean> getContent() {
            return content;
        }

        public void setContent(List<CircleCommentBean> content) {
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
