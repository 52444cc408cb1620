/*
 * Shows a live log of the NMEA sentences the location service reports. startListening requests
 * location updates through GpsUtil so that the GPS engine keeps running, stores the returned
 * LocationManager and attaches nmeaListener on the main looper. locationManager also serves as the
 * "already listening" flag, so initView, the permission callback and onResume can all call
 * startListening without registering twice. onDestroyView detaches both listeners and clears the
 * field, so the next view registers again. Login and payment events only refresh the VIP tip.
 */
package com.ixrenor.bdb.fragment

import android.annotation.SuppressLint
import android.content.Intent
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
import com.ixrenor.bdb.databinding.FragmentNmeaBinding
import com.ixrenor.bdb.event.ExitLoginEvent
import com.ly.tool.activity.PayActivity
import com.ly.tool.base.BaseFragment
import com.ly.tool.ext.LoginStatus
import com.ly.tool.misc.LoginSucceedEvent
import com.ly.tool.misc.NeedPayEvent
import com.ly.tool.net.eventbus.PaySucceedEventBus
import com.ly.tool.util.ConfigManager
import com.ly.tool.util.GpsUtil
import com.ly.tool.util.PermissionUtil
import com.xingzhigaoqingdittu.zuoshou.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * NMEA page (main pager page 1, API 24 and up): logs every NMEA sentence the LocationManager
 * reports, with clear and pause/resume.
 */
@RequiresApi(Build.VERSION_CODES.N)
class NmeaFragment : BaseFragment<FragmentNmeaBinding>() {

    /**
     * Non-null only after startListening has registered; it is the guard that stops a second
     * registration, and onDestroyView clears it.
     */
    private var locationManager: LocationManager? = null
    private var paused = false

    private val nmeaListener = OnNmeaMessageListener { sentence, _ ->
        if (!paused) {
            // trimEnd drops any trailing line break or spaces, so each sentence takes exactly one
            // line however the platform terminates it.
            binding.tvNmeaText.append(sentence.trimEnd() + "\n")
            // post defers the scroll until the appended text has been laid out; scrolling at once
            // would use the old height and stop one line short.
            binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    // NMEA flows only while the GPS engine runs, which location updates keep on.
    private val locationListener = LocationListener { }

    override fun initView(savedInstanceState: Bundle?) {
        setupNavButtons()
        refreshVipTip()
        binding.llPayVipTip.setOnClickListener { startActivity(Intent(requireContext(), PayActivity::class.java)) }
        // Clearing only empties the shown text; listening continues.
        binding.tvClear.setOnClickListener { binding.tvNmeaText.text = "" }
        binding.tvStopUpdate.setOnClickListener {
            // While paused, incoming sentences are dropped rather than buffered, so resuming shows
            // only new ones.
            paused = !paused
            binding.tvStopUpdate.setText(if (paused) R.string.nmea_resume else R.string.nmea_pause)
        }
        binding.notLocationTip.setOnClickListener {
            PermissionUtil.requestLocation(this, object : PermissionUtil.Callback {
                override fun onGranted() {
                    startListening()
                }

                // On denial startListening is not called, so the tip stays visible for another
                // try.
                override fun onDenied() {}
            })
        }
        startListening()
    }

    /** Own tab is llMenu2; the others open Home (0), street scenes (2) and the map (3). */
    private fun setupNavButtons() {
        // A lambda, so the host activity's pager is looked up at click time rather than during
        // initView.
        val pager = { (activity as MainActivity).binding.pager }
        binding.llMenu1.setOnClickListener { pager().currentItem = 0 }
        if (ConfigManager.isFeatureEnabled()) {
            binding.llMenu3.setOnClickListener { pager().currentItem = 2 }
            binding.llMenu4.setOnClickListener { pager().currentItem = 3 }
        } else {
            // With the feature off, llMenu3 is hidden and llMenu4 targets index 2 instead of 3.
            binding.llMenu3.visibility = View.GONE
            binding.llMenu4.setOnClickListener { pager().currentItem = 2 }
        }
    }

    private fun refreshVipTip() {
        binding.llPayVipTip.visibility = if (LoginStatus.isUnlocked()) View.GONE else View.VISIBLE
    }

    /** Starts once the permission is held; until then the tip asks for it. */
    @SuppressLint("MissingPermission")
    private fun startListening() {
        val granted = PermissionUtil.hasPermission(context, PermissionUtil.LOCATION)
        // The tip is updated on every call, even when already listening, so onResume hides it
        // after the permission was granted elsewhere.
        binding.notLocationTip.visibility = if (granted) View.GONE else View.VISIBLE
        if (!granted || locationManager != null) return
        // On a null result nothing is stored, so a later call tries again.
        val manager = GpsUtil.requestUpdates(requireContext(), locationListener) ?: return
        locationManager = manager
        try {
            // The Handler delivers callbacks on the main thread, which nmeaListener needs because
            // it writes to views.
            manager.addNmeaListener(nmeaListener, Handler(Looper.getMainLooper()))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the settings screen with the permission now held.
        startListening()
    }

    override fun onDestroyView() {
        // Removed before the view goes away, since nmeaListener writes to binding.
        locationManager?.removeNmeaListener(nmeaListener)
        locationManager?.removeUpdates(locationListener)
        locationManager = null
        super.onDestroyView()
    }

    override fun isEventBusEnabled(): Boolean = true

    /**
     * All four handlers only recompute the tip from LoginStatus, on the main thread because they
     * change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceedEvent(event: LoginSucceedEvent) = refreshVipTip()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun exitLoginEvent(event: ExitLoginEvent) = refreshVipTip()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun needPayEvent(event: NeedPayEvent) = refreshVipTip()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySucceedEventBus(event: PaySucceedEventBus) = refreshVipTip()
}
