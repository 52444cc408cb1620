/* Stand-in for AMap search's AMapException (com.amap.api:search, which needs AMap's servers). */
package com.amap.api.services.core;

public class AMapException extends Exception {
}
