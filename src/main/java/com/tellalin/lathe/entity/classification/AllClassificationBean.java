/*
 * Wraps the top level of the category tree: a text code and a nested data object whose content
 * lists AllClassificationContentBean entries, each carrying its own children.
 */
package com.tellalin.lathe.entity.classification;

import java.util.List;

/**
 * Reply of /category/getList/root/all: the top-level categories.
 */
public class AllClassificationBean {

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

    /**
     * Has no last-page flag, unlike the paged wrappers, so nothing here tells whether more entries
     * exist.
     */
    public static class DataBean {

        private List<AllClassificationContentBean> content;

        public List<AllClassificationContentBean> getContent() {
            return content;
        }

        public void setContent(List<AllClassificationContentBean> content) {
            this.content = content;
        }
    }
}
