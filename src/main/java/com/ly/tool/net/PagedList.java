package com.ly.tool.net;

import java.util.List;

/** One page of a list. */
public class PagedList<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
