package com.ly.tool.net

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.ly.tool.util.ConfigManager
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

/**
 * Client of the app's server (accounts, billing, scenic spots) at the `api_base_url` setting: JSON over HTTP,
 * answers `{"code","message","data"}`. Blocking, so callers run it off the main thread.
 */
object AccountApi {

    class Account {
        var userName: String? = null
        var password: String? = null
        var features: List<String>? = null
        /** The server's system settings (SysConfigEnum names). */
        var sysConfig: Map<String, String>? = null
    }

    class Order {
        var orderNo: String? = null
        var paid = false
        var features: List<String>? = null
        // WeChat's pay fields of a new order.
        var appId: String? = null
        var partnerId: String? = null
        var prepayId: String? = null
        var nonceStr: String? = null
        var timeStamp: String? = null
        @SerializedName("package")
        var packageValue: String? = null
        var sign: String? = null
    }

    private val gson = Gson()

    /** POSTs [body] as JSON (GET when it is null) and reads the answer as [T]. */
    inline fun <reified T> request(path: String, body: Any? = null): T =
        request(path, body, object : TypeToken<T>() {}.type)

    /** The same request for callers that name the answer's [type] themselves, as Java does. */
    @JvmStatic
    fun <T> request(path: String, body: Any?, type: Type): T {
        val base = ConfigManager.getInstance().getConfig("api_base_url", "")
        val connection = URL(base + path).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(gson.toJson(body).toByteArray(Charsets.UTF_8)) }
            }
            val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            return gson.fromJson(text, type)
        } finally {
            connection.disconnect()
        }
    }
}
