package com.ly.tool.util

import android.content.Context
import android.location.LocationManager
import com.ly.tool.base.LibApplication

object GpsUtil {
    fun isGpsEnabled(context: Context?): Boolean {
        val ctx = context ?: LibApplication.getContext() ?: return false
        val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
