/* Stand-in for AMap search's LocalWeatherForecastResult (com.amap.api:search): named by the listener; the app asks no forecast. */
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
}
