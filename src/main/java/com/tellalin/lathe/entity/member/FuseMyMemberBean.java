/*
 * Holds one fused membership's name, open state and expiry as plain accessors with no checks.
 */
package com.tellalin.lathe.entity.member;

/**
 * One fused membership. openStatus "1" is open; expireTime is epoch ms.
 */
public class FuseMyMemberBean {

    private String memberFuseName;
    /**
     * openStatus is text, so compare it with "1".equals(openStatus), which also copes with null;
     * expireTime is a long that reads 0 when absent.
     */
    private String openStatus;
    private long expireTime;

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public void setMemberFuseName(String memberFuseName) {
        this.memberFuseName = memberFuseName;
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
}
