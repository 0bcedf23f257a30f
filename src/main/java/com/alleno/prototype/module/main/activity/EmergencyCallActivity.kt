/*
 * Screen that starts locating the device, shows each address it receives, and keeps the first
 * non-empty address with its coordinates. Each of the two call buttons dials a fixed number and
 * then sends the kept longitude, latitude and address through OrderApi.updateLocation. Until a fix
 * with an address arrives, all three values are sent as empty strings. Locating is stopped in
 * onDestroy.
 */
package com.alleno.prototype.module.main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alleno.prototype.R
import com.alleno.prototype.common.base.BaseTitleActivity
import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.prototype.widget.OrderApi
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.network.model.LocationInfoBean
import com.alleno.txutils.util.LocationHelper
import com.alleno.txutils.util.PhoneCallHelper

/**
 * 求助电话
 */
class EmergencyCallActivity : BaseTitleActivity(), View.OnClickListener {
    

    override fun getViewByXml(): Int = R.layout.activity_emergency_call

    override fun hasTitleBar() = true

    override fun setTitleName(titleName: TextView) {
        titleName.text = "一键报警"
    }

    override fun initData() {
        requestLocation()
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_call).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_call_120).setOnClickListener(this)
        // locationView is null until this runs, and onLocationReceived writes through ?., so an
        // earlier fix only skips the label update.
        locationView = findViewById<TextView>(R.id.tv_current_location)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_call -> {
                dial("110")
                // The upload runs after dial and uses whatever onLocationReceived has stored by
                // then.
                OrderApi.updateLocation(
                    longitude,
                    latitude,
                    address,
                    object : LoadingCallback<HttpResultNew<*>>() {
                        override fun onError(e: TxException) {

                        }

                        override fun onSuccess(hrn: HttpResultNew<*>?) {
                        }

                    }
                )
            }
            R.id.tv_call_120 -> {
                dial("120")
                // Same upload as for tv_call, with the same stored values.
                OrderApi.updateLocation(
                    longitude,
                    latitude,
                    address,
                    object : LoadingCallback<HttpResultNew<*>>() {
                        override fun onError(e: TxException) {

                        }

                        override fun onSuccess(hrn: HttpResultNew<*>?) {
                        }

                    }
                )

            }
        }
    }

    private var locationView: TextView? = null
    /**
     * These three are filled together from a single fix, so address, longitude and latitude always
     * belong to the same location.
     */
    private var address = ""
    private var longitude = ""
    private var latitude = ""
    private fun dial(phone: String) {
        PhoneCallHelper.dialPhone(phone)
    }

    /**
     * 定位
     */
    private fun requestLocation() {
        // The callback's value is nullable; onLocationReceived handles a null fix.
        LocationHelper.getInstance().locate(this@EmergencyCallActivity) {

            onLocationReceived(it)
        }
    }

    private fun onLocationReceived(info: LocationInfoBean?) {
        val location = info?.address

        // A null fix or a blank address leaves both the label and the stored values unchanged.
        if (!location.isNullOrEmpty()) {
            // The label follows every new address, while the stored values below are taken only
            // once.
            locationView?.text = location

            // An empty address means nothing is stored yet, so later fixes never overwrite the
            // first one.
            if (address.isEmpty()) {
                address = location
                // info is non-null here because a non-empty address was read from it; lon and lat
                // are kept as their toString text.
                longitude = info!!.lon.toString()
                latitude = info.lat.toString()

            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the shared LocationHelper instance so updates do not go on after this screen is
        // destroyed.
        LocationHelper.getInstance().stopLocating()
    }

    companion object EmergencyCallLauncher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, EmergencyCallActivity::class.java))
        }
    }
}
