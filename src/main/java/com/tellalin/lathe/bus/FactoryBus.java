/*
 * Wraps a single FactoryBean set by the only constructor; the getter returns that reference and
 * the setter replaces it.
 */
package com.tellalin.lathe.bus;

import com.tellalin.lathe.entity.offer.FactoryBean;

public class FactoryBus {

    private FactoryBean factoryBean;

    public FactoryBus(FactoryBean factoryBean) {
        this.factoryBean = factoryBean;
    }

    public FactoryBean getFactoryBean() {
        return factoryBean;
    }

    public void setFactoryBean(FactoryBean factoryBean) {
        this.factoryBean = factoryBean;
    }
}
