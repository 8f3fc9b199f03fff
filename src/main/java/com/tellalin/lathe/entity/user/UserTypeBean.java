/*
 * Holds the identity list reply: data.content is the list of UserType choices, with no last flag,
 * unlike the paged list beans.
 */
package com.tellalin.lathe.entity.user;

import java.util.List;

/**
 * Reply of /user/userType/getList.
 */
public class UserTypeBean {

    /**
     * code is a String status; data stays null if the reply omits it.
     */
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

        private List<UserType> content;

        public List<UserType> getContent() {
            return content;
        }

        public void setContent(List<UserType> content) {
            this.content = content;
        }
    }
}
