/*
 * Carries one company card as mutable fields with matching accessors. Every field is text except
 * the pin flag, and nothing is checked or derived, so each getter returns exactly what the last
 * setter or the JSON mapper stored.
 */
package com.tellalin.lathe.entity.businesscard;

/**
 * One company card of the card and company lists. manufactorTop marks a pinned company.
 */
public class BusinessCardBean {

    private String userId;
    private String name;
    private String avatarUrl;
    /**
     * userType stays a raw string; no accepted values are checked here, so any comparison against
     * it belongs to the caller.
     */
    private String userType;
    private String companyName;
    private String factoryLogo;
    private String district;
    private String mainBusiness;
    /**
     * A primitive boolean, so a card whose reply never set this flag reads as false, that is, not
     * pinned.
     */
    private boolean manufactorTop;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFactoryLogo() {
        return factoryLogo;
    }

    public void setFactoryLogo(String factoryLogo) {
        this.factoryLogo = factoryLogo;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        this.mainBusiness = mainBusiness;
    }

    /**
     * Uses the get prefix for a boolean where the other beans here use is for their flags, so
     * callers must use this exact name.
     */
    public boolean getManufactorTop() {
        return manufactorTop;
    }

    public void setManufactorTop(boolean manufactorTop) {
        this.manufactorTop = manufactorTop;
    }
}
