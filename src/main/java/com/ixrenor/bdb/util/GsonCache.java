/*
 * Saves a list as JSON text under a key through SpUtils and reads it back with Gson into the given
 * Type.
 */
package com.ixrenor.bdb.util;

import com.google.gson.Gson;
import com.ly.tool.util.SpUtils;

import java.lang.reflect.Type;
import java.util.List;

public class GsonCache {

    public static <T> T getList(String key, Type type) {
        // With nothing stored, the empty default makes Gson return null, so callers must handle
        // null.
        String cache = (String) SpUtils.get(key, "");
        return new Gson().fromJson(cache, type);
    }

    public static void putList(String key, List dataList) {
        //json格式字符串存起来
        String cache = new Gson().toJson(dataList);
        SpUtils.put(key, cache);
    }

}
