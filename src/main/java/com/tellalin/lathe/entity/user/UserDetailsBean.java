/*
 * Holds the signed-in user's profile reply: a code and a DataBean of profile, company and picture
 * fields, all strings except the publish flag. Nothing is derived or checked, so callers split
 * district themselves.
 */
package com.tellalin.lathe.entity.user;

/**
 * Reply of /user/userInfo/get: the signed-in user, kept in JGApplication.
 */
public class UserDetailsBean {

    /**
     * code is a String status; data stays null if the reply omits it, so check it before reading
     * profile fields.
     */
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
     * district is "province/city/district". publish tells whether the user may publish offers.
     */
    public static class DataBean {

        /**
         * name, phone and avatarUrl are stored as given; nothing checks that avatarUrl is a url.
         */
        private String name;
        private String phone;
        private String avatarUrl;
        /**
         * userType is a String, while UserType offers an int id and a String name, so a match must
         * pick one and convert as needed.
         */
        private String userType;
        private String companyName;
        /**
         * Splitting district on "/" gives its levels, e.g. a three-part value yields an array of
         * length 3; a value with fewer parts yields fewer items.
         */
        private String district;
        /**
         * mainBusiness, supplyInfo and demandInfo are free text; no length or format is enforced
         * here.
         */
        private String mainBusiness;
        private String supplyInfo;
        private String demandInfo;
        /**
         * publish is a primitive boolean, so a reply without it reads as false and the user may
         * not publish.
         */
        private boolean publish;
        /**
         * The picture, album and introduction fields are independent strings; setting one never
         * changes another, so related pairs such as productPic and productPicIntroduce must be set
         * separately.
         */
        private String companyDetails;
        private String companyPic;
        private String factoryLogo;
        private String factoryPic;
        private String productPic;
        private String productPicIntroduce;
        private String photoAlbum;
        /**
         * An album with no introduction leaves enterpriseAlbumIntroduce null.
         */
        private String enterpriseAlbum;
        private String enterpriseAlbumIntroduce;
        private String enterpriseIntroduction;
        private String adPic;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * getAvatarUrl returns null if the value was never set.
         */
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

        public String getDistrict() {
            return district;
        }

        /**
         * setDistrict stores the string as given and does not check for the three-part form.
         */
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

        public boolean isPublish() {
            return publish;
        }

        /**
         * setPublish changes only this in-memory object.
         */
        public void setPublish(boolean publish) {
            this.publish = publish;
        }

        public String getCompanyDetails() {
            return companyDetails;
        }

        public void setCompanyDetails(String companyDetails) {
            this.companyDetails = companyDetails;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public String getFactoryLogo() {
            return factoryLogo;
        }

        public void setFactoryLogo(String factoryLogo) {
            this.factoryLogo = factoryLogo;
        }

        public String getFactoryPic() {
            return factoryPic;
        }

        public void setFactoryPic(String factoryPic) {
            this.factoryPic = factoryPic;
        }

        public String getProductPic() {
            return productPic;
        }

        public void setProductPic(String productPic) {
            this.productPic = productPic;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public void setProductPicIntroduce(String productPicIntroduce) {
            this.productPicIntroduce = productPicIntroduce;
        }

        public String getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(String photoAlbum) {
            this.photoAlbum = photoAlbum;
        }

        public String getEnterpriseAlbum() {
            return enterpriseAlbum;
        }

        public void setEnterpriseAlbum(String enterpriseAlbum) {
            this.enterpriseAlbum = enterpriseAlbum;
        }

        public String getEnterpriseAlbumIntroduce() {
            return enterpriseAlbumIntroduce;
        }

        public void setEnterpriseAlbumIntroduce(String enterpriseAlbumIntroduce) {
            this.enterpriseAlbumIntroduce = enterpriseAlbumIntroduce;
        }

        public String getEnterpriseIntroduction() {
            return enterpriseIntroduction;
        }

        public void setEnterpriseIntroduction(String enterpriseIntroduction) {
            this.enterpriseIntroduction = enterpriseIntroduction;
        }

        /**
         * Like every String getter here, getAdPic returns null when the value was never set.
         */
        public String getAdPic() {
            return adPic;
        }

        public void setAdPic(String adPic) {
            this.adPic = adPic;
        }
    }
}
