package com.cylavel.inventory.util;

import android.util.Patterns;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Formats US phone numbers and amounts, and checks email addresses.
 */
public final class PhoneFormatter {

    private PhoneFormatter() {
    }

    /**
     * A ten-digit US number as 555-123-4567; anything else is given back as it came.
     */
    public static String format(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith("1")) {
            digits = digits.substring(1);
        }
        if (digits.length() != 10) {
            return phone;
        }
        return digits.substring(0, 3) + "-" + digits.substring(3, 6) + "-" + digits.substring(6);
    }

    /**
     * A ten-digit US number as (555) 123-4567; anything else is given back as it came.
     */
    public static String formatPhone(String phone) {
        String formatted = format(phone);
        if (!formatted.matches("\\d{3}-\\d{3}-\\d{4}")) {
            return formatted;
        }
        return "(" + formatted.substring(0, 3) + ") " + formatted.substring(4);
    }

    /**
     * An amount with grouping commas, for example 12,500.
     */
    public static String format(int amount) {
        return NumberFormat.getIntegerInstance(Locale.US).format(amount);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
