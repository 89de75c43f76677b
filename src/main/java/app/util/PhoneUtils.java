package app.util;

import java.util.regex.Pattern;

/**
 * Phone-number and input validators.
 */
public final class PhoneUtils {

    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Any 11-digit number starting with 1. */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    private PhoneUtils() {
    }

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    public static boolean isValidMobile(String text) {
        return isMobile(text);
    }

    /** An 11-digit number starting with 1 (looser than {@link #isMobile}). */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    /** Whether the text is digits only (and not empty). */
    public static boolean isPureNumber(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }
}
