/*
 * Formats doubles for display with at most two decimals, rounding half up, optionally followed by
 * a unit.
 */
package com.example.a14409.overtimerecord.utils;

import java.math.BigDecimal;

public class ComputeNumber {

    /** two decimals at most, no trailing zeros: 3.5 → "3.5", 3.0 → "3" */
    public static String format(double d) {
        return BigDecimal.valueOf(d).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * The unit is appended as given, with no space.
     */
    public static String format(double d, String unit) {
        return format(d) + unit;
    }
}
