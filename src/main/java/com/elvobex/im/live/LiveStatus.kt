package com.elvobex.im.live

enum class LiveStatus {
    LIVE_STATUS_CREAT_ROOM,//初始化创建房间窗口
    LIVE_STATUS_START_ANNIMATION,//播放进入直播动画
    LIVE_STATUS_LIVEING,//正在直播
    LIVE_STATUS_REQUEST_PK,//处于请求PK状态
    LIVE_STATUS_PKING,//PK开始
    LIVE_STATUS_END//直播结束
}
