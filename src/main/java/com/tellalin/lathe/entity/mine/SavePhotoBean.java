/*
 * Holds an upload reply: a numeric code and a nested url object with a list of url strings.
 */
package com.tellalin.lathe.entity.mine;

import java.util.List;

/**
 * Reply of a file upload: code 1 on success, url.https the uploaded file urls.
 */
public class SavePhotoBean {

    /**
     * Unlike the other replies here, code is an int, so compare it with == 1 rather than as text;
     * it reads 0 when absent.
     */
    private int code;
    private UrlBean url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UrlBean getUrl() {
        return url;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    public static class UrlBean {

        private List<String> https;

        public List<String> getHttps() {
            return https;
        }

        public void setHttps(List<String> https) {
            this.https = https;
        }
    }
}
