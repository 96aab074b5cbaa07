package com.elvobex.im.data

/** 经纪人首页佣金数据 */
data class AgentIndexBean(
    val commission_history: String,
    val commission_lock: String,
    val commission_ok: String
)
