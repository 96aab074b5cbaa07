package com.elvobex.im.net.manager

/**
 * 网络连接状态
 */
class NetState(val isSuccess: Boolean = true)
