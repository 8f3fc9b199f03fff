/*
 * Holds a reply whose data is a bare list of MyMemberBean with a text code, without any paging
 * flag.
 */
package com.tellalin.lathe.entity.member;

import java.util.List;

/**
 * Reply of /mine/getMemberList.
 */
public class MyMemberListBean {

    private String code;
    private List<MyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<MyMemberBean> getData() {
        return data;
    }

    public void setData(List<MyMemberBean> data) {
        this.data = data;
    }
}
