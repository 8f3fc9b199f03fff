/*
 * Holds a reply that is not paged: data is a plain list of SupplyDemandBean rows with no last
 * flag, so there is nothing to page through.
 */
package com.tellalin.lathe.entity.supply;

import java.util.List;

/**
 * Reply of /supply/getRecommendList and /supply/getNewSupplyList: data is an array.
 */
public class SupplyDemandRecommendBean {

    private String code;
    private List<SupplyDemandBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<SupplyDemandBean> getData() {
        return data;
    }

    public void setData(List<SupplyDemandBean> data) {
        this.data = data;
    }
}
