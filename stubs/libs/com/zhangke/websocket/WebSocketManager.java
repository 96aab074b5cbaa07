/*
 * Stand-in for com.zhangke.websocket.WebSocketManager (zhangke WebSocket, not served here):
 * one connection, handed on to Java-WebSocket's WebSocketClient. Events go to the setting's
 * IResponseDispatcher (on the socket thread); send() while not connected reports onSendDataError.
 */
package com.zhangke.websocket;

import android.util.Log;

import com.zhangke.websocket.dispatcher.IResponseDispatcher;
import com.zhangke.websocket.dispatcher.ResponseDelivery;
import com.zhangke.websocket.response.ErrorResponse;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.nio.ByteBuffer;

public class WebSocketManager {
    private static final String TAG = "WebSocketManager";

    private final WebSocketSetting setting;
    private final ResponseDelivery delivery = new ResponseDelivery() {
    };
    private WebSocketClient client;
    private boolean everOpened;

    WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
    }

    private IResponseDispatcher dispatcher() {
        return setting == null ? null : setting.getResponseDispatcher();
    }

    /** 建立连接（已连接时不重复连接）。 */
    public synchronized WebSocketManager start() {
        if (setting == null || setting.getConnectUrl() == null) {
            Log.w(TAG, "start: no connect url set");
            return this;
        }
        if (client != null && (client.isOpen() || !client.isClosed())) return this;
        everOpened = false;
        client = new WebSocketClient(URI.create(setting.getConnectUrl())) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                everOpened = true;
                IResponseDispatcher d = dispatcher();
                if (d != null) d.onConnected(delivery);
            }

            @Override
            public void onMessage(String message) {
                IResponseDispatcher d = dispatcher();
                if (d != null) d.onMessage(message, delivery);
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                IResponseDispatcher d = dispatcher();
                if (d != null) d.onMessage(bytes, delivery);
            }

            @Override
            public void onWebsocketPing(WebSocket conn, Framedata f) {
                super.onWebsocketPing(conn, f);
                IResponseDispatcher d = dispatcher();
                if (d != null) d.onPing(f, delivery);
            }

            @Override
            public void onWebsocketPong(WebSocket conn, Framedata f) {
                super.onWebsocketPong(conn, f);
                IResponseDispatcher d = dispatcher();
                if (d != null) d.onPong(f, delivery);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                IResponseDispatcher d = dispatcher();
                if (d == null) return;
                if (everOpened) d.onDisconnect(delivery);
                else d.onConnectFailed(new IllegalStateException("closed: " + code + " " + reason), delivery);
            }

            // Errors are only logged here, and after onClose nothing in this class connects again,
            // whereas the zhangke library's manager retries a lost connection by itself at the
            // setting's reconnect frequency; here the caller has to call start() again, which
            // builds a new client once the old one reports closed.
            @Override
            public void onError(Exception ex) {
                Log.w(TAG, "onError", ex);
            }
        };
        client.connect();
        return this;
    }

    public synchronized void send(String text) {
        IResponseDispatcher d = dispatcher();
        if (client == null || !client.isOpen()) {
            if (d != null) d.onSendDataError(new ErrorResponse(ErrorResponse.ERROR_NO_CONNECT, null, text), delivery);
            return;
        }
        try {
            client.send(text);
        } catch (RuntimeException e) {
            if (d != null) d.onSendDataError(new ErrorResponse(ErrorResponse.ERROR_UNKNOWN, e, text), delivery);
        }
    }

    public synchronized void disConnect() {
        if (client != null) client.close();
        client = null;
    }

    public boolean isConnect() {
        WebSocketClient c = client;
        return c != null && c.isOpen();
    }
}
