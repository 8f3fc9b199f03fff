/*
 * Holds a reply whose data is a bare list of BusinessCardBean rather than a paged wrapper, so
 * unlike BusinessCardListBean it carries no last-page flag.
 */
package com.tellalin.lathe.entity.businesscard;

import java.util.List;

/**
 * Reply of /card/getTopManufactor and /card/getRecommendList: data is an array.
 */
public class PowerfulEnterpriseListBean {

    private String code;
    private List<BusinessCardBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<BusinessCardBean> getData() {
        return data;
    }

    public void setData(List<BusinessCardBean> data) {
        this.data = data;
    }
}
