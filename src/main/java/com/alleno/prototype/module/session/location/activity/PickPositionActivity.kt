/*
 * Shows a position in an embedded web map. When it is opened without coordinates, it locates the
 * device and returns that position as the activity result. initView reads latitude, longitude and
 * address from the intent; a 0.0 in either coordinate selects locate-and-send mode, otherwise the
 * given position is only displayed. Both paths end in loadMap, which builds a map URL, adds a
 * hybrid web fragment to the map container and shows or hides the address line. showMap starts
 * display mode using the same extra keys.
 */
package com.alleno.prototype.module.session.location.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.alleno.prototype.R
import com.alleno.prototype.common.base.BaseTitleActivity
import com.alleno.prototype.databinding.LayoutPickPosBinding
import com.alleno.prototype.module.mdt.HybridWebFragment
import com.alleno.prototype.module.mdt.model.HybridActivityParams
import com.alleno.txutils.ktx.setOnDebouncingClick
import com.alleno.txutils.ktx.showCenterToast
import com.alleno.txutils.network.model.LocationInfoBean
import com.alleno.txutils.util.LocationHelper

class PickPositionActivity : BaseTitleActivity() {
    private lateinit var binding: LayoutPickPosBinding
    /**
     * Null until a position is known; while it is null, the send button shows a toast instead of
     * returning a result.
     */
    private var locationInfoBean: LocationInfoBean? = null

    lateinit var root:View

    override fun getViewByBinding(): ViewBinding {
        binding=LayoutPickPosBinding.inflate(layoutInflater)
        return binding
    }

    override fun initView() {
        val lat =
               intent.getDoubleExtra("key_lat", 0.0)
        val lon =
               intent.getDoubleExtra("key_lon", 0.0)
        val address = intent.getStringExtra(
            "key_address").orEmpty()

        // No coordinates given: locate the current position and let the user send it
        if (lat == 0.0 || lon == 0.0) {
            tvRight.visibility = View.VISIBLE
            tvRight.text = "发送"
            tvRight.setOnDebouncingClick {
                if(locationInfoBean==null){
                    "定位中".showCenterToast()
                    return@setOnDebouncingClick
                }
                //发送消息
                val intent=Intent()
                // The caller receives the located bean under key_location together with RESULT_OK.
                intent.putExtra("key_location",locationInfoBean)
                setResult(RESULT_OK,intent)
                finish()
            }
            binding.tvAddress.text="位置：定位中"
            // A null location result is ignored, so the address stays at the locating text and
            // send keeps refusing.
            LocationHelper.getInstance().locate(this){
                if(it!=null){
                    locationInfoBean=it
                    loadMap(it)
                }
            }
        }else{
            // Only the address and coordinates come from the intent; the first four fields stay
            // empty.
            locationInfoBean=LocationInfoBean("","","","",address,lat,lon)
            loadMap(locationInfoBean)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadMap(bean: LocationInfoBean?) {
        if (bean == null) {
            return
        }
        val url = LocationHelper.getInstance().buildMapUrl(bean.lat, bean.lon, bean.address)
val hybridParams= HybridActivityParams()
        hybridParams.isHasTitleBar=false
        hybridParams.url=url
        val hybridWebFragment= HybridWebFragment.newInstance(hybridParams)
        // Each call adds a new fragment to the map container rather than replacing one.
        FragmentUtils.add(
            supportFragmentManager,
            hybridWebFragment,
            R.id.container_map
        )

        if (bean.address.isBlank()) {
            binding.tvAddress.visibility = View.GONE
        } else {
            binding.tvAddress.visibility = View.VISIBLE
            binding.tvAddress.text = "位置：" + bean.address
        }
    }

    companion object {
        /**
         * A null address is read back as an empty string through orEmpty, which hides the address
         * line; a 0.0 coordinate switches the screen to locate-and-send mode.
         */
        fun showMap(lat: Double, lon: Double, address: String?) {
            val bundle = Bundle()
            bundle.putDouble("key_lat", lat)
            bundle.putDouble("key_lon", lon)
            bundle.putString("key_address", address)
            ActivityUtils.startActivity(
                bundle, PickPositionActivity::class.java
            )
        }
    }

    override fun setTitleName(tvTitle: TextView?) {
        tvTitle?.text="位置"
    }
}
