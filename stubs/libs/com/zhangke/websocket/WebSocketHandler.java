/*
 * Stand-in for com.zhangke.websocket.WebSocketHandler (zhangke WebSocket, not served here):
 * holds the default WebSocketManager. init(setting) makes and returns it (call start() to connect);
 * before init, getDefault() returns an idle manager whose send() reports "not connected".
 */
package com.zhangke.websocket;

public final class WebSocketHandler {
    private static WebSocketManager defaultManager;

    private WebSocketHandler() {
    }

    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager != null) defaultManager.disConnect();
        defaultManager = new WebSocketManager(setting);
        return defaultManager;
    }

    public static synchronized WebSocketManager getDefault() {
        if (defaultManager == null) defaultManager = new WebSocketManager(null);
        return defaultManager;
    }
}
