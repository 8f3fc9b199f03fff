/*
 * Holds one core product entry as two plain strings, a picture value and its introduction text,
 * with getters and setters and no checks.
 */
package com.tellalin.lathe.entity;

/**
 * 三同展示-公司核心产品
 */
public class CompanyProductBean {
    String pic;
    String productPicIntroduce;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getProductPicIntroduce() {
        return productPicIntroduce;
    }

    public void setProductPicIntroduce(String productPicIntroduce) {
        this.productPicIntroduce = productPicIntroduce;
    }
}
