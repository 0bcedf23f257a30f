/*
 * Shows details of the uni mini-program whose ID arrives in the launching intent: the locally
 * installed version comes from DCUniMPSDK, and the name, intro and developer come from a
 * TinyAppApi network call. parseIntent fills appId inside initView, and initData reads it, so both
 * lookups rely on initView having run first. The share button opens a share board limited to
 * WeChat and WeChat Moments. A loading dialog is created when a share starts and is dismissed on
 * error, on cancel or when the activity pauses.
 */
package com.alleno.prototype.module.hybrid.activity

import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.account.TinyAppApi
import com.alleno.prototype.common.base.BaseTitleActivity
import com.alleno.prototype.databinding.ActivityAboutTorrilioBinding
import com.alleno.prototype.network.callback.LoadingCallback
import com.alleno.prototype.widget.LoadingDialog
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.model.AboutTinyAppBean
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.util.StringUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.shareboard.ShareBoardConfig
import com.alleno.txutils.log.Logger
import io.dcloud.feature.sdk.DCUniMPSDK
import org.json.JSONException

/**
 * Uni-App关于
 */
class AboutTorriLioActivity : BaseTitleActivity() {
    
    lateinit var binding: ActivityAboutTorrilioBinding
    
    var loadingDialog: LoadingDialog? = null
    /**
     * Defaults to the empty string, so both lookups receive "" when the intent lacks KEY_APP_ID.
     */
    private var appId: String = ""
    
    override fun initClick() {
        super.initClick()
        binding.tvShare.setOnClickListener { share() }
    }
    
    override fun getViewByBinding(): ViewBinding {
        // The binding is lateinit, so any access to it before this inflate throws
        // UninitializedPropertyAccessException.
        binding = ActivityAboutTorrilioBinding.inflate(layoutInflater)
        return binding
    }
    
    override fun initData() {
        // The safe call skips the version label when the SDK returns null. Missing keys raise
        // JSONException, which is caught. For example, name "1.2.0" and code "120" give
        // "V1.2.0(120)".
        DCUniMPSDK.getInstance().getAppVersionInfo(appId)?.let {
            try {
                binding.tvAppVersion.text = String.format("V%s(%s)", it.getString("name"), it.getString("code"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        
        // The call is kept in mCall and handed to addCall so the base activity holds a reference
        // to this request.
        mCall = TinyAppApi.loadTinyAppInfo(appId, object : LoadingCallback<HttpResultNew<AboutTinyAppBean>>() {
            override fun onError(e: TxException) {
            }
            
            override fun onSuccess(result: HttpResultNew<AboutTinyAppBean>) {
                // Only code 0 fills the labels; any other code goes to the empty onError with the
                // server message. The data may be null, so each field passes through
                // StringUtils.emptyToDash.
                if (result.code == 0) {
                    val bean = result.data
                    binding.tvAppName.text = StringUtils.emptyToDash(bean?.name)
                    binding.tvAppIntro.text = StringUtils.emptyToDash(bean?.intro)
                    binding.tvAppServer.text = StringUtils.emptyToDash(bean?.developer_name)
                } else {
                    onError(TxException(result.message))
                }
            }
            
        })
        addCall(mCall)
    }
    
    override fun initView() {
        parseIntent()
        // The title doubles as a hidden trigger that copies the current hybrid URL.
        tvTitle.setOnClickListener(CopyUrlClickListener())
    }
    
    private fun parseIntent() {
        appId = intent.getStringExtra("KEY_APP_ID") ?: ""
    }
    
    override fun setTitleName(titleName: TextView) {
        titleName.text = "关于"
    }
    
    override fun onPause() {
        super.onPause()
        // The dialog exists only after a share's onStart, so it stays null until the user shares.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }
    
    private fun share() {
        val image = UMImage(this, "")
        // The image is set as its own thumbnail.
        image.setThumb(image)
        val umShareAction = ShareAction(this)
        umShareAction.withMedia(image)
        val config = ShareBoardConfig()
        config.setIndicatorVisibility(false) //隐藏指示器
        umShareAction.setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA) {
                    Logger.log("UShare: onStart:$platform")
                    // Each onStart creates a new dialog. onResult does not dismiss it, so after a
                    // successful share it stays until onPause.
                    loadingDialog = LoadingDialog(this@AboutTorriLioActivity)
                    loadingDialog?.show()
                }
    
                override fun onResult(platform: SHARE_MEDIA) {
                    Logger.log("UShare: onResult:$platform")
                }
    
                override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                    Logger.log(
                        "UShare: onError:" + platform + "===throwable:" + t
                                .message
                    )
                    loadingDialog?.dismiss()
                }
    
                override fun onCancel(platform: SHARE_MEDIA) {
                    Logger.log("UShare: onCancel:$platform")
                    loadingDialog?.dismiss()
                }
            })
            .open(config)
    }

    companion object
}
