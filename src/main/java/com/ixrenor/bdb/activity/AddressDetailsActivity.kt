/*
 * Shows one point of interest, passed in the "poi" extra, on a map. init reads the point, sets up
 * the map view, drops a centred marker and fills in the address, coordinate and city texts. The
 * marker's info window shows the point's altitude. HeightLookup fetches that altitude once, and
 * the value is then kept in altitude, where -1000 means not yet known. A lookup starts from
 * initData, from the pay button after LoginChecker.checkVip, and from a login event for a VIP
 * user. The activity forwards its own lifecycle callbacks to the map view.
 */
package com.ixrenor.bdb.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.PoiItem
import com.ixrenor.bdb.base.BaseAdActivity
import com.ixrenor.bdb.databinding.ActivityAddressDetailsBinding
import com.ixrenor.bdb.dialog.NavigationAppDialog
import com.ixrenor.bdb.util.HeightLookup
import com.ly.tool.ext.LoginChecker
import com.ly.tool.ext.LoginStatus
import com.ly.tool.ext.ToastUtils
import com.ly.tool.misc.LoginSucceedEvent
import com.ly.tool.util.DisplayUtils
import com.ly.tool.util.PublicUtil
import com.xingzhigaoqingdittu.zuoshou.R
import com.yingyongduoduo.ad.utils.AppInfoHelper

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressDetailsActivity : BaseAdActivity<ActivityAddressDetailsBinding>() {

    /**
     * Taken from the map view in initBaseMap. Every later map call dereferences it with !!, so
     * initBaseMap must run before addLocMarker or any button tap.
     */
    private var aMap: AMap? = null
    private var poiItem: PoiItem? = null

    /**
     * Position of poiItem, built once in init and used for the marker, the camera and the
     * navigation dialog's destination.
     */
    private var latLng: LatLng? = null

    /**
     * Info window view, inflated on the first getInfoWindow call and reused on each later one.
     */
    private var mWindow: View? = null

    private var mMarker: Marker? = null
    /**
     * initData builds these by appending, so they start empty and are filled once. titleAddress is
     * also passed to the height lookup.
     */
    private var titleAddress = ""
    private var snippetAddress = ""

    /**
     * -1000 means no altitude is known yet. Any other value is a cached result in metres, and
     * refreshAltitude then skips the lookup.
     */
    private var altitude = -1000

    /**
     * True for the normal map and false for satellite. Each tap of the map-type button flips it
     * and applies the matching type.
     */
    private var normalMap = true

    private fun applyAltitude(altitude: Int) {
        setCustomWindow(altitude)
    }

    /**
     * Runs on the main thread because it changes views. For a VIP it hides the pay button and
     * shows the altitude, fetching it first if none is cached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSucceedEvent(event: LoginSucceedEvent) {
        binding.tvPay.visibility = if (LoginStatus.isVip()) View.GONE else View.VISIBLE
        if (LoginStatus.isVip()){
            refreshAltitude()
        }
    }

    private fun openNavigationDialog() {
        val dialog = NavigationAppDialog(context)
        dialog.setDestinationLatLng(latLng)
        dialog.show()
    }

    private fun toggleMapType() {
        normalMap = !normalMap
        updateMapType(normalMap)
    }

    override fun init(savedInstanceState: Bundle?) {
        // start is the shown way to put this extra. The !! below throws if it is missing.
        poiItem = intent.getParcelableExtra<PoiItem?>("poi")

        latLng = LatLng(poiItem!!.latLonPoint.latitude, poiItem!!.latLonPoint.longitude)

        // Order matters here: the map must exist before the marker is added, and the marker must
        // exist before initData starts the altitude lookup that opens its info window.
        initBaseMap(savedInstanceState)

        addLocMarker(latLng!!)

        initData()

        binding.tvMapNo.text = AppInfoHelper.getMapNumber(context)
        binding.ivMapType.setOnClickListener { toggleMapType() }
        binding.ivReturn.setOnClickListener { finish() }
        binding.ivRoute.setOnClickListener { openNavigationDialog() }
        binding.ivMapAdd.setOnClickListener { onZoomInClick() }
        binding.ivMapMin.setOnClickListener { onZoomOutClick() }

        binding.tvPay.visibility = if (LoginStatus.isVip()) View.GONE else View.VISIBLE

        binding.tvPay.setOnClickListener {
            LoginChecker.checkVip(this) {
                triggerAltitude()
            }
        }
    }

    private fun triggerAltitude() {
        refreshAltitude()
    }

    private fun refreshAltitude() {
        // Uses the cached altitude if there is one, and fetches it otherwise. Example: after a
        // lookup returned 35, a later call redraws the window with 35 and sends no new request.
        if (altitude != -1000){
            applyAltitude(altitude)
        }else{
            requestAltitude()
        }
    }

    private fun requestAltitude() {
        LoginChecker.checkLogin(this){
            // Longitude is passed before latitude. A callback value of -1000 counts as no result
            // and leaves the window unchanged, so the next refresh asks again.
            HeightLookup.fetchHeight(
                this,
                poiItem!!.latLonPoint.longitude,
                poiItem!!.latLonPoint.latitude,
                titleAddress
            ) {altitude ->
                if (altitude != -1000){
                    applyAltitude(altitude)
                }
            }
        }
    }

    /**
     * titleAddress is city + district + title and snippetAddress is city + district + snippet; a
     * null city or district is left out. City "A", district "B", title "C" give titleAddress "ABC".
     */
    private fun initData() {
        if (poiItem!!.cityName != null) {
            titleAddress += poiItem!!.cityName
            snippetAddress += poiItem!!.cityName
        }

        if (poiItem!!.adName != null) {
            titleAddress += poiItem!!.adName
            snippetAddress += poiItem!!.adName
        }
        titleAddress += poiItem!!.title
        snippetAddress += poiItem!!.snippet

        // The label shows only the title, without the city and district prefix used in
        // titleAddress.
        binding.tvAddress.text = poiItem!!.title

        val latitude = PublicUtil.latLongitudeTransition(poiItem!!.latLonPoint.latitude)
        val longitude = PublicUtil.latLongitudeTransition(poiItem!!.latLonPoint.longitude)
        binding.tvLatitude.text = latitude
        binding.tvLongitude.text = longitude

        binding.tvCity.text = poiItem!!.cityName

        // The coroutine only wraps the call; triggerAltitude itself does not suspend.
        lifecycleScope.launch {
            triggerAltitude()
        }
    }

    override fun createObserver() {}

    private fun initBaseMap(savedInstanceState: Bundle?) {
        binding.mapView.onCreate(savedInstanceState)
        if (aMap == null) {
            aMap = binding.mapView.map
        }
        // 高德Logo在底部
        val uiSettings = aMap!!.uiSettings // 获取地图UI控制对象
        uiSettings.isZoomControlsEnabled = false
        uiSettings.isScaleControlsEnabled = false
        uiSettings.setLogoBottomMargin(DisplayUtils.dp2px(-16F)) // 使logo位置距离地图底部-16dp，当采用负值的时候，相当于是把logo从功能框上拿下来。
    }

    private fun onZoomInClick() {
        aMap!!.moveCamera(CameraUpdateFactory.zoomIn())
    }

    private fun onZoomOutClick() {
        aMap!!.moveCamera(CameraUpdateFactory.zoomOut())
    }

    private fun moveToLocation() {
        if (aMap == null || latLng == null) {
            ToastUtils.showToast(this, "未获取到地址经纬度")
            return
        }
        // Centres the camera on the point at zoom level 15.
        aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15F))
    }

    private fun setCustomWindow(altitude: Int) {
        // Storing the value here fills the cache that refreshAltitude checks.
        this.altitude = altitude
        aMap!!.setInfoWindowAdapter(object : AMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                if (mWindow == null) {
                    mWindow = LayoutInflater.from(context)
                        .inflate(R.layout.custom_info_window, null)
                }
                val info = mWindow!!.findViewById<TextView>(R.id.tvInfo)
                // Example: an altitude of 120 gives "海拔 :120米".
                info.text = "海拔 :" + altitude.toString() + "米"
                return mWindow!!
            }
            override fun getInfoContents(marker: Marker): View? {
                TODO("Not yet implemented")
            }
        })
        // Opens the window at once so the new altitude shows without a tap on the marker. Does
        // nothing if addLocMarker has not yet set mMarker.
        mMarker?.showInfoWindow()
    }

    /**
     * 设置Marker标记
     */
    private fun addLocMarker(latLng: LatLng) {
        val options = MarkerOptions()
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_location_icon))
        options.position(latLng)
        options.setFlat(true)
        options.setInfoWindowOffset(0, DisplayUtils.dp2px(-10F))
        // The icon is centred on the point, and the info window offset of -10dp in y raises it
        // above its default place.
        options.anchor(0.5f, 0.5f)
        mMarker = aMap!!.addMarker(options)
        moveToLocation()
    }

    //切换地图类型
    private fun updateMapType(isNormal: Boolean) {
        if (isNormal) aMap!!.mapType = AMap.MAP_TYPE_NORMAL
        else aMap!!.mapType = AMap.MAP_TYPE_SATELLITE
    }

    override fun useEventBus() = true

    override fun onDestroy() {
        super.onDestroy()
        // Each MapView lifecycle call is forwarded from the matching activity callback, so the map
        // can create, pause, resume and free its resources.
        binding.mapView.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)

    }

    companion object {
        /**
         * Packs the PoiItem under the "poi" key that init reads back.
         */
        fun start(context: Context, item: PoiItem) {
            val intent = Intent(context, AddressDetailsActivity::class.java)
            intent.putExtra("poi", item)
            context.startActivity(intent)
        }
    }

}
