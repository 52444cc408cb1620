package com.ixrenor.bdb.callback;

import com.ly.tool.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * Receives one page of a scenic-spot search, off the main thread; null when the request failed.
 */
public interface ScenicSpotListCallback {
    void onResult(List<ScenicSpotVO> list);
}
