/*
 * Runs NmeaFragment in a bare FragmentActivity and pushes NMEA sentences through the shadowed
 * LocationManager. The tests check the log text, the clear and pause buttons, and which tips show
 * for a paid start and for a locked start without permission. Feature and SpUtils setup must
 * happen before start, because start builds the fragment.
 */
package com.ixrenor.bdb.fragment

import android.Manifest
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NmeaFragmentTest {

    private lateinit var activity: FragmentActivity
    private lateinit var fragment: NmeaFragment

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(permission: Boolean) {
        if (permission) shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = NmeaFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    private fun send(sentence: String) {
        // Each sentence is sent with a CRLF ending and timestamp 0. The log shows it followed only
        // by "\n".
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateNmeaMessage("$sentence\r\n", 0)
        idle()
    }

    @Test
    fun logsSentencesAndClearsPausesAndResumes() {
        // Paid, with permission: both tips must stay hidden.
        ConfigManager.setFeatures(listOf("BEIDOU_HELPER"))
        start(permission = true)
        val log = fragment.binding.tvNmeaText
        val gga = "\$GPGGA,092750.000,5321.6802,N,00630.3372,W,1,8,1.03,61.7,M,55.2,M,,*76"
        val gsa = "\$GNGSA,A,3,10,07,05,02,29,04,08,13,,,,,1.72,1.03,1.38*0A"
        send(gga)
        send(gsa)
        assertEquals("$gga\n$gsa\n", log.text.toString())
        assertEquals(View.GONE, fragment.binding.notLocationTip.visibility)
        assertEquals(View.GONE, fragment.binding.llPayVipTip.visibility)

        fragment.binding.tvClear.performClick()
        assertEquals("", log.text.toString())

        fragment.binding.tvStopUpdate.performClick()
        send(gsa)
        // Sentences that arrive while paused are dropped, not buffered: after resuming, only the
        // newly sent gga appears.
        assertEquals("", log.text.toString())
        // While paused, the button's label changes to "继续".
        assertEquals("继续", fragment.binding.tvStopUpdate.text.toString())

        fragment.binding.tvStopUpdate.performClick()
        send(gga)
        assertEquals("$gga\n", log.text.toString())
    }

    @Test
    fun lockedWithoutPermissionShowsBothTipsAndAsksForThePermission() {
        // USE_TIME is written before start, so the fragment is created in the locked state.
        SpUtils.put("USE_TIME", 1L)
        start(permission = false)
        assertEquals(View.VISIBLE, fragment.binding.llPayVipTip.visibility)
        assertEquals(View.VISIBLE, fragment.binding.notLocationTip.visibility)
        fragment.binding.notLocationTip.performClick()
        idle()
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(activity).lastRequestedPermission.requestedPermissions)
    }
}
