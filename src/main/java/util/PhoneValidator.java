package util;

import app.util.PhoneUtils;

/**
 * Phone-number check of the customer form.
 */
public final class PhoneValidator {

    private PhoneValidator() {
    }

    /** Whether the text is a mainland mobile number. */
    public static boolean isMobile(String text) {
        return PhoneUtils.isMobile(text);
    }
}
