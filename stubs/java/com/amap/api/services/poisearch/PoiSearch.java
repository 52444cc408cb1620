/*
 * Stand-in for AMap's POI keyword search (com.amap.api:search, which reaches AMap's servers with a
 * key and cannot run here): a small working replacement that searches the places of the class-path
 * file /amap_pois.json by keyword. Every word of the keyword must occur (ignoring case) in the
 * title, city, district or address; the answer comes on the main thread with code 1000 and holds
 * at most one page (page numbers start at 0).
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

public class PoiSearch {
    public static final int CODE_OK = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String category) {
            this.keyword = keyword;
        }

        /** The places of the data file are not limited to a city. */
        public void setCityLimit(boolean cityLimit) {
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /** One line of the data file (the geocoder stand-in reads it too). */
    public static final class Place {
        String id;
        String title;
        public String city;
        public String district;
        public String address;
        public double lat;
        public double lng;
    }

    private static Place[] places;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final PoiResult result = new PoiResult(query, search(query));
            main.post(() -> {
                if (target != null) {
                    target.onPoiSearched(result, CODE_OK);
                }
            });
        }).start();
    }

    private static ArrayList<PoiItem> search(Query query) {
        String[] words = query.keyword == null ? new String[0]
                : query.keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        int skip = query.pageNum * query.pageSize;
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Place place : loadPlaces()) {
            if (found.size() >= query.pageSize) {
                break;
            }
            if (!matches(place, words)) {
                continue;
            }
            if (skip > 0) {
                skip--;
                continue;
            }
            PoiItem item = new PoiItem(place.id, new LatLonPoint(place.lat, place.lng), place.title, place.address);
            item.setCityName(place.city);
            item.setAdName(place.district);
            found.add(item);
        }
        return found;
    }

    private static boolean matches(Place place, String[] words) {
        String text = (place.title + "\n" + place.city + "\n" + place.district + "\n" + place.address)
                .toLowerCase(Locale.ROOT);
        for (String word : words) {
            if (word.isEmpty() || !text.contains(word)) {
                return false;
            }
        }
        return words.length > 0;
    }

    public static synchronized Place[] loadPlaces() {
        if (places == null) {
            try (Reader reader = new InputStreamReader(
                    PoiSearch.class.getResourceAsStream("/amap_pois.json"), StandardCharsets.UTF_8)) {
                places = new Gson().fromJson(reader, Place[].class);
            } catch (Exception e) {
                throw new IllegalStateException("amap_pois.json unreadable", e);
            }
        }
        return places;
    }
}
