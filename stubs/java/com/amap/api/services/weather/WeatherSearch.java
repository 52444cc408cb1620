/*
 * Stand-in for AMap's live weather search (com.amap.api:search, which reaches AMap's servers with a
 * key and cannot run here): a small working replacement that answers from the class-path file
 * /amap_weather.json, one line per city (temperature in °C, wind direction). The answer comes on
 * the main thread: code 1000 with the city's weather, or 1901 (invalid parameter) for a city that
 * the file lacks.
 */
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class WeatherSearch {

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int code);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int code);
    }

    private static LocalWeatherLive[] cities;

    private WeatherSearchQuery query;
    private OnWeatherSearchListener listener;

    public WeatherSearch(Context context) throws AMapException {
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void searchWeatherAsyn() {
        final OnWeatherSearchListener target = listener;
        final String city = query.getCity();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            LocalWeatherLive found = null;
            for (LocalWeatherLive live : loadCities()) {
                if (live.getCity().equals(city)) {
                    found = live;
                    break;
                }
            }
            final LocalWeatherLiveResult result = found == null ? null : new LocalWeatherLiveResult(found);
            main.post(() -> {
                if (target != null) {
                    target.onWeatherLiveSearched(result, result == null ? 1901 : 1000);
                }
            });
        }).start();
    }

    private static synchronized LocalWeatherLive[] loadCities() {
        if (cities == null) {
            try (Reader reader = new InputStreamReader(
                    WeatherSearch.class.getResourceAsStream("/amap_weather.json"), StandardCharsets.UTF_8)) {
                cities = new Gson().fromJson(reader, LocalWeatherLive[].class);
            } catch (Exception e) {
                throw new IllegalStateException("amap_weather.json unreadable", e);
            }
        }
        return cities;
    }
}
