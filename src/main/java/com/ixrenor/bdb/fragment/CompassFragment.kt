/*
 * Compass screen. CompassUtil reports headings through compassListener, which moves them onto the
 * UI thread for showAzimuth; CompassUtil is started in onResume and stopped in onPause. The lock
 * flag lives in the compass view: both the lock button and the view's own lock area flip it, and
 * showLock mirrors it on the button. Location comes from a LocationManager requested once and
 * released in onDestroyView. Each fix updates the coordinates, and the first one also starts a
 * reverse geocode for the address line.
 */
package com.ixrenor.bdb.fragment

import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import com.ixrenor.bdb.databinding.FragmentCompassBinding
import com.ixrenor.bdb.util.CompassUtil
import com.ly.tool.base.BaseFragment
import com.ly.tool.util.GpsUtil
import com.ly.tool.util.PermissionUtil
import com.ly.tool.util.PublicUtil
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Compass page in CompassActivity: the dial turns with the heading, which shows as degrees and a
 * direction; a lock holds the dial; latitude and longitude come from the LocationManager, and the
 * first fix's address from AMap's reverse geocoding.
 */
class CompassFragment : BaseFragment<FragmentCompassBinding>() {

    private val compassUtil by lazy { CompassUtil(requireContext()) }
    private var locationManager: LocationManager? = null
    /**
     * Set by the first fix and never cleared, so the address is looked up once per fragment
     * instance, even when the view is rebuilt.
     */
    private var addressSearched = false

    /**
     * Kept in a field so that onDestroyView removes the same listener object that was registered.
     */
    private val locationListener = LocationListener { showLocation(it) }

    private val compassListener = object : CompassUtil.CompassListener {
        override fun onAzimuthChanged(newAzimuth: Float) {
            // Headings that arrive after the fragment has left its activity are dropped.
            activity?.runOnUiThread { showAzimuth(newAzimuth) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivReturn.setOnClickListener { requireActivity().finish() }
        binding.tvLock.setOnClickListener {
            binding.mCompassView.setLock(!binding.mCompassView.isLocked)
            showLock(binding.mCompassView.isLocked)
        }
        // The dial's own lock area reports the new state here.
        binding.mCompassView.setLockListener { locked -> showLock(locked) }
        binding.notLocationTip.setOnClickListener {
            PermissionUtil.requestLocation(this, object : PermissionUtil.Callback {
                override fun onGranted() {
                    startLocation()
                }

                override fun onDenied() {}
            })
        }
        compassUtil.setListener(compassListener)
        showLock(false)
        startLocation()
    }

    /** While locked the dial and the texts keep the heading they had. */
    private fun showAzimuth(azimuth: Float) {
        if (binding.mCompassView.isLocked) return
        binding.mCompassView.setDegree(azimuth)
        // Rounding can reach 360, which the modulo turns into 0, so 359.6 shows as "0°".
        binding.tvAngle.text = "${azimuth.roundToInt() % 360}°"
        // Each direction owns a 45° sector centred on it, hence the 22.5° shift. For 340, 362.5 /
        // 45 gives 8 and 8 % 8 = 0, north; for 100, 122.5 / 45 gives 2, east.
        binding.tvDirection.text = DIRECTIONS[((azimuth + 22.5f) / 45f).toInt() % 8]
    }

    private fun showLock(locked: Boolean) {
        binding.tvLock.text = if (locked) "解锁" else "锁定"
        binding.tvLock.setBackgroundColor(if (locked) Color.parseColor("#616161") else Color.parseColor("#FB3E30"))
    }

    private fun startLocation() {
        val granted = PermissionUtil.hasPermission(context, PermissionUtil.LOCATION)
        binding.notLocationTip.visibility = if (granted) View.GONE else View.VISIBLE
        // While requestUpdates returns null the field stays null, so a later call asks again.
        if (locationManager == null) locationManager = GpsUtil.requestUpdates(requireContext(), locationListener)
    }

    private fun showLocation(location: Location) {
        // The hemisphere word comes from the sign and the number from the absolute value, so
        // -33.86 shows under 南纬 as 33.86 in the form PublicUtil gives it.
        binding.tvLatitudeTitle.text = if (location.latitude >= 0) "北纬" else "南纬"
        binding.tvLongitudeTitle.text = if (location.longitude >= 0) "东经" else "西经"
        binding.tvLatitude.text = PublicUtil.latLongitudeTransition(abs(location.latitude))
        binding.tvLongitude.text = PublicUtil.latLongitudeTransition(abs(location.longitude))
        if (!addressSearched) {
            addressSearched = true
            searchAddress(requireContext(), location) { binding.tvLocation.text = it.formatAddress }
        }
    }

    override fun onResume() {
        super.onResume()
        compassUtil.start()
        // Back from the permission or settings screen with the permission now held.
        startLocation()
    }

    override fun onPause() {
        super.onPause()
        compassUtil.stop()
    }

    override fun onDestroyView() {
        // Updates stop before the view goes, since the listener writes to the binding. Clearing
        // the field lets startLocation request again for a new view.
        locationManager?.removeUpdates(locationListener)
        locationManager = null
        super.onDestroyView()
    }

    private companion object {
        val DIRECTIONS = arrayOf("北", "东北", "东", "东南", "南", "西南", "西", "西北")
    }
}
