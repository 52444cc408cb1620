/*
 * Map page whose MapView receives each lifecycle call forwarded from the fragment. Fixes from a
 * LocationManager requested once reach showLocation, which writes the coordinate texts and places
 * the marker. On the first fix of a view it also centres the map and starts a reverse geocode,
 * whose address leads to a weather query for its city. relocate repeats the centring and the
 * geocode from the last fix, or asks for the location permission first. The pressure sensor is
 * registered in onResume and unregistered in onPause, and the bottom bar switches MainActivity's
 * pager by index.
 */
package com.ixrenor.bdb.fragment

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeAddress
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.weather.LocalWeatherForecastResult
import com.amap.api.services.weather.LocalWeatherLiveResult
import com.amap.api.services.weather.WeatherSearch
import com.amap.api.services.weather.WeatherSearchQuery
import com.ixrenor.bdb.activity.CompassActivity
import com.ixrenor.bdb.activity.MainActivity
import com.ixrenor.bdb.activity.SearchAddressActivity
import com.ixrenor.bdb.databinding.FragmentMapBinding
import com.ly.tool.base.BaseFragment
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.GpsUtil
import com.ly.tool.util.PermissionUtil
import com.ly.tool.util.PublicUtil
import com.xingzhigaoqingdittu.zuoshou.R
import com.yingyongduoduo.ad.utils.AppInfoHelper

/**
 * Map page (the main pager's last page): the map at the user's position with a marker, the fix's
 * latitude, longitude, altitude and accuracy, its address and city (AMap's reverse geocoding) with
 * that city's live temperature and wind, the air pressure of the device's sensor, zoom, map type,
 * relocate, and the entries to place search and the compass.
 */
class MapFragment : BaseFragment<FragmentMapBinding>() {

    /**
     * Set in initView right after the MapView's onCreate; clicks and fixes use it only after that.
     */
    private lateinit var aMap: AMap
    private var locationManager: LocationManager? = null
    /**
     * Null until the first fix of the current view, so showLocation uses it as its first-fix flag.
     * Clearing it in onDestroyView makes a rebuilt view centre the map again.
     */
    private var marker: Marker? = null
    /**
     * The latest fix, which relocate centres on; null before any fix arrives.
     */
    private var lastLocation: Location? = null

    private val locationListener = LocationListener { showLocation(it) }

    private val sensorManager by lazy { requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager }

