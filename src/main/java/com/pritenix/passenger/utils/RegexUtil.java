package com.pritenix.passenger.utils;

/**
 * Phone number text checks.
 */
public class RegexUtil {
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /**
     * Turns the SIM line number into an 11-digit mainland mobile number: drops everything but
     * digits, then a leading 86 or 0086 country code.
     *
     * @return the number, or "" when what is left is not a mobile number
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null) {
            return "";
        }
        String number = phone.replaceAll("\\D", "");
        if (number.startsWith("0086")) {
            number = number.substring(4);
        } else if (number.startsWith("86") && number.length() == 13) {
            number = number.substring(2);
        }
        return number.matches(REGEX_MOBILE) ? number : "";
    }
}
