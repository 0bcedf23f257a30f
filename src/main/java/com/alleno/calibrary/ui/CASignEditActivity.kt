/*
 * Shows the user's stamp image, which CaSignManager stores as a Base64 string, and lets the user
 * redraw it through drawStamp from the title bar's right button. initData shows the stored
 * picture, and a successful drawStamp callback replaces it. The screen is opened through launch,
 * which checks that a local certificate exists first.
 */
package com.alleno.calibrary.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alleno.calibrary.R
import com.alleno.txutils.activity.BaseTitleActivity
import com.alleno.txutils.util.ToastHelper2

import app.ca.CaSignManager

class CASignEditActivity : BaseTitleActivity() {
    override fun getViewByXml(): Int = R.layout.activity_c_a_sign_edit

    override fun initView() {}

    override fun initData() {
        showSignImage(CaSignManager.getInstance().getStampPic(this))
    }

    private fun loadSignFromServer() {
        // On error only the raw status string is toasted; jsonRtn is not used in either branch.
        CaSignManager.getInstance().drawStamp(this, object : CaSignManager.CertCallback {
            override fun onSuccess(status: String, jsonRtn: String, stampPic: String) {
                showSignImage(stampPic)
            }

            override fun onError(status: String, jsonRtn: String) {
                ToastHelper2.showShortToast(status)
            }
        })
    }

    override fun setTitleName(tvTitleName: TextView) {
        tvTitleName.text = "查看 / 修改个人签章"
        // The right title button triggers drawStamp through onEditClick.
        rightText.visibility = View.VISIBLE
        rightText.text = "修改"
        rightText.setOnClickListener { onEditClick(it) }
    }

    private fun onEditClick(view: View?) {
        loadSignFromServer()
    }

    private fun showSignImage(stampPic: String?) {
        val imageView: ImageView = findViewById(R.id.ivSignShow)
        // A null or empty picture hides the image view and tells the user that no stamp is set.
        if (stampPic == null || stampPic.isEmpty()) {
            imageView.visibility = View.GONE
            ToastHelper2.showShortToast("用户个人签章图片未设置～")
        } else {
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null for bytes that are not an image, leaving the view
            // blank.
            val bytes = Base64.decode(stampPic, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            imageView.setImageBitmap(bitmap)
            imageView.visibility = View.VISIBLE
        }
    }

    companion object Launcher {
        /**
         * The certificate check here is what keeps the screen from opening without one;
         * CAManagerActivity.onDrawSignClick calls this without checking itself.
         */
        fun launch(activity: Activity) {
            if (CaSignManager.getInstance().existsCert(activity)) {
                activity.startActivity(Intent(activity, CASignEditActivity::class.java))
            } else {
                ToastHelper2.showShortToast("本地证书不存在，请先下载")
            }
        }
    }
}
