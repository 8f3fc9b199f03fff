/*
 * The outer class holds no fields; each DataBean is one choice carrying only its identity name.
 */
package com.tellalin.lathe.entity.user;

/**
 * Identity choices of the identity popup.
 */
public class PerfectInfoModel {

    public static class DataBean {

        private String identityName;

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }
    }
}
