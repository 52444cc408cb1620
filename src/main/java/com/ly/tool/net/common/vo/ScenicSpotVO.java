/*
 * Holds one scenic spot as the server describes it: a title, a page URL and an image URL, tags,
 * how the spot opens, a latitude and longitude pair, a panorama id and a VIP flag. It has only
 * getters. Being Serializable, it can be put into an Intent or Bundle as a whole.
 */
package com.ly.tool.net.common.vo;

import com.ly.tool.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

/** A scenic spot (street view, panorama or page) as the server lists it. */
public class ScenicSpotVO implements Serializable {
    /**
     * A fixed serial version keeps serialized copies readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String title;
    private String url;
    private String imageUrl;
    private String tags;
    private OpenTypeEnum openType;
    private double latitude;
    private double longitude;
    private String panoId;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTags() {
        return tags;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }

    public boolean isVip() {
        return vip;
    }
}
