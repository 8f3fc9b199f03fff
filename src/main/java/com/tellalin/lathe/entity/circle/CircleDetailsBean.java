package com.tellalin.lathe.entity.circle;

import java.io.Serializable;

/**
 * Reply of /circle/getDetail. Serializable: it is passed as the "circleDetailsBean" extra.
 */
public class CircleDetailsBean implements Serializable {

    private String code;
    private CircleBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public CircleBean getData() {
        return data;
    }

    public void setData(CircleBean data) {
        this.data = data;
    }
}
