/*
 * Holds one page reply of VideoBean rows with code and message; callers read the rows through
 * getData().getContent().
 */
package com.tellalin.lathe.entity.video;

import java.util.List;

/**
 * A page of videos: data.content and data.last.
 */
public class VideoListBean {

    /**
     * code, message and data each stay null if the reply omits them.
     */
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * content is the page's rows and last is its end flag; a reply without last reads as not last.
     */
    public static class DataBean {

        private List<VideoBean> content;
        private boolean last;

        public List<VideoBean> getContent() {
            return content;
        }

        public void setContent(List<VideoBean> content) {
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
