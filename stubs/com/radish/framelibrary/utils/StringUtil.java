// Stand-in for com.radish.framelibrary.utils.StringUtil (private library, served by no registry).
package com.radish.framelibrary.utils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Joins the two parts, leaving out nulls. */
    public static String appand(String a, String b) {
        return (a == null ? "" : a) + (b == null ? "" : b);
    }
}
