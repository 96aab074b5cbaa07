/*
 * Error logging that writes only when AppConfig.BUILD_MODEL is true.
 */
package com.elvobex.im.ext

import android.util.Log
import com.elvobex.im.AppConfig

/**
 * 打印错误日志
 */
fun String.loge(tag: String = "elvobex") {
    if (AppConfig.BUILD_MODEL) Log.e(tag, this)
}

/**
 * Both functions compile to loge(String, String) on the JVM, so this one needs another name.
 */
@JvmName("logeMessage")
fun loge(msg: String, tag: String = "elvobex") = msg.loge(tag)
