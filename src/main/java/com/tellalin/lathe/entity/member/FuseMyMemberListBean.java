/*
 * Holds a reply whose data is a bare list of FuseMyMemberBean with a text code, and no paging flag
 * or message.
 */
package com.tellalin.lathe.entity.member;

import java.util.List;

/**
 * Reply of /mine/getMemberFuseList.
 */
public class FuseMyMemberListBean {

    private String code;
    private List<FuseMyMemberBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<FuseMyMemberBean> getData() {
        return data;
    }

    public void setData(List<FuseMyMemberBean> data) {
        this.data = data;
    }
}
