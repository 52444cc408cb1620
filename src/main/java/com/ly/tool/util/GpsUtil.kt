package com.ly.tool.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import com.ly.tool.base.LibApplication

object GpsUtil {
    fun isGpsEnabled(context: Context?): Boolean {
        val ctx = context ?: LibApplication.getContext() ?: return false
        val manager = ctx.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Hands the last known GPS fix to the listener, then GPS fixes every second on the main thread.
     * Returns the manager to remove the updates from, or null without the location permission.
     */
    @SuppressLint("MissingPermission")
    fun requestUpdates(context: Context, listener: LocationListener): LocationManager? {
        if (!PermissionUtil.hasPermission(context, PermissionUtil.LOCATION)) return null
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { listener.onLocationChanged(it) }
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, listener, Looper.getMainLooper())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return manager
    }
}
