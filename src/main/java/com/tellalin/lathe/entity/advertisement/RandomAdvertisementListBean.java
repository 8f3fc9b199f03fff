/*
 * Holds a reply whose code is kept as text and whose data is a bare list of AdvertisementBean,
 * read and written only through plain getters and setters.
 */
package com.tellalin.lathe.entity.advertisement;

import java.util.List;

/**
 * Reply of /ad/getRandomAd: data is an array.
 */
public class RandomAdvertisementListBean {

    private String code;
    private List<AdvertisementBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AdvertisementBean> getData() {
        return data;
    }

    public void setData(List<AdvertisementBean> data) {
        this.data = data;
    }
}
