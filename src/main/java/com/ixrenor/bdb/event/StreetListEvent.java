/*
 * Separate event type that routes the initial street-list fetch to the caching subscriber.
 */
package com.ixrenor.bdb.event;

import com.ly.tool.net.PagedList;
import com.ly.tool.net.common.vo.ScenicSpotVO;

public class StreetListEvent extends ApiResponseEvent<PagedList<ScenicSpotVO>> {
}
