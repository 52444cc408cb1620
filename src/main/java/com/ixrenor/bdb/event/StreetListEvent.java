package com.ixrenor.bdb.event;

/**
 * A distinct type, so EventBus delivers the initial list load to the handler that caches it.
 */
public class StreetListEvent extends ApiResponse2 {
}
