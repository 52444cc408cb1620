/* Stand-in for AMap search's WeatherSearchQuery (com.amap.api:search): a city's live weather. */
package com.amap.api.services.weather;

public class WeatherSearchQuery {
    public static final int WEATHER_TYPE_LIVE = 1;

    private final String city;

    /** The stand-in answers live weather only. */
    public WeatherSearchQuery(String city, int type) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
