package com.ly.tool.net;

/** An ApiResponse carrying data. */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }
}
