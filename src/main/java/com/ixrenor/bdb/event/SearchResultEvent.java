package com.ixrenor.bdb.event;

/**
 * A distinct type, so EventBus delivers keyword search results only to their own handler.
 */
public class SearchResultEvent extends ApiResponse2 {
}
