/*
 * Stand-in for com.zhangke.websocket.WebSocketSetting (zhangke WebSocket, not served here):
 * the url to connect to and the dispatcher that receives events.
 */
package com.zhangke.websocket;

import com.zhangke.websocket.dispatcher.IResponseDispatcher;

public class WebSocketSetting {
    private String connectUrl;
    private IResponseDispatcher responseDispatcher;

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public IResponseDispatcher getResponseDispatcher() {
        return responseDispatcher;
    }

    public void setResponseProcessDispatcher(IResponseDispatcher dispatcher) {
        responseDispatcher = dispatcher;
    }
}
