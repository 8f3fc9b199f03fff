/*
 * Holds the full detail reply of one listing: code and message report the outcome, and data
 * carries the listing with its poster and share fields. Only the nested DataBean implements
 * Serializable, so it alone can travel as an Intent extra; the outer reply cannot be passed that
 * way.
 */
package com.tellalin.lathe.entity.supply;

import java.io.Serializable;

/**
 * Reply of /supply/getDetail.
 */
public class SupplyDemandDetailsBean {

    /**
     * message is the text that goes with code; both stay null if the reply omits them.
     */
    private String code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable: it is passed as the "entity" extra to the modification screen.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String, long, int or boolean, so serializing the whole DataBean needs
         * no further Serializable types.
         */
        private String id;
        /**
         * supplyType is a String here too, so supply and demand checks compare strings.
         */
        private String supplyType;
        private String title;
        /**
         * Both category and categoryDesc are kept here; the list row SupplyDemandBean carries only
         * categoryDesc.
         */
        private String category;
        private String categoryDesc;
        /**
         * brandModel, modelNumber, oldNewDegree, control, layoutForm, remark and grade exist only
         * here, not in SupplyDemandBean, so a list row cannot show them.
         */
        private String brandModel;
        private String modelNumber;
        private String oldNewDegree;
        /**
         * count and unit are strings as in SupplyDemandBean; no parsing or range check happens in
         * this bean.
         */
        private String count;
        private String unit;
        private String control;
        private String layoutForm;
        private String remark;
        private String grade;
        /**
         * district is a single string; this bean does not split it into parts.
         */
        private String district;
        /**
         * pic, videoUrl and videoPic are stored as received; videoPic has no counterpart in
         * SupplyDemandBean.
         */
        private String pic;
        private String videoUrl;
        private String videoPic;
        /**
         * A long holds an epoch-millisecond value without overflow; it reads 0 when absent.
         */
        private long updateTime;
        /**
         * status is a primitive int, so an absent status reads as 0.
         */
        private int status;
        /**
         * The four user fields arrive with the listing in the same reply, so no second request is
         * needed to read them.
         */
        private String userId;
        private String userName;
        private String userPhone;
        private String userCompany;
        /**
         * collect is a primitive boolean, so a reply without it reads as false.
         */
        private boolean collect;
        /**
         * The share fields are stored as received; SupplyDemandBean has none of them.
         */
        private String shareContent;
        private String shareUrl;
        private String shareTitle;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplyType() {
            return supplyType;
        }

        public void setSupplyType(String supplyType) {
            this.supplyType = supplyType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryDesc() {
            return categoryDesc;
        }

        public void setCategoryDesc(String categoryDesc) {
            this.categoryDesc = categoryDesc;
        }

        public String getBrandModel() {
            return brandModel;
        }

        public void setBrandModel(String brandModel) {
            this.brandModel = brandModel;
        }

        public String getModelNumber() {
            return modelNumber;
        }

        public void setModelNumber(String modelNumber) {
            this.modelNumber = modelNumber;
        }

        public String getOldNewDegree() {
            return oldNewDegree;
        }

        public void setOldNewDegree(String oldNewDegree) {
            this.oldNewDegree = oldNewDegree;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getControl() {
            return control;
        }

        public void setControl(String control) {
            this.control = control;
        }

        public String getLayoutForm() {
            return layoutForm;
        }

        public void setLayoutForm(String layoutForm) {
            this.layoutForm = layoutForm;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getPic() {
            return pic;
        }

        /**
         * setPic replaces the whole string; there is no per-picture add or remove.
         */
        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoPic() {
            return videoPic;
        }

        public void setVideoPic(String videoPic) {
            this.videoPic = videoPic;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * getStatus returns the raw int; any meaning such as enabled or blocked is decided by the
         * caller.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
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

        public String getUserCompany() {
            return userCompany;
        }

        public void setUserCompany(String userCompany) {
            this.userCompany = userCompany;
        }

        public boolean isCollect() {
            return collect;
        }

        /**
         * setCollect changes only this object; nothing here sends the new value anywhere.
         */
        public void setCollect(boolean collect) {
            this.collect = collect;
        }

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }
}
