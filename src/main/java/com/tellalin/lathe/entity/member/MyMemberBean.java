/*
 * Holds one ordinary membership's description, open state and limit as plain accessors.
 */
package com.tellalin.lathe.entity.member;

/**
 * One ordinary membership. openStatus "1" is open; limitType "1" is time-limited (expireTime, epoch ms) and
 * "2" count-limited (remainTimes).
 */
public class MyMemberBean {

    private String memberTypeDesc;
    private String openStatus;
    /**
     * Only meaningful when limitType is "1"; for a count-limited plan it stays 0 if the reply
     * leaves it out.
     */
    private long expireTime;
    private String limitType;
    /**
     * remainTimes is text, not a number, so a count such as "5" must be parsed before any
     * arithmetic; it is the field to read when limitType is "2".
     */
    private String remainTimes;

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public void setMemberTypeDesc(String memberTypeDesc) {
        this.memberTypeDesc = memberTypeDesc;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getLimitType() {
        return limitType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public String getRemainTimes() {
        return remainTimes;
    }

    public void setRemainTimes(String remainTimes) {
        this.remainTimes = remainTimes;
    }
}
