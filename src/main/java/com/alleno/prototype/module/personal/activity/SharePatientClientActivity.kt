/*
 * Shows a fixed share screen whose title-bar right button starts a Umeng share of one remote
 * image, limited to WeChat and WeChat Moments. share() builds the ShareAction, attaches a listener
 * and opens the share board. The listener and onPause share the shareDialog field: the listener
 * shows a loading dialog when sharing starts and hides it on error or cancel, and onPause hides it
 * on the way out.
 */
package com.alleno.prototype.module.personal.activity

import android.view.View
import android.widget.TextView
import com.alleno.prototype.R
import com.alleno.prototype.common.base.BaseTitleActivity
import com.alleno.prototype.widget.LoadingDialog
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.alleno.txutils.log.Logger

/**
 *  患者端分享
 */
class SharePatientClientActivity : BaseTitleActivity() {

    override fun getViewByXml(): Int = R.layout.activity_share_patient_client

    override fun setTitleName(titleName: TextView) {
        titleName.text = "分享患者端二维码"
        tvRight.visibility = View.VISIBLE
        tvRight.text = "分享"
        // Each tap calls share() again, so every tap builds a new ShareAction and listener.
        tvRight.setOnClickListener { share() }
    }

    override fun initView() {
    }

    override fun initData() {
    }

    private fun share() {
        val image = UMImage(this, "http://images.example/app/icon/etyy/patient/share/share_patient.png?x-oss-process=image/resize,p_50")
        // The image is its own thumbnail, so no second image is supplied.
        image.thumb = image
        val shareAction = ShareAction(this)
        shareAction.withMedia(image)
        val config = ShareBoardConfig()
        // The config only takes effect through open(config) at the end of the chain below.
        config.setIndicatorVisibility(false)
        shareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
        shareAction.setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                Logger.c("UShare: onStart:$share_media")
                // Each start creates a new dialog and overwrites shareDialog, which keeps a
                // reference only to the latest one.
                shareDialog = LoadingDialog(this@SharePatientClientActivity)
                shareDialog?.show()
            }

            // A successful result leaves the dialog showing; only onPause below hides it on that
            // path.
            override fun onResult(share_media: SHARE_MEDIA) {
                Logger.c("UShare: onResult:$share_media")
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                val msg = throwable.message
                Logger.c("UShare: onError:" + share_media + "===throwable:" + msg)
                shareDialog?.dismiss()
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                Logger.c("UShare: onCancel:$share_media")
                shareDialog?.dismiss()
            }
        }).open(config)
    }

    /**
     * This field is null until the first share starts, and until then the ?. calls skip dismiss().
     */
    var shareDialog: LoadingDialog? = null


    override fun onPause() {
        super.onPause()
        shareDialog?.dismiss()
    }

}
