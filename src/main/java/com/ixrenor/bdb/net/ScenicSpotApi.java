package com.ixrenor.bdb.net;

import com.ixrenor.bdb.api.StreetSearchApi;
import com.ixrenor.bdb.callback.ScenicSpotListCallback;
import com.ly.tool.net.PagedList;
import com.ly.tool.net.common.dto.SearchScenicSpotDto;
import com.ly.tool.net.common.vo.ScenicSpotVO;

/**
 * The scenic-spot search of api.StreetSearchApi, answering with the page's list.
 */
public class ScenicSpotApi {

    /** Calls back off the main thread with the page's spots, or null when the request failed. */
    public static void search(SearchScenicSpotDto dto, ScenicSpotListCallback callback) {
        new Thread(() -> {
            PagedList<ScenicSpotVO> page = StreetSearchApi.request(dto).getData();
            callback.onResult(page == null ? null : page.getContent());
        }).start();
    }
}
