/*
 * Looks up ground height for a coordinate over HTTP, away from the main thread. fetchHeight starts
 * a worker thread, tries the coordinate query first and, only if that gives the sentinel -1000,
 * tries the key query, which posts to one endpoint, fetches the URL it returns and scrapes the
 * number from that page. post, fetchUrl and readAll are the shared HTTP helpers, and every failure
 * is caught and turned into null or -1000 instead of being thrown. Both endpoints come from
 * ConfigManager, each with a built-in default.
 */
package com.ixrenor.bdb.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import com.ly.tool.util.ConfigManager;

public class HeightLookup {
    public interface HeightCallback {
        void onResult(int height);
    }

    /**
     * Returns the body only for HTTP 200, decoded with the platform default charset; any other
     * status or any exception yields null.
     */
    private static String fetchUrl(String url) {
        String content = null;
        HttpURLConnection connection = null;
        try {
            //1.新建一个URL连接
            URL requestUrl = new URL(url);
            //2.建立连接
            connection = (HttpURLConnection) requestUrl.openConnection();
            //3.设置数据流方式（默认get）
            connection.setRequestMethod("GET");
            //设置连接超时（单位毫秒）
            connection.setConnectTimeout(5000);
            //设置读取超时（单位毫秒）
            connection.setReadTimeout(1000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                //获得连接结果
                content = new String(readAll(inputStream));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return content;
    }

    /**
     * The POST response is taken as a URL, and the page fetched from it is cut down to the text
     * after listdata, then after hb, then to the first quoted value, which is parsed as the
     * height. A missing marker makes indexOf return -1 and substring throw, and a null page throws
     * too; both are caught and leave -1000.
     */
    private static int queryHeightByKey(String key) {
        String result = HeightLookup.post(ConfigManager.getInstance().getConfig("height_fallback_url", "http://www.cn-haiba.ugoto.cn/haiba-haibaindex-haibasearchurl"), "key=" + key);
        int height = -1000;
        try {
            if (!TextUtils.isEmpty(result)) {
                // the first response is the URL of the result page
                result = HeightLookup.fetchUrl(result);
                result = result.substring(result.indexOf("listdata"));
                result = result.substring(result.indexOf("hb"));
                result = result.substring(result.indexOf("\""));
                result = result.substring(result.indexOf("\"") + 1, result.indexOf("\"", 1));

                height = Integer.parseInt(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Sends the point as the form body zb=longitude,latitude and expects JSON with a height field.
     */
    private static int queryHeightByCoord(double longitude, double latitude) {
        String res = HeightLookup.post(ConfigManager.getInstance().getConfig("height_url", "https://www.jiuwa.net/tools/api.php?type=hbcx"), "zb=" + longitude + "," + latitude);
        int height = -1000;
        try {
            if (!TextUtils.isEmpty(res)) {
                JSONObject json = new JSONObject(res);
                if (json.has("height")) {
                    // The value may arrive wrapped like ["52"]; stripping the bracket-quote pairs
                    // leaves 52. A missing field keeps -1000, and an unparsable value throws and
                    // is caught, also keeping -1000.
                    height = Integer.parseInt(json.optString("height").replace("[\"", "").replace("\"]", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Writes param as the raw form body and reads the whole response as UTF-8. The status is not
     * checked here, but getInputStream throws for error statuses, and that or any other exception
     * makes the result null.
     */
    public static String post(String url, String param) {
        String result = null;
        HttpURLConnection connection = null;
        //1.创建URL地址对象
        try {
            URL requestUrl = new URL(url);
            //2.创建HttpURLConnection对象，并且设置请求头及请求方式
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setConnectTimeout(5000);
            //设置请求的方式，是post必须是大写
            connection.setRequestMethod("POST");
            //是否允许写出 true 允许写出
            connection.setDoOutput(true);
            //设置请求头参数内容类型 和urlencoded格式参数
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            //获取请求输出流
            OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
            writer.write(param);
            writer.flush();
            writer.close();
            result = new String(readAll(connection.getInputStream()), "utf-8");
            Log.e("","");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    /**
     * Copies 1024 bytes at a time until end of stream, so the whole response is held in memory;
     * closes input before returning.
     */
    public static byte[] readAll(InputStream input) throws Exception {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
        input.close();
        return output.toByteArray();
    }

    /**
     * Each call starts a new thread with no way to cancel it; the callback runs on the activity's
     * UI thread and gets -1000 when both lookups fail.
     */
    public static void fetchHeight(final Activity activity, final double longitude, final double latitude, final String key, final HeightCallback callback) {
        new Thread(() -> {
            int height = queryHeightByCoord(longitude, latitude);
            // -1000 is the shared failure sentinel from both queries.
            if (height == -1000) {
                height = queryHeightByKey(key);
            }
            final int result = height;

            activity.runOnUiThread(() -> callback.onResult(result));
        }).start();
    }
}
