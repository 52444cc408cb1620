/*
 * Shows live GNSS data on the home screen: position, speed and accuracy from GPS location updates,
 * altitude and DOP parsed from NMEA sentences, satellites drawn on a compass radar with the
 * compass azimuth, and average signal-to-noise bars. On API N and later satellites come from a
 * GnssStatus.Callback, and below N from the deprecated GpsStatus listener. Both refill the shared
 * satellites list, which updateAzimuth and the unlock-state event handlers also redraw.
 * initLocation must run first, because it creates locationManager and the location, NMEA and GNSS
 * register and stop methods do nothing without it. Compass and satellite-status callbacks follow
 * onResume and onPause, while location and NMEA updates run from initLocation until onDestroyView.
 * Satellite drawing, counts and SNR bars are refreshed only while isPaid is true, and isPaid is
 * re-read from LoginStatus at creation and on each login, logout or payment event.
 */
package com.ixrenor.bdb.fragment

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.location.GnssStatus
import android.location.GpsStatus
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.OnNmeaMessageListener
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.RequiresApi
import com.ixrenor.bdb.activity.MainActivity
import com.ixrenor.bdb.activity.SettingActivity
import com.ixrenor.bdb.bean.GnssType
import com.ixrenor.bdb.bean.SatelliteInfo
import com.ixrenor.bdb.databinding.FragmentHomeBinding
import com.ixrenor.bdb.dialog.SatelliteTypeFiltrateDialog
import com.ixrenor.bdb.event.ExitLoginEvent
import com.ixrenor.bdb.event.LocationPermissionEvent
import com.ixrenor.bdb.util.CompassUtil
import com.ixrenor.bdb.util.Logger
import com.ixrenor.bdb.util.NmeaParser
import com.ly.tool.activity.PayActivity
import com.ly.tool.base.BaseFragment
import com.ly.tool.dialog.common.TipDialog
import com.ly.tool.ext.LoginStatus
import com.ly.tool.misc.LoginSucceedEvent
import com.ly.tool.misc.NeedPayEvent
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.DateUtil
import com.ly.tool.util.GpsUtil
import com.ly.tool.util.LogUtil
import com.ly.tool.util.PermissionUtil
import com.ly.tool.util.PublicUtil
import com.ly.tool.util.SpUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Null until initLocation sets it and null again after onDestroyView; the start, stop and
     * register methods check it before using the platform service.
     */
    private var locationManager: LocationManager? = null
    private var locationCallback: PermissionUtil.Callback? = null

    /**
     * Created on first access from the fragment's context, so it needs an attached fragment; it is
     * started in onResume and stopped in onPause.
     */
    private val compassUtil by lazy { CompassUtil(requireContext()) }
    /**
     * Built on the first registration and then reused, so onPause passes the same instance to
     * unregisterGnssStatusCallback that was registered.
     */
    private var gnssCallback: GnssCallback? = null
    /**
     * Last status from GnssCallback, kept so a new type filter can redraw at once instead of
     * waiting for the next update; it stays null below API N.
     */
    private var gnssStatus: GnssStatus? = null
    /**
     * Prevents a second registration when both initLocation and onResume call
     * registerGnssCallbacks; unregisterGnssCallbacks clears it.
     */
    private var gnssRegistered: Boolean = false

    /**
     * Constellation types chosen in the filter dialog; an empty list keeps every constellation.
     */
    private var satelliteTypes: List<Int> = arrayListOf()
    /**
     * One list that is cleared and refilled on each satellite update, and the same instance is
     * handed to the radar view by several methods.
     */
    private val satellites = arrayListOf<SatelliteInfo>()

    /*true表示不需要付费也不需要限制功能(true不限制功能)*/
    private var isPaid: Boolean = true
    /**
     * Last compass azimuth in degrees; 0 also means no reading yet, so updateAzimuth never skips
     * the first reading.
     */
    private var azimuth: Float = 0f
    /**
     * Averages from the previous update, compared in updateSatellites to decide whether the radar
     * must be redrawn.
     */
    private var avgSnr = 0f
    private var avgUsedSnr = 0f


    /**
     * The unlock state is read before anything else, because showFirstHomeDialog and every later
     * satellite update depend on it.
     */
    override fun onFragmentCreated(savedInstanceState: Bundle?) {
        isPaid = LoginStatus.isUnlocked()
        initViews()
        initAzimuthSensor()
        //已有权限直接定位，若定位权限关闭则不再弹出对话框定位
        PermissionUtil.runWhenReady {
            initLocation()
        }
        showFirstHomeDialog()
    }

    /**
     * Satellite source below N: on each event, if location permission is held, it reads the
     * current GpsStatus through a freshly looked-up LocationManager and passes it to
     * updateGpsStatus; without permission the event is dropped.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private val gpsStatusListener = GpsStatus.Listener { event ->
        if (PermissionUtil.hasPermission(context, PermissionUtil.LOCATION)) {
            val locationManager = requireActivity().getSystemService(Service.LOCATION_SERVICE) as LocationManager
            val gpsStatus = locationManager.getGpsStatus(null)
            locationManager.getProviders(true)
            gpsStatus?.let {
                updateGpsStatus(event, it)
            }
        }
    }

    /**
     * Called on the main looper given in startLocationUpdates, so it can write views directly;
     * provider and status changes are ignored.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            updateLocationInfo(location)
        }

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    }

    /**
     * Each reading is posted to the UI thread with runOnUiThread before updateAzimuth touches the
     * views.
     */
    private val compassListener = object : CompassUtil.CompassListener {
        override fun onAzimuthChanged(newAzimuth: Float) {
            requireActivity().runOnUiThread {
                updateAzimuth(newAzimuth)
            }
        }
    }

    /**
     * 设置导航按钮
     */
    private fun setupNavButtons() {
        // Each button points to a pager page that exists for this SDK level and feature flag, and
        // a hidden button moves the later ones down one page. For example, below N with the
        // feature enabled, llMenu1 is hidden, llMenu2 opens page 1 and llMenu3 opens page 2; with
        // neither, only llMenu3 is wired and it opens page 1.
        val sdkInt = Build.VERSION.SDK_INT
        when {
            sdkInt >= Build.VERSION_CODES.N && ConfigManager.isFeatureEnabled() -> {
                binding.llMenu1.setOnClickListener { (activity as MainActivity).binding.pager.currentItem = 1 }
                binding.llMenu2.setOnClickListener { (activity as MainActivity).binding.pager.currentItem = 2 }
                binding.llMenu3.setOnClickListener { (activity as MainActivity).binding.pager.currentItem = 3 }
            }

            sdkInt < Build.VERSION_CODES.N && ConfigManager.isFeatureEnabled() -> {
                binding.llMenu1.visibility = View.GONE
                binding.llMenu2.setOnClickListener { (activity as MainActivity).binding.pager.currentItem = 1 }
                binding.llMenu3.setOnClickListener { (activity as MainActivity).binding.pager.currentItem = 2 }
            }

            !ConfigManager.isFeatureEnabled() && sdkInt >= Build.VERSION_CODES.N -> {
                binding.llMenu2.visibility = View.GONE
                binding.llMenu1.setOnClickListener { (activity as MainActivity).binding.pager.currentItem = 1 }
                binding.llMenu3.setOnClickListener { (activity as MainActivity).binding.pager.currentItem = 2 }
            }

            else -> {
                binding.llMenu1.visibility = View.GONE
                binding.llMenu2.visibility = View.GONE
                binding.llMenu3.setOnClickListener { (activity as MainActivity).binding.pager.currentItem = 1 }
            }
        }
    }

    private fun initAzimuthSensor() {
        // Only attaches the listener; readings begin when onResume calls compassUtil.start().
        compassUtil.setListener(compassListener)
    }

    private fun showFirstHomeDialog() {
        // The unlock menu entry is shown only while the app is locked.
        binding.llMenu4.visibility = if (isPaid) View.GONE else View.VISIBLE
        if (SpUtils.get("IS_FIRST_HOME", true) as Boolean) {
            // The flag is stored before the dialog is shown, so later calls skip the tip whatever
            // happens to the dialog.
            SpUtils.put("IS_FIRST_HOME", false)
            val dialog = TipDialog(context, "卫星数据说明", "卫星信号在室外空旷处最强，室内无法获取使用中和可见卫星！", "我知道了")
            dialog.setHighlight("#FF0000", 0, 27)
            dialog.showDialog(false)
        }
    }

    private fun initViews() {
        setupNavButtons()
        binding.ivSetting.setOnClickListener {
            val context = requireContext()
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
        binding.llMenu4.setOnClickListener {
            val context = requireContext()
            context.startActivity(Intent(context, PayActivity::class.java))
        }
        binding.ivFiltrate.setOnClickListener {
            // The dialog receives the current selection. Its callback replaces satelliteTypes and
            // applies the filter again to the last GnssStatus, which exists only from API N.
            val satelliteTypeFiltrateDialog = SatelliteTypeFiltrateDialog(requireContext(), satelliteTypes)
            satelliteTypeFiltrateDialog.setOnSelectedListener(object : SatelliteTypeFiltrateDialog.SelectionListener {
                override fun onSelected(satelliteType: List<Int>) {
                    satelliteTypes = satelliteType
                    gnssStatus?.let { updateSatellites(it) }
                }
            })
            satelliteTypeFiltrateDialog.show()
        }
        binding.notLocationTip.setOnClickListener {
            // Tapping the no-location tip asks for permission again; initLocation hides the tip
            // once location has started.
            getLocation(PermissionUtil.DefaultCallback())
        }

        // Signal, state and visibility views need per-satellite data from GnssStatus (API N+);
        // below N only the count layout filled by updateGpsStatus is shown.
        binding.satelliteSignalIntensity.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) View.VISIBLE else View.GONE
        binding.satelliteStateLayout.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) View.VISIBLE else View.GONE
        binding.visibilityMarker.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) View.VISIBLE else View.GONE
        binding.llLowVersionSatelliteCountLayout.visibility = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) View.VISIBLE else View.GONE
        binding.tvInvisibleMarker.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) "不可见" else "未使用"
        binding.compassRadarView.setHaveSatelliteType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    }

    /**
     * On grant, initLocation runs before the caller's callback, so location is already running
     * when the callback sees success. Repeated grants do no harm because initLocation returns
     * early once it has started.
     */
    private fun getLocation(callback: PermissionUtil.Callback) {
        // Kept so that REQUEST_GPS_SETTINGS in onActivityResult can retry with the same callback.
        locationCallback = callback
        PermissionUtil.requestLocation(this, object : PermissionUtil.Callback {
            override fun onGranted() {
                initLocation()
                callback.onGranted()
            }

            override fun onDenied() {
                callback.onDenied()
            }
        })
    }

    /**
     * Passes each satellite status to updateSatellites and stores it for the filter dialog. The
     * first-fix time is truncated to whole seconds, so 2999 ms shows as 2 sec.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private inner class GnssCallback : GnssStatus.Callback() {

        override fun onFirstFix(ttffMillis: Int) {
            binding.tvTTFF.text =  "${TimeUnit.MILLISECONDS.toSeconds(ttffMillis.toLong())} sec"
        }

        override fun onSatelliteStatusChanged(status: GnssStatus) {
            super.onSatelliteStatusChanged(status)
            gnssStatus = status
            updateSatellites(status)
        }
    }

    @SuppressLint("NewApi")
    private fun updateSatellites(gnssStatus: GnssStatus) {
        // Rebuilds satellites from the status, keeping only indices whose constellation type is in
        // satelliteTypes, or every index when that list is empty. For example, with satelliteTypes
        // holding only CONSTELLATION_BEIDOU, a status of 20 satellites of which 8 are BeiDou
        // yields 8 entries.
        val satelliteCount = gnssStatus.satelliteCount
        val oldSatellitesCount = satellites.size
        satellites.clear()
        if (satelliteCount > 0) {
            for (index in 0 until satelliteCount) {
                if (satelliteTypes.isEmpty() || satelliteTypes.contains(gnssStatus.getConstellationType(index))) {
                    val satelliteInfo = SatelliteInfo(
                        gnssStatus.getSvid(index),
                        gnssStatus.getConstellationType(index),
                        gnssStatus.getElevationDegrees(index),
                        gnssStatus.getAzimuthDegrees(index),
                        gnssStatus.getCn0DbHz(index),
                        gnssStatus.hasAlmanacData(index),
                        gnssStatus.hasEphemerisData(index),
                        gnssStatus.usedInFix(index),
                    )
                    // Carrier frequency exists only from API O and not for every satellite, so
                    // hasCarrierFrequency records whether carrierFrequencyHz holds a value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && gnssStatus.hasCarrierFrequencyHz(index)) {
                        satelliteInfo.hasCarrierFrequency = true
                        satelliteInfo.carrierFrequencyHz = gnssStatus.getCarrierFrequencyHz(index)
                    }
                    // SBAS satellites also get a subtype looked up from their svid.
                    if (satelliteInfo.constellationType == GnssStatus.CONSTELLATION_SBAS) {
                        satelliteInfo.sbasType = GnssType.getSbasType(gnssStatus.getSvid(index))
                    }
                    satellites.add(satelliteInfo)
                }
            }
        }
        // Averages, radar and counts are refreshed only while unlocked. The list is still rebuilt
        // while locked, so the unlock handlers can draw it at once.
        if (isPaid) {
            val oldAvgSnr = avgSnr
            val oldAvgUsedSnr = avgUsedSnr
            updateAverageSnr()
            // The radar is redrawn only when the count or an average changes, not on every status
            // callback; azimuth changes redraw through updateAzimuth instead.
            if (satellites.size != oldSatellitesCount
                || oldAvgSnr != avgSnr
                || oldAvgUsedSnr != avgUsedSnr
            ) {
                binding.compassRadarView.setData(azimuth, satellites)
            }
            updateSatelliteCount(satellites)
        }
        LogUtil.d("卫星个数", "卫星个数：$satelliteCount")
    }

    /**
     * 计算平均信噪比
     */
    private fun updateAverageSnr() {
        // The overall average skips satellites with zero SNR, but the used-in-fix average includes
        // them. For example, SNRs 30, 40 and 0, with the first and third used, give avgSnr 35,
        // avgUsedSnr 15 and the text 2/2/3.
        var totalSnr = 0f
        var usedSnr = 0f
        var totalCount = 0
        var usedCount = 0

        satellites.forEach { satellite ->
            if (satellite.snr != 0f) {
                totalSnr += satellite.snr
                totalCount++
            }
            if (satellite.usedInFix) {
                usedSnr += satellite.snr
                usedCount++
            }
        }
        // Reset first so that an empty list shows zero instead of the previous averages.
        avgSnr = 0f
        avgUsedSnr = 0f
        if (totalCount > 0) {
            avgSnr = totalSnr / totalCount
        }
        if (usedCount > 0) {
            avgUsedSnr = usedSnr / usedCount
        }
        binding.progressView.setSnr(avgUsedSnr, avgSnr)
        binding.tvSatelliteCount.text = "${usedCount}/${totalCount}/${satellites.size}"
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun updateGpsStatus(event: Int, gpsStatus: GpsStatus) {
        // Only satellite-status events are handled, and all other GpsStatus events are ignored.
        // Entries here are built from prn and snr with no constellation type, so the type filter
        // does not apply below N.
        when (event) {
            GpsStatus.GPS_EVENT_SATELLITE_STATUS -> {
                val maxSatellites = gpsStatus.maxSatellites
                val iters = gpsStatus.satellites.iterator()
                var visibleSatellites = 0
                var usedInFixCount = 0
                val oldSatellitesCount = satellites.size
                satellites.clear()
                while (iters.hasNext() && visibleSatellites <= maxSatellites) {
                    val satellite = iters.next()
                    satellites.add(
                        SatelliteInfo(
                            satellite.prn,
                            satellite.snr,
                            satellite.elevation,
                            satellite.azimuth,
                            satellite.usedInFix(),
                            satellite.hasAlmanac(),
                            satellite.hasEphemeris()
                        )
                    )
                    visibleSatellites++
                    if (satellite.usedInFix()) {
                        usedInFixCount++
                    }
                }
                LogUtil.d("卫星个数", "卫星个数：$maxSatellites")
                if (isPaid) {
                    binding.tvLowVersionSatelliteCount.text =
                        "卫星总数：${visibleSatellites}"
                    binding.tvLowVersionSatelliteVisible.text = "使用中：$usedInFixCount"
                    // Only a change in count triggers a redraw here, because no averages are
                    // computed below N.
                    if (satellites.size != oldSatellitesCount) {
                        binding.compassRadarView.setData(azimuth, satellites)
                    }
                }
            }
        }
    }

    // Built on first use, from N only, since OnNmeaMessageListener is missing on older platforms.
    @Suppress("DEPRECATION")
    private val nmeaListener by lazy { OnNmeaMessageListener { nmeaSentence, timestamp ->
        if (nmeaSentence.contains("\$GPGGA") || nmeaSentence.contains("\$GNGNS") ||
            nmeaSentence.contains("\$GNGGA")
        ) {
            // GGA and GNS sentences carry altitude above mean sea level; a null result from the
            // parser leaves the view unchanged.
            NmeaParser.parseAltitudeMsl(nmeaSentence)?.let { altitudeMsl ->
                binding.tvAltitudeMSL.text = "${altitudeMsl}m"
            }
        }

        // GSA sentences carry the dilution-of-precision values; a null result from the parser
        // leaves the views unchanged.
        if (nmeaSentence.contains("\$GNGSA") || nmeaSentence.contains("\$GPGSA")) {
            NmeaParser.parseDop(nmeaSentence)?.let { dopResult ->
                binding.tvPDOP.text = "${dopResult.pdop}"
                // Horizontal and vertical DOP are shown to one decimal place, so 1.23 and 2.07
                // become 1.2/2.1.
                binding.tvHVDOP.text = String.format("%1\$.1f/%2\$.1f", dopResult.hdop, dopResult.vdop)
            }
        }
    } }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        try {
            // Uses the GPS provider only, at most once per second with no minimum distance, and
            // delivers on the main looper. Any failure is printed and swallowed, which leaves the
            // screen without location updates.
            locationManager?.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000,
                0f,
                locationListener,
                requireContext().mainLooper,
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("MissingPermission")
    private fun startNmeaListening() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Callbacks run on the main looper, so the listener can write views directly.
                locationManager?.addNmeaListener(nmeaListener, Handler(Looper.getMainLooper()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopLocationUpdates() {
        try {
            locationManager?.removeUpdates(locationListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopNmeaListening() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager?.removeNmeaListener(nmeaListener)
        }
    }

    /**
     * Only redraws the radar when the heading has really changed, and shows satellites only while
     * unlocked.
     */
    private fun updateAzimuth(newAzimuth: Float) {
        // Readings whose difference from the stored azimuth rounds to 0 are skipped. For example,
        // with azimuth 10.2, a new value of 10.6 gives -0.4, which rounds to 0 and is skipped;
        // 10.8 gives -0.6, which rounds to -1 and is drawn.
        if (azimuth != 0f && abs((azimuth - newAzimuth).roundToInt()) == 0) {
            return
        }
        azimuth = newAzimuth
        // While locked the radar gets an empty list, so only the compass turns.
        if (isPaid) {
            binding.compassRadarView.setData(newAzimuth, satellites)
        } else {
            binding.compassRadarView.setData(newAzimuth, arrayListOf())
        }
    }

    /**
     * Counts satellites with nonzero SNR as visible, in the format used/visible/all; for the same
     * list this gives the same text that updateAverageSnr wrote just before.
     */
    private fun updateSatelliteCount(satellites: List<SatelliteInfo>) {
        var usedInFixCount = 0
        var visibleSatellites = 0
        satellites.forEach { satellite ->
            if (satellite.snr != 0f) {
                visibleSatellites++
            }
            if (satellite.usedInFix) {
                usedInFixCount++
            }
        }
        binding.tvSatelliteCount.text =
            "${usedInFixCount}/${visibleSatellites}/${satellites.size}"
    }

    @SuppressLint("DefaultLocale")
    private fun updateLocationInfo(location: Location?) {
        location?.let {
            // Coordinates are rounded to five decimals; altitude, speed and bearing are rounded to
            // one.
            binding.tvLatitude.text = "${PublicUtil.round(location.latitude, 5)}"
            binding.tvLongitude.text = "${PublicUtil.round(location.longitude, 5)}"
            binding.tvAltitude.text = "${PublicUtil.round(location.altitude, 1)}m"
            binding.tvSpeed.text = "${PublicUtil.round(location.speed, 1)}m/s"
            // Speed and bearing accuracy exist only from API O; below that these views keep their
            // earlier text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.tvSpeedAccuracy.text =
                    "${PublicUtil.round(location.speedAccuracyMetersPerSecond, 1)}m/s"
                binding.tvDirectionAccuracy.text =
                    "${PublicUtil.round(location.bearingAccuracyDegrees, 1)}°"
            }
            binding.tvTime.text = DateUtil.format(location.time, "HH:mm:ss")
            binding.tvHVAccuracy.text = formatAccuracy(location)
            binding.tvDirection.text = "${PublicUtil.round(location.bearing, 1)}°"
        }
    }

    /**
     * Gives horizontal/vertical accuracy when a vertical value exists (API O+), so 3.456 and 5.01
     * give 3.5/5.0m. Otherwise it gives the horizontal value alone, such as 3.5m, or an empty
     * string when the fix has no accuracy.
     */
    private fun formatAccuracy(location: Location): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && location.hasVerticalAccuracy()) {
            val horizontalAccuracy = String.format("%.1f", location.accuracy)
            val verticalAccuracy = String.format("%.1f", location.verticalAccuracyMeters)
            "$horizontalAccuracy/${verticalAccuracy}m"
        } else if (location.hasAccuracy()) {
            "${String.format("%.1f", location.accuracy)}m"
        } else {
            ""
        }
    }

    @SuppressLint("MissingPermission")
    private fun initLocation() {
        // The non-null manager marks location as started, so the several entry points (startup,
        // permission grant, REQUEST_APP_SETTINGS, LocationPermissionEvent) register listeners only once.
        if (locationManager != null) {
            return
        }
        // The manager is set before the listeners start, because registerGnssCallbacks returns
        // early and the start methods do nothing while it is null.
        locationManager = requireActivity().getSystemService(Service.LOCATION_SERVICE) as LocationManager
        binding.notLocationTip.visibility = View.GONE
        registerGnssCallbacks()
        startLocationUpdates()
        startNmeaListening()
        // This fragment also subscribes to this event, and its handler calls getLocation.
        EventBus.getDefault().post(LocationPermissionEvent())
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    private fun registerGnssCallbacks() {
        // Before initLocation this returns at once, and initLocation calls it again after setting
        // the manager. gnssRegistered stops a later onResume from registering a second time.
        val manager = locationManager ?: return
        PermissionUtil.runWhenReady {
            if (gnssRegistered) return@runWhenReady
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (gnssCallback == null) {
                    gnssCallback = GnssCallback()
                }
                manager.registerGnssStatusCallback(gnssCallback!!)
            } else {
                // Below N the deprecated GpsStatus listener is used instead.
                manager.addGpsStatusListener(gpsStatusListener)
            }
            gnssRegistered = true
        }
    }

    @Suppress("DEPRECATION")
    private fun unregisterGnssCallbacks() {
        // Does nothing before initLocation; clearing gnssRegistered lets the next onResume
        // register again.
        val manager = locationManager ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.unregisterGnssStatusCallback(gnssCallback!!)
        } else {
            manager.removeGpsStatusListener(gpsStatusListener)
        }
        gnssRegistered = false
    }

    private fun resumeSensors() {
        compassUtil.start()
        registerGnssCallbacks()
    }

    private fun stopSensorsAndGnss() {
        compassUtil.stop()
        unregisterGnssCallbacks()
    }

    /**
     * Compass and satellite status run only while the fragment is resumed; location and NMEA
     * updates continue until onDestroyView.
     */
    override fun onResume() {
        super.onResume()
        resumeSensors()
    }

    override fun onPause() {
        super.onPause()
        stopSensorsAndGnss()
    }

    override fun onDestroyView() {
        // Location and NMEA listeners are tied to the view's lifetime, because their callbacks
        // write through binding.
        stopLocationUpdates()
        stopNmeaListening()
        // A recreated view starts location again through initLocation.
        locationManager = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // After returning from the system GPS settings, the stored request is retried only if
            // GPS is now on.
            PermissionUtil.REQUEST_GPS_SETTINGS -> {
                if (GpsUtil.isGpsEnabled(context)) {
                    locationCallback?.let { getLocation(it) }
                }
            }

            // After returning from app settings, location starts directly if permission was
            // granted there.
            PermissionUtil.REQUEST_APP_SETTINGS -> {
                if (PermissionUtil.hasPermission(context, PermissionUtil.LOCATION)) {
                    initLocation()
                }
            }
        }
    }

    override fun onFirstVisible() {
    }

    /**
     * Any LocationPermissionEvent starts a permission request with the default callback, including
     * the event that initLocation posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun locationPermissionAwardEventBus(event: LocationPermissionEvent) {
        getLocation(PermissionUtil.DefaultCallback())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitLoginEvent(event: ExitLoginEvent) {
        // Each of the four unlock-state handlers re-reads the state and redraws: unlocked restores
        // the radar with the current satellites, and locked clears the radar and sets the SNR bars
        // to zero.
        isPaid = LoginStatus.isUnlocked()
        binding.llMenu4.visibility = if (isPaid) View.GONE else View.VISIBLE
        if (isPaid) {
            binding.compassRadarView.setData(azimuth, satellites)
        } else {
            binding.compassRadarView.setData(azimuth, arrayListOf())
            binding.progressView.setSnr(0f, 0f)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceedEvent(event: LoginSucceedEvent) {
        isPaid = LoginStatus.isUnlocked()
        binding.llMenu4.visibility = if (isPaid) View.GONE else View.VISIBLE
        if (isPaid) {
            binding.compassRadarView.setData(azimuth, satellites)
        } else {
            binding.compassRadarView.setData(azimuth, arrayListOf())
            binding.progressView.setSnr(0f, 0f)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun needPayEvent(event: NeedPayEvent) {
        isPaid = LoginStatus.isUnlocked()
        binding.llMenu4.visibility = if (isPaid) View.GONE else View.VISIBLE
        if (isPaid) {
            binding.compassRadarView.setData(azimuth, satellites)
        } else {
            binding.compassRadarView.setData(azimuth, arrayListOf())
            binding.progressView.setSnr(0f, 0f)
        }
        Logger.log("useTime", "needPayEvent")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySucceedEventBus(event: PaySucceedEventBus) {
        isPaid = LoginStatus.isUnlocked()
        binding.llMenu4.visibility = if (isPaid) View.GONE else View.VISIBLE
        if (isPaid) {
            binding.compassRadarView.setData(azimuth, satellites)
        } else {
            binding.compassRadarView.setData(azimuth, arrayListOf())
            binding.progressView.setSnr(0f, 0f)
        }
    }

    override fun shouldLoadLazily(): Boolean {
        return true
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }
}
