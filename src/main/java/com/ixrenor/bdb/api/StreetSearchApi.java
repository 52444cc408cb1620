package com.ixrenor.bdb.api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrenor.bdb.event.ApiResponseEvent;
import com.ly.tool.net.DataResponse;
import com.ly.tool.net.PagedList;
import com.ly.tool.net.common.dto.SearchScenicSpotDto;
import com.ly.tool.net.common.vo.ScenicSpotVO;
import com.ly.tool.util.ConfigManager;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Client of the scenic-spot search of the app's server (POST of the query as JSON to
 * {@code api_base_url}/scenicSpot/search; 20 spots a page). net.ScenicSpotApi is the same search
 * with a list callback.
 */
public class StreetSearchApi {

    private static final Gson GSON = new Gson();

    /**
     * Searches off the main thread, then fills the event's response and posts the event on the
     * EventBus. source is "baidu", "google" or "720yun"; international true keeps only spots abroad.
     */
    public static void search(String keyword, String source, boolean international, int pageIndex,
                              ApiResponseEvent<PagedList<ScenicSpotVO>> event) {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setKeyword(keyword);
        dto.setTag(source);
        dto.setInternational(international);
        dto.setPageIndex(pageIndex);
        new Thread(() -> {
            event.response = request(dto);
            event.success = event.response.success();
            EventBus.getDefault().post(event);
        }).start();
    }

    /**
     * Blocking request of one page. A failed request gives a response without data whose
     * success() is false.
     */
    public static DataResponse<PagedList<ScenicSpotVO>> request(SearchScenicSpotDto dto) {
        String base = ConfigManager.getInstance().getConfig("api_base_url", "");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + "/scenicSpot/search").openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(dto).getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
            DataResponse<PagedList<ScenicSpotVO>> response = GSON.fromJson(text.toString("UTF-8"),
                    new TypeToken<DataResponse<PagedList<ScenicSpotVO>>>() {
                    }.getType());
            return response != null ? response : new DataResponse<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new DataResponse<>();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
