/*
 * Holds a system configuration response: an outer envelope with a string code, a message, a long
 * timestamp and a nested DataBean carrying feature switches, contact details, startup-ad timings,
 * coupon values and share text. JGApplication keeps one instance in a static field through
 * setConfigSystem and getConfigSystem, so readers get null until it has been set. Every member is
 * a plain field with a getter and setter; nothing here validates, parses or converts a value, and
 * unset fields keep Java defaults, except adBlockSwitch, which starts true.
 */
package com.tellalin.lathe.entity;

//系统配置
public class ConfigSystem {

    /**
     * code is text, so status checks must compare with equals rather than as a number; it is null
     * when never set.
     */
    private String code;
    /**
     * Null until set, so any caller reaching the switches through getData() must check it before
     * reading a field.
     */
    private DataBean data;
    private String message;
    /**
     * Defaults to 0 and is only stored; nothing in this class turns it into a date.
     */
    private long timestamp;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static nested class, so an instance can be created and filled without an outer ConfigSystem.
     */
    public static class DataBean {

        /**
         * Defaults to 0; no code here ties this count to adBlockSwitch, so callers decide how the
         * two combine.
         */
        private int adBlockDays;
        /**
         * The only field with an initializer: a freshly built DataBean reports true here while
         * every other boolean reports false.
         */
        private boolean adBlockSwitch = true;
        /**
         * Most features come as a Deal and a Module flag: books, circle, drawing, overview,
         * patent, price, supply and video have both, while card, news and futures have only a
         * Module flag.
         */
        private boolean booksDeal;
        private boolean booksModule;
        private boolean cardModule;
        private boolean circleDeal;
        private boolean circleModule;
        /**
         * couponAmount is a String but couponThreshold is an int, so a caller comparing the two
         * must parse the amount first, for example "5" against 50.
         */
        private String couponAmount;
        private int couponThreshold;
        /**
         * Kept as raw text; no date parsing or format check happens here.
         */
        private String createTime;
        /**
         * Stored as text only; nothing in this class evaluates or schedules from it.
         */
        private String cronExpression;
        /**
         * Customer service, joinUs and sameDevelop each have the same three strings, a name, a
         * phone and a picture, all null when unset.
         */
        private String customerServiceName;
        private String customerServicePhone;
        private String customerServicePic;
        private boolean drawingDeal;
        private boolean drawingModule;
        private boolean enableHuanXin;
        private boolean enableJiGuang;
        private boolean futuresModule;
        /**
         * Defaults to 0 when the value was never set.
         */
        private int id;
        private String joinUsName;
        private String joinUsPhone;
        private String joinUsPic;
        private boolean newsModule;
        private boolean onShelves;
        private boolean overviewDeal;
        private boolean overviewModule;
        private boolean patentDeal;
        private boolean patentModule;
        private boolean priceDeal;
        private boolean priceModule;
        /**
         * An int that defaults to 0; this class attaches no meaning to particular values.
         */
        private int privacyAgreementCode;
        private String sameDevelopName;
        private String sameDevelopPhone;
        private String sameDevelopPic;
        private String shareDesc;
        private String shareTitle;
        /**
         * Both startup-ad values are ints defaulting to 0, and no unit or range is enforced here.
         */
        private int startupAdvertisementSwitchingTime;
        private int startupAdvertisingDuration;
        private boolean supplyDeal;
        private boolean supplyModule;
        /**
         * Upload address and project name are plain strings, null when unset; nothing here joins
         * them into a path.
         */
        private String uploadAddress;
        private String uploadProjectName;
        private boolean videoDeal;
        private boolean videoModule;

        public String getSameDevelopName() {
            return sameDevelopName;
        }

        public void setSameDevelopName(String sameDevelopName) {
            this.sameDevelopName = sameDevelopName;
        }

        public String getSameDevelopPhone() {
            return sameDevelopPhone;
        }

        public void setSameDevelopPhone(String sameDevelopPhone) {
            this.sameDevelopPhone = sameDevelopPhone;
        }

        public String getSameDevelopPic() {
            return sameDevelopPic;
        }

        public void setSameDevelopPic(String sameDevelopPic) {
            this.sameDevelopPic = sameDevelopPic;
        }

        public String getJoinUsName() {
            return joinUsName;
        }

        public void setJoinUsName(String joinUsName) {
            this.joinUsName = joinUsName;
        }

        public String getJoinUsPhone() {
            return joinUsPhone;
        }

        public void setJoinUsPhone(String joinUsPhone) {
            this.joinUsPhone = joinUsPhone;
        }

        public String getJoinUsPic() {
            return joinUsPic;
        }

        public void setJoinUsPic(String joinUsPic) {
            this.joinUsPic = joinUsPic;
        }

        public String getUploadAddress() {
            return uploadAddress;
        }

        public void setUploadAddress(String uploadAddress) {
            this.uploadAddress = uploadAddress;
        }

        public String getUploadProjectName() {
            return uploadProjectName;
        }

        public void setUploadProjectName(String uploadProjectName) {
            this.uploadProjectName = uploadProjectName;
        }

        /**
         * Unlike the other boolean accessors, this one uses the get prefix, so callers read it as
         * getAdBlockSwitch(); it returns true unless set false.
         */
        public boolean getAdBlockSwitch() {
            return adBlockSwitch;
        }

        public void setAdBlockSwitch(boolean adBlockSwitch) {
            this.adBlockSwitch = adBlockSwitch;
        }

        public int getAdBlockDays() {
            return adBlockDays;
        }

        public void setAdBlockDays(int adBlockDays) {
            this.adBlockDays = adBlockDays;
        }

