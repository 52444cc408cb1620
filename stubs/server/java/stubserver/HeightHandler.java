/*
 * Stand-in for the two remote height services that HeightLookup asks (a coordinate service and a
 * place-name service with a result page). Heights come from the table stubs/data/heights.json:
 *   POST /height/coord  body "zb=<longitude>,<latitude>" -> {"height":["<m>"]} of the nearest point
 *   POST /height/key    body "key=<text>" -> the URL of the result page of the point whose name
 *                       occurs in the text (404 if none)
 *   GET  /height/page?id=<n> -> a page with listdata = [{name: "...", hb: "<m>"}]
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class HeightHandler implements HttpHandler {

    private static final class Point {
        String name;
        double lat;
        double lng;
        int height;
    }

    private final Point[] points;

    public HeightHandler() {
        try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get("stubs/data/heights.json")),
                StandardCharsets.UTF_8)) {
            points = new Gson().fromJson(reader, Point[].class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                StandardCharsets.UTF_8);
        try {
            if (path.endsWith("/coord") && body.startsWith("zb=")) {
                String[] lngLat = body.substring(3).split(",");
                Point point = nearest(Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0]));
                StubServer.send(exchange, 200, "{\"height\":[\"" + point.height + "\"]}");
            } else if (path.endsWith("/key") && body.startsWith("key=")) {
                int id = named(body.substring(4));
                StubServer.send(exchange, id < 0 ? 404 : 200, id < 0 ? "" : "http://127.0.0.1:"
                        + exchange.getLocalAddress().getPort() + "/height/page?id=" + id);
            } else if (path.endsWith("/page")) {
                Point point = points[Integer.parseInt(exchange.getRequestURI().getQuery().substring(3))];
                StubServer.send(exchange, 200, "<html><script>var listdata = [{name: \"" + point.name + "\", hb: \""
                        + point.height + "\"}];</script></html>");
            } else {
                StubServer.send(exchange, 404, "");
            }
        } catch (RuntimeException e) {
            StubServer.send(exchange, 400, "");
        }
    }

    private Point nearest(double lat, double lng) {
        Point best = points[0];
        for (Point p : points) {
            if (distance(p, lat, lng) < distance(best, lat, lng)) {
                best = p;
            }
        }
        return best;
    }

    private static double distance(Point p, double lat, double lng) {
        double dx = (p.lng - lng) * Math.cos(Math.toRadians(lat));
        double dy = p.lat - lat;
        return dx * dx + dy * dy;
    }

    /** Index of the point with the longest name occurring in the text, or -1. */
    private int named(String text) {
        int found = -1;
        for (int i = 0; i < points.length; i++) {
            if (text.contains(points[i].name) && (found < 0 || points[i].name.length() > points[found].name.length())) {
                found = i;
            }
        }
        return found;
    }
}
