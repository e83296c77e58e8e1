package util;

import java.text.DecimalFormat;

/**
 * Formats a number with a DecimalFormat pattern such as "0.00" or "00".
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    public static String format(double number, String pattern) {
        return new DecimalFormat(pattern).format(number);
    }
}
