/*
 * Compiled regular expressions and matcher-based checks for user input; matches() requires the
 * whole string to fit the pattern.
 */
package com.dorrorix.lib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidUtils {
    public static final Pattern EMAIL_ADDRESS = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
                    + "(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    /**
     * Eleven digits starting with 1: the 1, one more digit, then nine digits, as in 13812345678.
     */
    public static final Pattern PHONE_NUMBER = Pattern.compile("^1[0-9]\\d{9}$");

    //仅限数字，长度不超过20
    public static final Pattern PHONE_NUMBER_20 = Pattern.compile("^\\d{1,20}$");

    //身份证号
    public static final Pattern IDCARD_NUMBER = Pattern.compile("^[a-zA-Z0-9]{1,20}$");

    //证件号
    public static final Pattern PASSPORT_NUMBER = Pattern.compile("^[a-zA-Z0-9]{1,12}$");

    //邮编
    public static final Pattern POST_CODE = Pattern.compile("\\d{6}$");
    //验证码
    public static final Pattern VERIFICATION_CODE = Pattern.compile("\\d{6}$");

    //密码
    public static final Pattern PASS_WORD = Pattern.compile("^[\\@A-Za-z0-9\\!\\#\\$\\%\\^\\&\\*\\.\\~]{6,22}$");

    public static boolean isEmail(String s) {
        final Matcher matcher = EMAIL_ADDRESS.matcher(s);
        return matcher.matches();
    }

    public static boolean isPassword(String password) {
        // Checks the length only, from 6 to 40 characters inclusive.
        return password.length() >= 6 && password.length() <= 40;
    }

    public static boolean isMobile(String s) {
        final Matcher matcher = PHONE_NUMBER.matcher(s);
        return matcher.matches();
    }

    //仅限数字，长度不超过20
    public static boolean isMobile20(String s) {
        final Matcher matcher = PHONE_NUMBER_20.matcher(s);
        return matcher.matches();
    }

    //身份证号
    public static boolean isIdCard(String s) {
        // Any 1-20 letters or digits pass; no fixed length or check digit is tested.
        final Matcher matcher = IDCARD_NUMBER.matcher(s);
        return matcher.matches();
    }

    //证件号
    public static boolean isPassport(String s) {
        // Same rule as isIdCard, but capped at 12 characters.
        final Matcher matcher = PASSPORT_NUMBER.matcher(s);
        return matcher.matches();
    }


    public static enum ValidType {
        NULL,
        VOID,
        VALID;
    }
}
