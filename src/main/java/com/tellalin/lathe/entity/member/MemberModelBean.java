/*
 * Holds a list of member plans with the reply's text code and message. The plans are nested
 * DataBean objects, each with an id, module type, description, price, limit type and service text;
 * none of these is parsed or checked here.
 */
package com.tellalin.lathe.entity.member;

import java.util.List;

/**
 * Reply of /member/model/getList: the member plans on sale. limitType "1" is time-limited, "2" a
 * number of views (times).
 */
public class MemberModelBean {

    private String code;
    private String message;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        /**
         * moduleType is kept as raw text, with no known values checked here.
         */
        private String moduleType;
        private String memberTypeDesc;
        /**
         * price is text, so it keeps the server's formatting, such as "99.00"; arithmetic on it
         * needs an explicit parse.
         */
        private String price;
        /**
         * Compare limitType as text, for example "1".equals(limitType); a numeric 1 would not
         * match, and any other value fits neither case.
         */
        private String limitType;
        /**
         * serviceContent is free text, stored as received.
         */
        private String serviceContent;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModuleType() {
            return moduleType;
        }

        public void setModuleType(String moduleType) {
            this.moduleType = moduleType;
        }

        public String getMemberTypeDesc() {
            return memberTypeDesc;
        }

        public void setMemberTypeDesc(String memberTypeDesc) {
            this.memberTypeDesc = memberTypeDesc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getLimitType() {
            return limitType;
        }

        public void setLimitType(String limitType) {
            this.limitType = limitType;
        }

        public String getServiceContent() {
            return serviceContent;
        }

        public void setServiceContent(String serviceContent) {
            this.serviceContent = serviceContent;
        }
    }
}
