package com.evterio.mvvmlibs.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Formats numbers with a fixed count of decimals, rounding half up (2.345 gives "2.35"). The text
 * always uses '.' and no grouping, so callers can parse it back with Double.parseDouble.
 */
public class NumberUtil {

    public static String format(double value, int digits) {
        return format(value, digits, true);
    }

    /**
     * @param isFill0 true keeps trailing zeros ("1.50"), false drops them ("1.5", "2")
     */
    public static String format(double value, int digits, boolean isFill0) {
        BigDecimal rounded = BigDecimal.valueOf(value).setScale(digits, RoundingMode.HALF_UP);
        if (!isFill0) {
            rounded = rounded.stripTrailingZeros();
            if (rounded.scale() < 0) {
                rounded = rounded.setScale(0);
            }
        }
        return rounded.toPlainString();
    }
}
