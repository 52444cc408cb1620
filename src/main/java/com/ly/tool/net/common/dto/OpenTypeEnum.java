package com.ly.tool.net.common.dto;

/** How a scenic spot is opened. */
public enum OpenTypeEnum {
    GOOGLE, BAIDU, URL
}
