/*
 * Stand-in for the servers that the app talks to and that cannot be had here: the app's own server
 * (account, billing, scenic-spot search) and the two height services. In-process HTTP on 127.0.0.1,
 * started by the tests and the start command; the app's settings are pointed at it.
 */
package stubserver;

import com.ly.tool.util.ConfigManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StubServer {

    private static HttpServer server;

    private StubServer() {
    }

    /** Starts the server once and points the app's settings at it. */
    public static synchronized void useInApp() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            AccountHandler.register(server);
            server.createContext("/scenicSpot", new ScenicSpotHandler());
            server.createContext("/height", new HeightHandler());
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ConfigManager config = ConfigManager.getInstance();
        config.setConfig("api_base_url", base);
        config.setConfig("height_url", base + "/height/coord");
        config.setConfig("height_fallback_url", base + "/height/key");
    }

    /** Sends the text as the answer's body; an empty text sends none. */
    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
