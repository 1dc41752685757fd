package cn.fenritor.android.commonly.utils;

import java.math.BigDecimal;

public class FormatUtils {
    /** A price without a trailing ".0": 1200.0 shows as "1200", 0 as "0". */
    public static String formatPrice(double price) {
        return trim(price);
    }

    /** Punctuality without trailing zeros: 92.50 shows as "92.5". */
    public static String formatZdl(Double zdl) {
        // Unboxed for trim, so a null zdl throws NullPointerException.
        return trim(zdl);
    }

    private static String trim(double value) {
        // valueOf uses the double's shortest string, so 0.1 stays 0.1. toPlainString keeps 1200 as
        // "1200", not "1.2E+3".
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }
}
