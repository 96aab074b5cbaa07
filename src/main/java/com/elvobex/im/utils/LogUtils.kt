/*
 * Writes log messages under one fixed tag and skips empty ones. debugInfo writes only when
 * AppConfig.BUILD_MODEL is true, while warnInfo and debugLongInfo write regardless.
 */
package com.elvobex.im.utils

import android.text.TextUtils
import android.util.Log
import com.elvobex.im.AppConfig

object LogUtils {

    private const val DEFAULT_TAG = "LiveLog"

    fun debugInfo(msg: String?) {
        if (!AppConfig.BUILD_MODEL) {
            return
        }
        if (TextUtils.isEmpty(msg)) {
            return
        }
        Log.d(DEFAULT_TAG, msg!!)
    }

    fun warnInfo(msg: String?) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        Log.w(DEFAULT_TAG, msg!!)
    }

    fun debugLongInfo(msg: String) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        val sub_count = 3500
        //移除首尾空格
        val msgTrim = msg.trim { it <= ' ' }
        // Splits the text into chunks of 3500 characters, below logcat's limit for one entry; for
        // example, 8000 characters give chunks starting at 0, 3500 and 7000, and the last one is
        // 1000 long.
        for (i in 0 until msgTrim.length step sub_count) {
            var b: String = if (msgTrim.length <= i + sub_count) {
                //剩余长度不超过3500直接打印
                msgTrim.substring(i)
            } else {
                msgTrim.substring(i, i + sub_count)
            }
            //移除首尾空格
            b = b.trim { it <= ' ' }
            Log.d(DEFAULT_TAG, b)
        }
    }
}
