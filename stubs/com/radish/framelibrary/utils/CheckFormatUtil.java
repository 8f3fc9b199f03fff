// Stand-in for com.radish.framelibrary.utils.CheckFormatUtil (private library, served by no
// registry): checks a mainland China mobile number (11 digits starting 13-19).
package com.radish.framelibrary.utils;

import java.util.regex.Pattern;

public class CheckFormatUtil {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumberValid(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
