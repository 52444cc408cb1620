package com.ixrenor.bdb.bean;

/**
 * One bundled panorama of the Discover tab: the page to load and the title shown above it.
 */
public class PanoramaBean {
    public String url;
    public String title;
}
