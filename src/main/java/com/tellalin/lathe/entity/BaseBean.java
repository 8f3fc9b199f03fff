package com.tellalin.lathe.entity;

/**
 * Common reply {code, message, data}. data is plain text: "32" after an add/update that waits for review,
 * a phone number, a comma list of units or a url.
 */
public class BaseBean {

    private String code;
    private String message;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
