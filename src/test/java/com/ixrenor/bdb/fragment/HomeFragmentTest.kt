/*
 * Drives HomeFragment inside a bare FragmentActivity under Robolectric, feeding it fixes, GNSS
 * status, NMEA sentences and rotation-vector events through the shadowed LocationManager and
 * SensorManager, then reading the results from the fragment's binding. Each test calls start
 * first. start writes the SpUtils flags and either the paid feature or the used-time entry, grants
 * or withholds location permission, and only then adds the fragment, so those values are in place
 * before the fragment is created. Every simulated event is followed by idling the main looper, so
 * that work posted to the main thread runs before the assertions.
 */
package com.ixrenor.bdb.fragment

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.SpUtils
import com.xingzhigaoqingdittu.zuoshou.R
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: HomeFragment
    /**
     * A getter rather than a stored value: the shadow is looked up from the current activity on
     * each use, so it stays valid after start replaces the activity.
     */
    private val locationManager get() = shadowOf(activity.getSystemService(LocationManager::class.java))
    /**
     * Re-read on every use, so that after a detach and attach the assertions see the binding of
     * the recreated view rather than the old one.
     */
    private val binding get() = fragment.binding

    /**
     * Robolectric keeps the main looper paused; this runs everything queued on it up to the
     * current clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private val TextView.str get() = text.toString()

    /** Home in a plain activity; paid is set by test code, locked = unpaid with the trial over. */
    private fun start(paid: Boolean = true, permission: Boolean = true, firstHome: Boolean = false) {
        SpUtils.put("IS_FIRST_HOME", firstHome)
        // The paid and unpaid paths are exclusive: the unpaid path leaves the feature list
        // untouched and only writes USE_TIME.
        if (paid) ConfigManager.setFeatures(listOf("BEIDOU_HELPER")) else SpUtils.put("USE_TIME", 1L)
        // Granted before the activity is built, so the fragment finds the permission on its first
        // check; with permission = false neither location permission is granted.
        if (permission) shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    /**
     * One satellite to report: constellation type, satellite id, carrier-to-noise density and
     * whether it was used in the fix.
     */
    private class Sat(val type: Int, val svid: Int, val cn0: Float, val used: Boolean)

    private fun feed(vararg satellites: Sat) {
        val builder = GnssStatus.Builder()
        /**
         * Every satellite gets the same elevation (45) and azimuth (120), ephemeris and almanac
         * flags set, and no carrier frequency or baseband value; only type, id, cn0 and the used
         * flag differ between satellites.
         */
        satellites.forEach { builder.addSatellite(it.type, it.svid, it.cn0, 45f, 120f, true, true, it.used, false, 0f, false, 0f) }
        locationManager.simulateGnssStatus(builder.build())
        idle()
    }

    /**
     * A mixed sky of 4 satellites: GPS 3 (cn0 40) and BeiDou 21 (cn0 22) are used, GLONASS 7 (cn0
     * 30) is heard but unused, and Galileo 11 has cn0 0. That gives 2 used, 3 heard and 4 in all.
     */
    private fun feedSky() = feed(
        Sat(GnssStatus.CONSTELLATION_GPS, 3, 40f, true),
        Sat(GnssStatus.CONSTELLATION_BEIDOU, 21, 22f, true),
        Sat(GnssStatus.CONSTELLATION_GLONASS, 7, 30f, false),
        Sat(GnssStatus.CONSTELLATION_GALILEO, 11, 0f, false),
    )

    @Test
    fun firstVisitShowsTheSatelliteTipOnce() {
        start(firstHome = true)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // The default passed to get is true, so reading false shows the fragment wrote the flag
        // after showing the tip.
        assertFalse(SpUtils.get("IS_FIRST_HOME", true) as Boolean)
    }

    @Test
    fun showsFixSatellitesAndNmeaValues() {
        start()
        val time = 1_700_000_000_000L
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 39.9087654; longitude = 116.3974321; altitude = 52.34; speed = 1.25f
            accuracy = 3.2f; verticalAccuracyMeters = 4.5f; bearing = 87.65f
            speedAccuracyMetersPerSecond = 0.5f; bearingAccuracyDegrees = 2f; this.time = time
        })
        // A time to first fix of 2500 ms, which tvTTFF shows as "2 sec", with the fraction
        // dropped.
        locationManager.simulateGnssStatusFirstFix(2500)
        feedSky()
        // The GGA sentence carries the mean-sea-level altitude 61.7. The GSA sentence carries PDOP
        // 1.72, HDOP 1.03 and VDOP 1.38.
        locationManager.simulateNmeaMessage("\$GNGGA,092750.000,5321.6802,N,00630.3372,W,1,8,1.03,61.7,M,55.2,M,,*76\r\n", time)
        locationManager.simulateNmeaMessage("\$GNGSA,A,3,10,07,05,02,29,04,08,13,,,,,1.72,1.03,1.38*0A\r\n", time)
        idle()

        // Coordinates are shown to five decimals. Speed 1.25 becomes "1.3" and bearing 87.65
        // becomes "87.7", each to one decimal.
        assertEquals("39.90877", binding.tvLatitude.str)
        assertEquals("116.39743", binding.tvLongitude.str)
        assertEquals("52.3m", binding.tvAltitude.str)
        assertEquals("1.3m/s", binding.tvSpeed.str)
        assertEquals("0.5m/s", binding.tvSpeedAccuracy.str)
        assertEquals("87.7°", binding.tvDirection.str)
        assertEquals("2.0°", binding.tvDirectionAccuracy.str)
        assertEquals("3.2/4.5m", binding.tvHVAccuracy.str)
        assertEquals(SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(time), binding.tvTime.str)
        assertEquals("2 sec", binding.tvTTFF.str)
        // Shown as used/heard/total: 2 used, 3 with non-zero cn0, 4 reported.
        assertEquals("2/3/4", binding.tvSatelliteCount.str)
        // useProgress is the mean cn0 of the used satellites: (40 + 22) / 2 = 31. visibleProgress
        // is the mean over non-zero cn0: (40 + 22 + 30) / 3 ≈ 30.67, shown as 30.7.
        assertEquals(31.0f, binding.progressView.useProgress)
        assertEquals(30.7f, binding.progressView.visibleProgress)
        assertEquals("61.7m", binding.tvAltitudeMSL.str)
        assertEquals("1.72", binding.tvPDOP.str)
        // HDOP 1.03 and VDOP 1.38 are rounded to one decimal, giving "1.0/1.4", while PDOP keeps
        // the sentence's text "1.72".
        assertEquals("1.0/1.4", binding.tvHVDOP.str)
        // All four satellites reach the radar, including the silent Galileo one.
        assertEquals(4, binding.compassRadarView.satelliteList.size)
        // llMenu4 is hidden for a paid user and shown in the locked case below.
        assertEquals(View.GONE, binding.llMenu4.visibility)
    }

    @Test
    fun recreatedViewGetsFixesAndNmeaAgain() {
        start()
        // A detach followed by an attach destroys and rebuilds the fragment's view while keeping
        // the same fragment; the test checks that fixes and NMEA still reach the new binding.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        idle()
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.9087654; longitude = 116.3974321 })
        locationManager.simulateNmeaMessage("\$GNGGA,092750.000,5321.6802,N,00630.3372,W,1,8,1.03,61.7,M,55.2,M,,*76\r\n", 0)
        idle()
        assertEquals("39.90877", binding.tvLatitude.str)
        assertEquals("61.7m", binding.tvAltitudeMSL.str)
    }

    @Test
    fun countsVisibleByNonZeroSnrAndAveragesUsedOnesWhateverTheirSnr() {
        start()
        // Both satellites are used, but the second has cn0 0, giving "2/1/2". The used mean is (40
        // + 0) / 2 = 20, and the heard mean counts only the 40.
        feed(Sat(GnssStatus.CONSTELLATION_GPS, 1, 40f, true), Sat(GnssStatus.CONSTELLATION_GPS, 2, 0f, true))
        assertEquals("2/1/2", binding.tvSatelliteCount.str)
        assertEquals(20.0f, binding.progressView.useProgress)
        assertEquals(40.0f, binding.progressView.visibleProgress)

        // Nothing used and nothing heard: both averages fall back to 0.
        feed(Sat(GnssStatus.CONSTELLATION_SBAS, 131, 0f, false))
        // SBAS 131 is neither used nor heard, so the counts are 0 used, 0 heard and 1 total.
        assertEquals("0/0/1", binding.tvSatelliteCount.str)
        assertEquals(0f, binding.progressView.useProgress)
        assertEquals(0f, binding.progressView.visibleProgress)
        // The radar entry for SBAS id 131 carries the label WAAS.
        assertEquals("WAAS", binding.compassRadarView.satelliteList[0].sbasType)
    }

    @Test
    fun compassHeadingTurnsThePlot() {
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        // The rotation-vector sensor is added before start, so it is already present when the
        // fragment is created.
        val rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)
        sensors.addSensor(rotation)
        start()
        // Lying flat, turned 90 degrees clockwise about the vertical: the top points east.
        val half = Math.toRadians(-45.0)
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(rotation, floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build())
        idle()
        // A 0.01 tolerance absorbs float rounding in the rotation-to-heading conversion.
        assertEquals(90f, binding.compassRadarView.degree, 0.01f)
    }

    /** Opens the filter dialog; returns it and its rows (GPS at 0, GLONASS at 2, BeiDou at 4). */
    private fun openFilter(): Pair<Dialog, List<View>> {
        binding.ivFiltrate.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.mRecyclerView)!!
        // Each row's view holder must already be bound; !! fails the test if the list has not laid
        // out a row.
        return dialog to (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * A row counts as checked when its ivSelected view is in the selected state.
     */
    private val View.checked get() = findViewById<View>(R.id.ivSelected)!!.isSelected

    @Test
    fun filterDialogLimitsThePlotToTheChosenTypes() {
        start()
        feedSky()
        val (dialog, rows) = openFilter()
        // GPS starts unchecked.
        assertFalse(rows[0].checked)
        rows[0].performClick()
        rows[4].performClick()
        dialog.findViewById<View>(R.id.tvConfirm)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // After GPS and BeiDou are chosen, only svid 3 and 21 stay on the plot, in feed order;
        // GLONASS 7 and Galileo 11 are dropped.
        assertEquals(listOf(3, 21), binding.compassRadarView.satelliteList.map { it.svid })

        // The chosen types come checked; cancel changes nothing.
        val (again, rows2) = openFilter()
        assertEquals(listOf(true, false, true), listOf(rows2[0].checked, rows2[2].checked, rows2[4].checked))
        // GPS is unchecked and the dialog is then cancelled. Feeding the same sky again shows the
        // earlier choice still applies.
        rows2[0].performClick()
        again.findViewById<View>(R.id.tvCancel)!!.performClick()
        idle()
        assertFalse(again.isShowing)
        feedSky()
        assertEquals(listOf(3, 21), binding.compassRadarView.satelliteList.map { it.svid })
    }

    @Test
    fun lockedUserSeesNoSatellitesUntilPaid() {
        start(paid = false)
        feedSky()
        // While locked, nothing is plotted even though a status was fed.
        assertTrue(binding.compassRadarView.satelliteList.isEmpty())
        assertEquals(View.VISIBLE, binding.llMenu4.visibility)

        // The feature is set before the event is posted, so the handler sees the paid state. No
        // new status is fed, so the four satellites come from the status the fragment already
        // held.
        ConfigManager.setFeatures(listOf("BEIDOU_HELPER"))
        EventBus.getDefault().post(PaySucceedEventBus())
        idle()
        assertEquals(4, binding.compassRadarView.satelliteList.size)
        assertEquals(View.GONE, binding.llMenu4.visibility)
    }

    @Test
    fun withoutPermissionTheTipAsksForIt() {
        start(permission = false)
        assertEquals(View.VISIBLE, binding.notLocationTip.visibility)
        binding.notLocationTip.performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)

        // The shadow permission is granted first, so later permission checks pass, and then the
        // result is handed to the activity.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idle()
        assertEquals(View.GONE, binding.notLocationTip.visibility)
        // Exactly one GPS listener is registered after the grant.
        assertEquals(1, locationManager.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
    }
}
