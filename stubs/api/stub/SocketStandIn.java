/*
 * Stand-in for the live message server (the websocket that live/websocket binds to: room chat, gifts,
 * joins, closes), on Java-WebSocket. It logs each message the app sends and pushes to the app the
 * messages a run gives it (push(json) from a test, or one JSON message per line on standard input).
 *
 * Start: java -cp <Java-WebSocket and slf4j-api jars> stubs/api/stub/SocketStandIn.java <port>
 */
package stub;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SocketStandIn extends WebSocketServer {
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final CountDownLatch listening = new CountDownLatch(1);

    public SocketStandIn(int port) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** Starts listening and returns once the port is open. */
    public SocketStandIn open() throws InterruptedException {
        start();
        listening.await(10, TimeUnit.SECONDS);
        return this;
    }

    /** The messages the app has sent, oldest first. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** Sends [json] to every connected app. */
    public void push(String json) {
        System.out.println("[socket] push " + json);
        broadcast(json);
    }

    /** Whether an app is connected. */
    public boolean connected() {
        return !getConnections().isEmpty();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("[socket] open " + handshake.getResourceDescriptor());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        System.out.println("[socket] close " + code);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        received.add(message);
        System.out.println("[socket] got " + message);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        System.out.println("[socket] error " + ex);
    }

    @Override
    public void onStart() {
        System.out.println("[socket] listening on ws://127.0.0.1:" + getPort());
        listening.countDown();
    }

    public static void main(String[] args) throws Exception {
        SocketStandIn server = new SocketStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
        server.open();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.push(line);
        }
    }
}
