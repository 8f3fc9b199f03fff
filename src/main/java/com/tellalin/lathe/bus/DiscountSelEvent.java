/*
 * Wraps one DiscountBean given at construction; the setter replaces it, and code in the same
 * package can reach the field directly.
 */
package com.tellalin.lathe.bus;

import com.tellalin.lathe.entity.mine.DiscountBean;

public class DiscountSelEvent {
    DiscountBean bean;

    public DiscountSelEvent(DiscountBean bean) {
        this.bean = bean;
    }

    public DiscountBean getBean() {
        return bean;
    }

    public void setBean(DiscountBean bean) {
        this.bean = bean;
    }
}
