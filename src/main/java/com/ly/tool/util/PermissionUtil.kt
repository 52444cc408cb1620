package com.ly.tool.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ly.tool.base.LibApplication

/**
 * Location permission. requestLocation asks for it through a headless child fragment; the fragment
 * that asked receives request 9000 (location settings, GPS off) and 9001 (app settings, permission
 * refused for good) in its onActivityResult.
 */
object PermissionUtil {
    const val LOCATION = Manifest.permission.ACCESS_FINE_LOCATION
    const val REQUEST_GPS_SETTINGS = 9000
    const val REQUEST_APP_SETTINGS = 9001
    private const val TAG = "PermissionUtil.request"

    interface Callback {
        fun onGranted()
        fun onDenied()
    }

    open class DefaultCallback : Callback {
        override fun onGranted() {}
        override fun onDenied() {
            ToastUtil.show("未获得定位权限，无法定位")
        }
    }

    fun hasPermission(context: Context?, permission: String): Boolean {
        val ctx = context ?: LibApplication.getContext() ?: return false
        return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED
    }

    /** Runs the block at once when the location permission is held; otherwise asks nothing. */
    fun runWhenReady(block: () -> Unit) {
        if (hasPermission(null, LOCATION)) block()
    }

    fun requestLocation(fragment: Fragment, callback: Callback) {
        if (hasPermission(fragment.context, LOCATION)) {
            onPermissionGranted(fragment, callback)
            return
        }
        val request = RequestFragment()
        request.callback = callback
        fragment.childFragmentManager.beginTransaction().add(request, TAG).commitAllowingStateLoss()
    }

    private fun onPermissionGranted(fragment: Fragment, callback: Callback) {
        if (GpsUtil.isGpsEnabled(fragment.context)) {
            callback.onGranted()
        } else {
            fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS_SETTINGS)
        }
    }

    /** Asks for the permission once and hands the answer to the fragment that requested it. */
    class RequestFragment : Fragment() {
        var callback: Callback? = null
        private var asked = false

        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val parent = requireParentFragment()
            val cb = callback
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            if (cb == null) return@registerForActivityResult
            if (result[LOCATION] == true) {
                onPermissionGranted(parent, cb)
            } else {
                cb.onDenied()
                if (!shouldShowRequestPermissionRationale(LOCATION)) {
                    // Refused for good: only the app's settings screen can grant it now.
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                    parent.startActivityForResult(intent, REQUEST_APP_SETTINGS)
                }
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Recreated without its callback (process death): nobody waits for the answer.
            if (callback == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onStart() {
            super.onStart()
            if (!asked && callback != null) {
                asked = true
                launcher.launch(arrayOf(LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        }
    }
}
