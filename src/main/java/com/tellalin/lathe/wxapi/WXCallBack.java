package com.tellalin.lathe.wxapi;

/**
 * What is being shared, set just before ShareActivity opens: the item's id and its module
 * ("1" offer, "5" circle or company, "6" supply/demand or circle list), for the share report.
 */
public class WXCallBack {
    public static String detailsId;
    public static String moduleType;
}