    private val pressureListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            binding.tvAirPressure.text = "气压 ${PublicUtil.round(event.values[0], 1)}hPa"
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The MapView needs each lifecycle call passed on: onCreate here, then onResume, onPause,
        // onSaveInstanceState and onDestroy below.
        binding.mMapView.onCreate(savedInstanceState)
        aMap = binding.mMapView.map
        // Zoom comes from ivMapAdd and ivMapMin instead of the map's built-in buttons.
        aMap.uiSettings.isZoomControlsEnabled = false
        binding.tvMapNo.text = AppInfoHelper.getMapNumber(requireContext())
        binding.ivMapAdd.setOnClickListener { aMap.moveCamera(CameraUpdateFactory.zoomIn()) }
        binding.ivMapMin.setOnClickListener { aMap.moveCamera(CameraUpdateFactory.zoomOut()) }
        binding.ivMapType.setOnClickListener {
            // Flips between normal and satellite; any other type goes back to normal.
            aMap.mapType = if (aMap.mapType == AMap.MAP_TYPE_NORMAL) AMap.MAP_TYPE_SATELLITE else AMap.MAP_TYPE_NORMAL
        }
        binding.ivRestartLocation.setOnClickListener { relocate() }
        binding.searchLayout.setOnClickListener { startActivity(Intent(requireContext(), SearchAddressActivity::class.java)) }
        binding.compass.setOnClickListener { startActivity(Intent(requireContext(), CompassActivity::class.java)) }
        setupNavButtons()
        startLocation()
    }

    /** Own tab is llMenu4; llMenu1-3 open Home (0), NMEA (API 24+) and street scenes (feature on). */
    private fun setupNavButtons() {
        // The pager is looked up at click time, which works only while the host is MainActivity.
        val pager = { (activity as MainActivity).binding.pager }
        val nmea = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
        val vista = ConfigManager.isFeatureEnabled()
        binding.llMenu1.setOnClickListener { pager().currentItem = 0 }
        if (nmea) binding.llMenu2.setOnClickListener { pager().currentItem = 1 } else binding.llMenu2.visibility = View.GONE
        // The indices follow MainActivity's page list. On API 23 with the feature on, the pages
        // are Home, street scenes and Map, so llMenu3 opens 1; with NMEA present it opens 2.
        if (vista) binding.llMenu3.setOnClickListener { pager().currentItem = if (nmea) 2 else 1 } else binding.llMenu3.visibility = View.GONE
    }

    /** Starts location updates once the permission is held; shows the last known fix at once. */
    private fun startLocation() {
        // While requestUpdates returns null the field stays null, so later calls from relocate and
        // onResume ask again.
        if (locationManager == null) locationManager = GpsUtil.requestUpdates(requireContext(), locationListener)
    }

    private fun relocate() {
        // Without the permission it only asks. Once the permission is granted, startLocation runs,
        // and the first fix then centres the map because no marker exists yet.
        if (!PermissionUtil.hasPermission(context, PermissionUtil.LOCATION)) {
            PermissionUtil.requestLocation(this, object : PermissionUtil.Callback {
                override fun onGranted() {
                    startLocation()
                }

                override fun onDenied() {}
            })
            return
        }
        startLocation()
        // With no fix yet nothing moves; the first fix does the centring.
        lastLocation?.let {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 16f))
            // Geocoding again refreshes the address, the city and its weather.
            searchAddress(requireContext(), it, ::showAddress)
        }
    }

    /** Shows the address and city, then asks for the city's live weather. */
    private fun showAddress(address: RegeocodeAddress) {
        binding.tvLocationAddress.text = address.formatAddress
        binding.tvCity.text = address.city
        // If the fragment has lost its context by the time the address arrives, the weather query
        // is skipped.
        val search = WeatherSearch(context ?: return)
        search.setOnWeatherSearchListener(object : WeatherSearch.OnWeatherSearchListener {
            override fun onWeatherLiveSearched(result: LocalWeatherLiveResult?, code: Int) {
                val live = result?.liveResult
                // Anything but code 1000 with a live result leaves the previous temperature and
                // wind texts in place.
                if (code != 1000 || live == null) return
                binding.tvTemperature.text = "温度 ${live.temperature}℃"
                binding.tvWindDirection.text = "风向 ${live.windDirection}"
            }

            override fun onWeatherForecastSearched(result: LocalWeatherForecastResult?, code: Int) {}
        })
        search.setQuery(WeatherSearchQuery(address.city, WeatherSearchQuery.WEATHER_TYPE_LIVE))
        search.searchWeatherAsyn()
    }

    /** The first fix centres the map on the user; later fixes only move the marker. */
    private fun showLocation(location: Location) {
        val latLng = LatLng(location.latitude, location.longitude)
        binding.tvLatitude.text = "${PublicUtil.round(location.latitude, 6)}"
        binding.tvLongitude.text = "${PublicUtil.round(location.longitude, 6)}"
        binding.tvAltitude.text = "${PublicUtil.round(location.altitude, 1)}m"
        binding.tvAccuracy.text = "${PublicUtil.round(location.accuracy, 1)}m"
        if (marker == null) {
            marker = aMap.addMarker(MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_location_icon))
                .position(latLng)
                .anchor(0.5f, 0.5f))
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
            searchAddress(requireContext(), location, ::showAddress)
        } else {
            // An earlier fix set the marker, so only its position changes.
            marker!!.position = latLng
        }
        lastLocation = location
    }

    override fun onResume() {
        super.onResume()
        binding.mMapView.onResume()
        // On a device without a pressure sensor nothing is registered, and tvAirPressure keeps its
        // layout text.
        sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE)?.let {
            sensorManager.registerListener(pressureListener, it, SensorManager.SENSOR_DELAY_NORMAL)
        }
        // Back from the permission or settings screen with the permission now held.
        startLocation()
    }

    override fun onPause() {
        super.onPause()
        binding.mMapView.onPause()
        // Pairs with the registration in onResume, so the sensor does not report while the page is
        // paused.
        sensorManager.unregisterListener(pressureListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.mMapView?.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Updates stop before the view goes, since the listener writes to the binding and the map.
        // With the field cleared, a rebuilt view requests updates again.
        locationManager?.removeUpdates(locationListener)
        locationManager = null
        marker = null
        binding.mMapView.onDestroy()
        super.onDestroyView()
    }
}

/**
 * Reverse geocodes the fix through AMap and hands a found address (formatted address and city) to
 * [onAddress]; without one (failure, or no address, as at sea) nothing happens.
 */
fun searchAddress(context: Context, location: Location, onAddress: (RegeocodeAddress) -> Unit) {
    // Shared by this page and CompassFragment. The listener is set before the asynchronous query
    // starts, and onAddress runs only for code 1000 with a non-empty formatted address.
    val search = GeocodeSearch(context)
    search.setOnGeocodeSearchListener(object : GeocodeSearch.OnGeocodeSearchListener {
        override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {
            val address = result?.regeocodeAddress
            if (code == 1000 && address != null && !address.formatAddress.isNullOrEmpty()) onAddress(address)
        }

        override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {}
    })
    // The point is marked as GPS coordinates, as Location gives them, and 200 is the search radius
    // around it.
    search.getFromLocationAsyn(RegeocodeQuery(LatLonPoint(location.latitude, location.longitude), 200f, GeocodeSearch.GPS))
}
