/*
 * Holds one member order, with ordinary and fused details in a single shape so one type serves
 * both kinds. All fields are plain accessors with no checks, and which fields are filled depends
 * on the kind of order and its limit type.
 */
package com.tellalin.lathe.entity.mine;

/**
 * One member order. limitType "1" is time-limited (startTime to expireTime, epoch ms) and "2" count-limited
 * (times). type is set on the client: 1 for an ordinary order, 2 for a fused one.
 */
public class OrderBean {

    private String id;
    /**
     * A primitive int, so an order whose type was never set reads 0, which matches neither 1 nor
     * 2.
     */
    private int type;
    private String orderNo;
    private String memberTypeDesc;
    /**
     * Nothing here keeps only one of memberTypeDesc and memberFuseName set; either, both or
     * neither may be non-null.
     */
    private String memberFuseName;
    private String limitType;
    /**
     * startTime and expireTime are longs that read 0 when absent. A time-limited span runs from
     * one to the other; for example, a start of 1,000 and an expiry of 86,401,000 are 86,400,000
     * ms, exactly one day, apart.
     */
    private long startTime;
    private long expireTime;
    /**
     * times is text like the other counts, so it must be parsed before use.
     */
    private String times;
    /**
     * priceDisc, couponPrice and paidPrice are separate strings; this class never derives
     * paidPrice from the other two, so any check that they add up belongs to the caller.
     */
    private String priceDisc;
    private String couponPrice;
    private String paidPrice;
    private String serviceContent;
    private String userName;
    private String userPhone;
    /**
     * confirm defaults to false and confirmTime to 0 when absent; the two are stored
     * independently, so a true flag with a zero time is possible.
     */
    private boolean confirm;
    private long confirmTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(String priceDisc) {
        this.priceDisc = priceDisc;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getPaidPrice() {
        return paidPrice;
    }

    public void setPaidPrice(String paidPrice) {
        this.paidPrice = paidPrice;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public boolean isConfirm() {
        return confirm;
    }

    public void setConfirm(boolean confirm) {
        this.confirm = confirm;
    }

    public long getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(long confirmTime) {
        this.confirmTime = confirmTime;
    }
}
