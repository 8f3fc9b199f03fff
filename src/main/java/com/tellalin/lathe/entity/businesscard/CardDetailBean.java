/*
 * Holds a contact card reply: a text code plus one nested data object with the person's name,
 * avatar, type, phone, company, district, main business and supply and demand text. Both the outer
 * class and the nested class implement Serializable, because Java serialization of the outer
 * object also writes the nested data, and a nested type that was not serializable would make that
 * fail with NotSerializableException.
 */
package com.tellalin.lathe.entity.businesscard;

import java.io.Serializable;

/**
 * Reply of /card/getDetail and /circle/getUserInfoByUserId. Serializable: it is passed as the "cardDetailBean" extra.
 */
public class CardDetailBean implements Serializable {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable along with the type of every field it adds; all current fields are
     * String, which is serializable.
     */
    public static class DataBean implements Serializable {

        private String name;
        private String avatarUrl;
        private String userType;
        /**
         * phone is kept as text, so leading zeros or a plus sign survive exactly as received.
         */
        private String phone;
        private String companyName;
        private String district;
        private String mainBusiness;
        /**
         * supplyInfo and demandInfo are free text, stored as received, and stay null when the
         * reply omits them.
         */
        private String supplyInfo;
        private String demandInfo;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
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

        public String getSupplyInfo() {
            return supplyInfo;
        }

        public void setSupplyInfo(String supplyInfo) {
            this.supplyInfo = supplyInfo;
        }

        public String getDemandInfo() {
            return demandInfo;
        }

        public void setDemandInfo(String demandInfo) {
            this.demandInfo = demandInfo;
        }
    }
}
