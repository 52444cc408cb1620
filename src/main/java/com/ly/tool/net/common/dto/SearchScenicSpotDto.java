/*
 * Query object that is only written through setters and has no getters. Its fields are read by
 * field access, as Gson's toJson does when AccountApi.request sends it as a body.
 */
package com.ly.tool.net.common.dto;

/** Query of the scenic-spot search; tag is "baidu", "google" or "720yun". */
public class SearchScenicSpotDto {
    private boolean userUpload;
    private String keyword;
    private String tag;
    private boolean international;
    /**
     * Stays 0 when never set.
     */
    private int pageIndex;

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
