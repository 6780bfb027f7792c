/*
 * Static string checks for form input: non-empty text, a 6 to 20 character password, a six-digit
 * code, digits-only text and an 11-digit phone number starting with 1.
 */
package com.tellador.customer.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtils {
    public static boolean isNotEmpty(String s){
        return s.length() > 0;
    }
    public static boolean isPasswordLengthValid(String s){
        return (s.length() >= 6 && s.length() <= 20);
    }
    public static boolean isSixDigitCode(String code){
        if(TextUtils.isEmpty(code)){
            return false;
        }
        return (code.length() == 6 && isDigitsOnly(code));
    }
    public static boolean isDigitsOnly(String s){
        // The pattern allows zero digits, so an empty string counts as digits only; isSixDigitCode
        // rejects empty input before calling this.
        final Pattern pattern = Pattern.compile("[0-9]*");
        final Matcher matcher = pattern.matcher(s);
        return matcher.matches();
    }
    public static boolean isInvalidPhone(String phone){
        return TextUtils.isEmpty(phone) || !phone.startsWith("1") || (phone.length() != 11)
                || !isDigitsOnly(phone);
    }
}
