/*
 * Helpers for integer division with rounding and for turning millisecond durations into text.
 */
package com.bellevik.live.utils

import java.math.BigDecimal

/**
 * 提供提各种计算处理
 */
object MathUtil {
    /**
     * 除法运算
     *
     * @param valueOne   被除数
     * @param valueTwo   除数
     * @param scale 精确度
     * @return 商
     */
    fun divide(valueOne: Int, valueTwo: Int, scale: Int): Double {
        // A negative scale throws. A scale of zero rounds to a whole number.
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        }
        // Each int passes through its Double string, for example 7 becomes "7.0". A zero divisor
        // makes BigDecimal.divide throw ArithmeticException.
        val b1 = BigDecimal(java.lang.Double.toString(valueOne.toDouble()))
        val b2 = BigDecimal(java.lang.Double.toString(valueTwo.toDouble()))
        // Rounds half-up, so divide(2, 3, 2) gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 计算时间差
     *
     * @param time
     * @return String
     */
    fun formatDateDifference(time: Long): String {
        val millisecond = 1000
        val minute = 60 * millisecond
        val hour = 60 * minute
        val day = 24 * hour
        // Whole days are dropped. For example, 90061000 ms (1 day, 1 h, 1 min, 1 s) formats as
        // 1小时1分钟1秒.
        val leaveHours = time % day / hour
        val leaveMinutes = time % day % hour / minute
        val leaveSeconds = time % day % hour % minute / millisecond
        return String.format("%s小时%s分钟%s秒", leaveHours, leaveMinutes, leaveSeconds)
    }

    fun formatDateToMS(time: Long, formatS: String ="%s分钟%s秒"): String {
        val millisecond = 1000
        val minute = 60 * millisecond
        // Minutes are not capped at 60, and values under 10 get a leading zero. For example,
        // 125000 ms gives "02分钟05秒" and 3725000 ms gives "62分钟05秒". A custom formatS must contain
        // two %s slots.
        val leaveM = time / minute
        val leaveS = time % minute / millisecond
        val mstr = if (leaveM > 9) leaveM else "0$leaveM"
        val sstr = if (leaveS > 9) leaveS else "0$leaveS"
        return String.format(formatS, mstr, sstr)
    }
}
