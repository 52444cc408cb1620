package com.ly.tool.constants;

/** Paid features; holding BEIDOU_HELPER is what VIP means. */
public enum FeatureEnum {
    BEIDOU_HELPER
}
