/*
 * Holds a membership-visibility response: a string code, a message, a long timestamp and a nested
 * DataBean of eight boolean flags. JGApplication keeps one instance in a static field through
 * setMemberShowBean, so readers get null until it is set. No flag is derived from another; each is
 * read and written on its own.
 */
package com.tellalin.lathe.entity;

//会员权限显隐
public class MemberShowBean {

    /**
     * code is text, so comparisons must use equals; it is null when unset.
     */
    private String code;
    private String message;
    /**
     * Stays null until set, so getData() must be checked before any flag is read.
     */
    private DataBean data;
    /**
     * Defaults to 0 and is only stored, never converted here.
     */
    private long timestamp;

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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean {

        /**
         * All eight flags default to false, so an unset or freshly built DataBean reports false
         * for each of them.
         */
        private boolean purchaseMember;
        /**
         * The equipment flags are separate fields from purchaseMember, supplyMember and
         * supdemMember, so setting one never changes its counterpart.
         */
        private boolean equipmentPurchaseMember;
        private boolean supdemMember;
        private boolean equipmentSupplyMember;
        private boolean equipmentSupdemMember;
        private boolean supplyMember;
        private boolean cardMember;
        private boolean priceMember;

        public boolean isPriceMember() {
            return priceMember;
        }

        public void setPriceMember(boolean priceMember) {
            this.priceMember = priceMember;
        }

        public boolean isCardMember() {
            return cardMember;
        }

        public void setCardMember(boolean cardMember) {
            this.cardMember = cardMember;
        }

        public boolean isSupdemMember() {
            return supdemMember;
        }

        public void setSupdemMember(boolean supdemMember) {
            this.supdemMember = supdemMember;
        }

        public boolean isSupplyMember() {
            return supplyMember;
        }

        public void setSupplyMember(boolean supplyMember) {
            this.supplyMember = supplyMember;
        }

        public boolean isEquipmentSupplyMember() {
            return equipmentSupplyMember;
        }

        public void setEquipmentSupplyMember(boolean equipmentSupplyMember) {
            this.equipmentSupplyMember = equipmentSupplyMember;
        }

        public boolean isEquipmentSupdemMember() {
            return equipmentSupdemMember;
        }

        public void setEquipmentSupdemMember(boolean equipmentSupdemMember) {
            this.equipmentSupdemMember = equipmentSupdemMember;
        }

        public boolean isPurchaseMember() {
            return purchaseMember;
        }

        public void setPurchaseMember(boolean purchaseMember) {
            this.purchaseMember = purchaseMember;
        }

        public boolean isEquipmentPurchaseMember() {
            return equipmentPurchaseMember;
        }

        public void setEquipmentPurchaseMember(boolean equipmentPurchaseMember) {
            this.equipmentPurchaseMember = equipmentPurchaseMember;
        }
    }
}
