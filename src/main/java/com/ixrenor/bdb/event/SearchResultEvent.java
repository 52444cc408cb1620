/*
 * Separate event type that routes keyword-search pages to their own subscriber.
 */
package com.ixrenor.bdb.event;

import com.ly.tool.net.PagedList;
import com.ly.tool.net.common.vo.ScenicSpotVO;

public class SearchResultEvent extends ApiResponseEvent<PagedList<ScenicSpotVO>> {
}
