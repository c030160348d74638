package uk.talravo.amplitudeandroid;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocketListener;

// Websocket client for the Amplitude server; override onMessage to hear it
public class WebSocket extends WebSocketListener {

    /**
     * One client is shared by every instance, so all connections use its thread pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private okhttp3.WebSocket socket;

    // Opens a new connection to ws://ip:port/service; send and close wait for it
    public void start(String ip, String port, String service) {
        socket = client.newWebSocket(new Request.Builder().url("ws://" + ip + ":" + port + "/" + service).build(), this);
    }

    public void send(String text) {
        socket.send(text);
    }

    public void close() {
        // 1000 is the websocket code for a normal closure.
        socket.close(1000, null);
    }
}
