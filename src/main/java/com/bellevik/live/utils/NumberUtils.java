package com.bellevik.live.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Plain decimal text of a number with scale digits, rounded up or half-up.
 */
public class NumberUtils {
    public static String formatNumber(double value, int scale, boolean roundUp) {
        return BigDecimal.valueOf(value)
                .setScale(scale, roundUp ? RoundingMode.UP : RoundingMode.HALF_UP)
                .toPlainString();
    }
}
