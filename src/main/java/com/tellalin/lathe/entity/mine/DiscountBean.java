/*
 * Holds one coupon's id, amount and threshold, all as text.
 */
package com.tellalin.lathe.entity.mine;

/**
 * One coupon: its amount and use threshold.
 */
public class DiscountBean {

    private String id;
    /**
     * Both money fields are strings, so a value like "10" must be parsed before a price is
     * compared against useThreshold.
     */
    private String amountOfMoney;
    private String useThreshold;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAmountOfMoney() {
        return amountOfMoney;
    }

    public void setAmountOfMoney(String amountOfMoney) {
        this.amountOfMoney = amountOfMoney;
    }

    public String getUseThreshold() {
        return useThreshold;
    }

    public void setUseThreshold(String useThreshold) {
        this.useThreshold = useThreshold;
    }
}
