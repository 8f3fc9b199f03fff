/*
 * Holds the parsed showcase reply: the call's code and message, and a DataDTO with the company's
 * text fields and picture urls. It carries no logic; every field of both classes has a getter and
 * setter pair, so readers and the parser go through those. Readers take data only after checking
 * it is present, then split the picture strings themselves.
 */
package com.tellalin.lathe.entity;

/**
 * Reply of /card/getFabricantDetail: a company showcase.
 */
public class PopularCompanyBean {

    /**
     * Status of the call kept as a String, so callers compare it as text, not as a number.
     */
    private String code;
    private String message;
    /**
     * Stays null unless set, so callers check it before reading any field of the showcase.
     */
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through it change this reply.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Picture fields are comma-separated urls; productPicIntroduce holds one caption per productPic url.
     */
    public static class DataDTO {

        private String id;
        private String companyName;
        private String name;
        /**
         * Kept as a String, which keeps leading zeros and separators exactly as received.
         */
        private String phone;
        private String district;
        private String userType;
        private String mainBusiness;
        private String factoryLogo;
        private String companyPic;
        private String adPic;
        /**
         * The i-th caption in productPicIntroduce belongs to the i-th url here, e.g. two urls come
         * with two captions, so both must keep the same order and count.
         */
        private String productPic;
        /**
         * Read together with productPic; a caption without its url has nothing to describe.
         */
        private String productPicIntroduce;
        private String enterpriseIntroduction;
        private String manufacturerDetailsShareUrl;
        private String photoAlbum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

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

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getFactoryLogo() {
            return factoryLogo;
        }

        public void setFactoryLogo(String factoryLogo) {
            this.factoryLogo = factoryLogo;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public void setCompanyPic(String companyPic) {
            this.companyPic = companyPic;
        }

        public String getAdPic() {
            return adPic;
        }

        public void setAdPic(String adPic) {
            this.adPic = adPic;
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

        public String getEnterpriseIntroduction() {
            return enterpriseIntroduction;
        }

        public void setEnterpriseIntroduction(String enterpriseIntroduction) {
            this.enterpriseIntroduction = enterpriseIntroduction;
        }

        public String getManufacturerDetailsShareUrl() {
            return manufacturerDetailsShareUrl;
        }

        public void setManufacturerDetailsShareUrl(String manufacturerDetailsShareUrl) {
            this.manufacturerDetailsShareUrl = manufacturerDetailsShareUrl;
        }

        public String getPhotoAlbum() {
            return photoAlbum;
        }

        public void setPhotoAlbum(String photoAlbum) {
            this.photoAlbum = photoAlbum;
        }
    }
}
