/*
 * Compares two millisecond timestamps by era, year and day of year in the default time zone, so
 * the answer depends on the device's zone.
 */
package com.elvobex.im.utils

import java.util.Calendar

/**
 * 日期工具
 */
object DateFormatUtil {

    /**
     * 两个时间戳是否在同一天（按本地时区）
     * @param time1 毫秒时间戳
     * @param time2 毫秒时间戳
     */
    fun isSameDay(time1: Long, time2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = time1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = time2 }
        // Era is compared too, so equal year numbers in different eras do not match.
        return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }
}
