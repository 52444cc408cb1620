package com.ixrenor.bdb.event;

import com.ly.tool.net.DataResponse;

/**
 * @ClassName : ApiResponse2
 */
public class ApiResponse2<T> {
    /**
     * Handlers in AddressLKSearchActivity read only response, never this flag.
     */
    public boolean success;
    public DataResponse<T> response;

}
