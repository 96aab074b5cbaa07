package com.elvobex.im.utils

import java.util.Locale

/**
 * 时长格式化
 */
object TimeUtils {

    /**
     * 秒数格式化为时长：不足一小时 mm:ss，否则 HH:mm:ss
     * @param second 秒
     */
    fun formattedTime(second: Long): String {
        val time = if (second < 0) 0 else second
        val hour = time / 3600
        val minute = time % 3600 / 60
        val sec = time % 60
        return if (hour > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hour, minute, sec)
        } else {
            String.format(Locale.US, "%02d:%02d", minute, sec)
        }
    }

    /**
     * 秒数格式化为时长：不足一小时 mm:ss，否则 HH:mm:ss
     * @param second 秒
     */
    fun formattedTime(second: Int): String = formattedTime(second.toLong())
}
