package com.elvobex.im

/**
 * 应用配置
 */
object AppConfig {
    /** 接口服务地址：取设置 elvobex.api.url（运行与测试用它指向本机的接口服务） */
    val BASE_URL: String = System.getProperty("elvobex.api.url") ?: "http://127.0.0.1:8090"

    /** 调试模式：打开日志 */
    const val BUILD_MODEL = true
}
