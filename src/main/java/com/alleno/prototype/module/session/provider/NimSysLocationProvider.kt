/*
 * Connects the NIM UI kit's location requests to the app's position picker. requestLocation opens
 * PickPositionActivity for a result and passes the chosen longitude, latitude and address to the
 * kit's callback. openMap shows a given point through the same activity.
 */
package com.alleno.prototype.module.session.provider

import android.content.Context
import android.content.Intent
import com.alleno.prototype.module.session.location.activity.PickPositionActivity
import com.alleno.txutils.helper.ActivityForResultHelper
import com.alleno.txutils.network.model.LocationInfoBean
import com.netease.nim.uikit.api.model.location.LocationProvider

/**
 * @Description 获取地图位置
 */
class NimSysLocationProvider : LocationProvider {
    override fun requestLocation(context: Context?, callback: LocationProvider.Callback) {
        ActivityForResultHelper.startForResult(
            Intent(
                context,
                PickPositionActivity::class.java
            )
        ) {
            val res: Any? = it?.getSerializableExtra("key_location")
            // A missing extra, or one that is not a LocationInfoBean, leaves this null, so the
            // callback is never called.
            val locationInfoBean = if (res is LocationInfoBean) res else null
            locationInfoBean?.let {
                callback.onSuccess(it.lon, it.lat, it.address)
            }

        }
    }

    override fun openMap(context: Context?, lat: Double, lng: Double, address: String?) {
        PickPositionActivity.showMap(lat, lng, address)
    }
}
