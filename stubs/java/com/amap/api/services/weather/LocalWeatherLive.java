/* Stand-in for AMap search's LocalWeatherLive (com.amap.api:search): one city's line of the weather file. */
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private String city;
    private String temperature;
    private String windDirection;

    public String getCity() {
        return city;
    }

    /** Degrees Celsius. */
    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }
}
