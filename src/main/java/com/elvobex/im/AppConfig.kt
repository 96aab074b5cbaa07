package com.elvobex.im

/**
 * 应用配置
 */
object AppConfig {
    /** 接口服务地址：取设置 elvobex.api.url（运行与测试用它指向本机的接口服务） */
    val BASE_URL: String = System.getProperty("elvobex.api.url") ?: "http://127.0.0.1:8090"

    /** 直播消息服务（WebSocket）地址：取设置 elvobex.socket.url，与接口服务同理 */
    val SOCKET_URL: String = System.getProperty("elvobex.socket.url") ?: "ws://127.0.0.1:8091"

    /** 美颜SDK授权码：取设置 elvobex.mt.license（不设时为空，授权不通过） */
    val MT_LICENSE: String = System.getProperty("elvobex.mt.license") ?: ""

    /** 调试模式：打开日志 */
    const val BUILD_MODEL = true
}
