package server;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

// Stand-in for the Amplitude server on the PC. Usage: AmplitudeServer PORT ID,NAME...
public class AmplitudeServer extends WebSocketServer {

    private final String[] programs;
    public final ConcurrentHashMap<String, Integer> volumes = new ConcurrentHashMap<>();

    public AmplitudeServer(int port, String... programs) {
        super(new InetSocketAddress(port));
        this.programs = programs;
        for (String program : programs) volumes.put(program.split(",")[0], 100);
    }

    // Sends the program list, one "programId,programName" a line
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (handshake.getResourceDescriptor().equals("/Amplitude")) conn.send(String.join("\n", programs));
        else conn.close();
    }

    // "programId,volume" sets that program's volume
    @Override
    public void onMessage(WebSocket conn, String message) {
        String[] fields = message.split(",", -1);
        boolean valid = fields.length == 2 && volumes.containsKey(fields[0]) && fields[1].matches("100|\\d\\d?");
        if (valid) volumes.put(fields[0], Integer.valueOf(fields[1]));
        System.out.println((valid ? "Set " : "Ignored ") + message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onStart() {
    }

    public static void main(String[] args) {
        new AmplitudeServer(Integer.valueOf(args[0]), Arrays.copyOfRange(args, 1, args.length)).start();
    }
}
