/*
 * Stand-in for the scenic-spot search of the app's server: POST /scenicSpot/search with the query
 * as JSON (keyword, tag, international, pageIndex) searches the spots of stubs/data/scenic_spots.json
 * by tag, keyword (in the title, case-insensitive) and, when international is true, spots abroad
 * only; 20 to a page. Answers {"code":0,"message":"ok","data":{"content":[...]}}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Reads the spot table once when the handler is built and filters it on each POST. Any other path
 * or method answers code 1 with HTTP status 200.
 */
public final class ScenicSpotHandler implements HttpHandler {

    static final int PAGE_SIZE = 20;
    private static final Gson GSON = new Gson();
    private final JsonArray spots;

    public ScenicSpotHandler() {
        try {
            spots = GSON.fromJson(new String(Files.readAllBytes(new File("stubs/data/scenic_spots.json").toPath()),
                    StandardCharsets.UTF_8), JsonArray.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        if ("/scenicSpot/search".equals(exchange.getRequestURI().getPath()) && "POST".equals(exchange.getRequestMethod())) {
            JsonObject query = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            answer.addProperty("code", 0);
            answer.addProperty("message", "ok");
            answer.add("data", search(query == null ? new JsonObject() : query));
        } else {
            answer.addProperty("code", 1);
            answer.addProperty("message", "未知接口");
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        StubServer.send(exchange, 200, GSON.toJson(answer));
    }

    private JsonObject search(JsonObject query) {
        String tag = text(query, "tag");
        String keyword = text(query, "keyword").trim().toLowerCase(Locale.ROOT);
        boolean international = query.has("international") && query.get("international").getAsBoolean();
        int pageIndex = query.has("pageIndex") ? Math.max(0, query.get("pageIndex").getAsInt()) : 0;
        JsonArray content = new JsonArray();
        int matched = 0;
        for (JsonElement element : spots) {
            JsonObject spot = element.getAsJsonObject();
            if ((tag.isEmpty() || tag.equalsIgnoreCase(text(spot, "tags")))
                    && (!international || spot.get("international").getAsBoolean())
                    && text(spot, "title").toLowerCase(Locale.ROOT).contains(keyword)) {
                // Every match is counted, but only matches pageIndex*20 through pageIndex*20+19
                // are kept. For example, page 1 holds the 21st to 40th match.
                if (matched / PAGE_SIZE == pageIndex) {
                    content.add(spot);
                }
                matched++;
            }
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        return page;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
