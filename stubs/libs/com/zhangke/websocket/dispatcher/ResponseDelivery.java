/*
 * Stand-in for com.zhangke.websocket.dispatcher.ResponseDelivery (zhangke WebSocket, not served here):
 * the delivery handle passed along with each event; the app only passes it through.
 */
package com.zhangke.websocket.dispatcher;

public interface ResponseDelivery {
}
