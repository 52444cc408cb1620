/*
 * Generic result carrier pairing a success flag with the typed DataResponse a request produced.
 */
package com.ixrenor.bdb.event;

import com.ly.tool.net.DataResponse;

/**
 * @ClassName : ApiResponseEvent
 */
public class ApiResponseEvent<T> {
    public boolean success;
    public DataResponse<T> response;

}