        public int getPrivacyAgreementCode() {
            return privacyAgreementCode;
        }

        public void setPrivacyAgreementCode(int privacyAgreementCode) {
            this.privacyAgreementCode = privacyAgreementCode;
        }

        /**
         * The card feature has only a Module flag, so there is no card Deal value to read
         * alongside it.
         */
        public boolean isCardModule() {
            return cardModule;
        }

        public void setCardModule(boolean cardModule) {
            this.cardModule = cardModule;
        }

        public boolean isCircleDeal() {
            return circleDeal;
        }

        public void setCircleDeal(boolean circleDeal) {
            this.circleDeal = circleDeal;
        }

        public boolean isCircleModule() {
            return circleModule;
        }

        public void setCircleModule(boolean circleModule) {
            this.circleModule = circleModule;
        }

        public int getStartupAdvertisingDuration() {
            return startupAdvertisingDuration;
        }

        public void setStartupAdvertisingDuration(int startupAdvertisingDuration) {
            this.startupAdvertisingDuration = startupAdvertisingDuration;
        }

        public int getStartupAdvertisementSwitchingTime() {
            return startupAdvertisementSwitchingTime;
        }

        public void setStartupAdvertisementSwitchingTime(int startupAdvertisementSwitchingTime) {
            this.startupAdvertisementSwitchingTime = startupAdvertisementSwitchingTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isNewsModule() {
            return newsModule;
        }

        public void setNewsModule(boolean newsModule) {
            this.newsModule = newsModule;
        }

        public boolean isPriceDeal() {
            return priceDeal;
        }

        public void setPriceDeal(boolean priceDeal) {
            this.priceDeal = priceDeal;
        }

        public boolean isPriceModule() {
            return priceModule;
        }

        public void setPriceModule(boolean priceModule) {
            this.priceModule = priceModule;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public boolean isSupplyDeal() {
            return supplyDeal;
        }

        public void setSupplyDeal(boolean supplyDeal) {
            this.supplyDeal = supplyDeal;
        }

        public boolean isSupplyModule() {
            return supplyModule;
        }

        public void setSupplyModule(boolean supplyModule) {
            this.supplyModule = supplyModule;
        }

        public boolean isBooksDeal() {
            return booksDeal;
        }

        public void setBooksDeal(boolean booksDeal) {
            this.booksDeal = booksDeal;
        }

        public boolean isBooksModule() {
            return booksModule;
        }

        public void setBooksModule(boolean booksModule) {
            this.booksModule = booksModule;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public int getCouponThreshold() {
            return couponThreshold;
        }

        public void setCouponThreshold(int couponThreshold) {
            this.couponThreshold = couponThreshold;
        }

        public String getCronExpression() {
            return cronExpression;
        }

        public void setCronExpression(String cronExpression) {
            this.cronExpression = cronExpression;
        }

        public String getCustomerServiceName() {
            return customerServiceName;
        }

        public void setCustomerServiceName(String customerServiceName) {
            this.customerServiceName = customerServiceName;
        }

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public void setCustomerServicePhone(String customerServicePhone) {
            this.customerServicePhone = customerServicePhone;
        }

        public String getCustomerServicePic() {
            return customerServicePic;
        }

        public void setCustomerServicePic(String customerServicePic) {
            this.customerServicePic = customerServicePic;
        }

        public boolean isDrawingDeal() {
            return drawingDeal;
        }

        public void setDrawingDeal(boolean drawingDeal) {
            this.drawingDeal = drawingDeal;
        }

        public boolean isDrawingModule() {
            return drawingModule;
        }

        public void setDrawingModule(boolean drawingModule) {
            this.drawingModule = drawingModule;
        }

        /**
         * These two enable flags stand alone, with no matching Module or Deal field.
         */
        public boolean isEnableHuanXin() {
            return enableHuanXin;
        }

        public void setEnableHuanXin(boolean enableHuanXin) {
            this.enableHuanXin = enableHuanXin;
        }

        public boolean isEnableJiGuang() {
            return enableJiGuang;
        }

        public void setEnableJiGuang(boolean enableJiGuang) {
            this.enableJiGuang = enableJiGuang;
        }

        public boolean isFuturesModule() {
            return futuresModule;
        }

        public void setFuturesModule(boolean futuresModule) {
            this.futuresModule = futuresModule;
        }

        /**
         * Defaults to false like the other flags, so an unset value reads the same as an explicit
         * false.
         */
        public boolean isOnShelves() {
            return onShelves;
        }

        public void setOnShelves(boolean onShelves) {
            this.onShelves = onShelves;
        }

        public boolean isOverviewDeal() {
            return overviewDeal;
        }

        public void setOverviewDeal(boolean overviewDeal) {
            this.overviewDeal = overviewDeal;
        }

        public boolean isOverviewModule() {
            return overviewModule;
        }

        public void setOverviewModule(boolean overviewModule) {
            this.overviewModule = overviewModule;
        }

        public boolean isPatentDeal() {
            return patentDeal;
        }

        public void setPatentDeal(boolean patentDeal) {
            this.patentDeal = patentDeal;
        }

        public boolean isPatentModule() {
            return patentModule;
        }

        public void setPatentModule(boolean patentModule) {
            this.patentModule = patentModule;
        }

        public boolean isVideoDeal() {
            return videoDeal;
        }

        public void setVideoDeal(boolean videoDeal) {
            this.videoDeal = videoDeal;
        }

        public boolean isVideoModule() {
            return videoModule;
        }

        public void setVideoModule(boolean videoModule) {
            this.videoModule = videoModule;
        }
    }
}
