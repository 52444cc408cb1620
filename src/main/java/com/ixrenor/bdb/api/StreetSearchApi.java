package com.ixrenor.bdb.api;

import com.google.gson.reflect.TypeToken;
import com.ixrenor.bdb.event.ApiResponseEvent;
import com.ly.tool.net.AccountApi;
import com.ly.tool.net.DataResponse;
import com.ly.tool.net.PagedList;
import com.ly.tool.net.common.dto.SearchScenicSpotDto;
import com.ly.tool.net.common.vo.ScenicSpotVO;

import org.greenrobot.eventbus.EventBus;

/**
 * Client of the scenic-spot search of the app's server (POST of the query as JSON to
 * {@code api_base_url}/scenicSpot/search; 20 spots a page). net.ScenicSpotApi is the same search
 * with a list callback.
 */
public class StreetSearchApi {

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
        try {
            DataResponse<PagedList<ScenicSpotVO>> response = AccountApi.request("/scenicSpot/search", dto,
                    new TypeToken<DataResponse<PagedList<ScenicSpotVO>>>() {
                    }.getType());
            return response != null ? response : new DataResponse<>();
        } catch (Exception e) {
            e.printStackTrace();
            return new DataResponse<>();
        }
    }
}
