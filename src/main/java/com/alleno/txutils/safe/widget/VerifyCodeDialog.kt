/*
 * Image-captcha dialog on the current top activity. It loads a captcha image for captchaKey, lets
 * the user type the code, and hands a non-blank code to the listener set through
 * setOnConfirmClick. The image is fetched when the dialog is built, when the refresh text or the
 * image is tapped, and on refresh(). Each fetch is kept in requests so that dismiss() can cancel
 * it. setOnConfirmClick returns the dialog, so it can be chained before showWithCancelable.
 */
package com.alleno.txutils.safe.widget


import com.blankj.utilcode.util.ActivityUtils
import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.view.WindowManager
import app.network.adapter.CancelableCall
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.alleno.txutils.R
import com.alleno.txutils.databinding.LayoutDialogImageVerifyBinding
import com.alleno.txutils.ktx.loadImage
import com.alleno.txutils.ktx.setOnDebouncingClick
import com.alleno.txutils.ktx.showTipDialogWithAction
import com.alleno.txutils.network.callback.HttpCallback
import com.alleno.txutils.network.exception.TxException
import com.alleno.txutils.network.manager.AccountManager
import com.alleno.txutils.network.model.HttpResultNew
import com.alleno.txutils.util.ToastHelper2

class VerifyCodeDialog(
    private val captchaKey: String?
) : Dialog(ActivityUtils.getTopActivity(), R.style.CornerDialog) {

    private val binding = LayoutDialogImageVerifyBinding.inflate(layoutInflater)
    private val requests = ArrayList<CancelableCall<Any>>()

    /**
     * Stays null until setOnConfirmClick is called; while it is unset, pressing OK with text
     * entered does nothing.
     */
    private var confirmListener: ((VerifyCodeDialog, String) -> Unit)? = null

    init {
        setContentView(binding.root)

        if (window != null) {
            // Only the width is changed, so the dialog spans the screen width and the other window
            // attributes keep their values.
            window!!.attributes = window?.attributes?.also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
            }
        }

        binding.vClose.setOnClickListener { dismiss() }
        binding.tvRefresh.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(view: View?) {
                    // 刷新
                    getVerifyImage(captchaKey)
                }
            }
        )
        binding.ivVerify.setOnClickListener(
            object : ClickUtils.OnDebouncingClickListener() {
                override fun onDebouncingClick(view: View?) {
                    // 刷新
                    getVerifyImage(captchaKey)
                }
            }
        )
        // Input of only spaces counts as blank and shows a toast. Any other input is passed
        // exactly as typed, without trimming.
        binding.btOk.setOnDebouncingClick {
            val code = binding.etVerifyCode.text.toString()
            if (code.isNotBlank()) {
                confirmListener?.invoke(this@VerifyCodeDialog, code)
            } else {
                ToastHelper2.showShortToast("请输入验证码")
            }
        }
        // The first image request starts during construction, before show() is called.
        getVerifyImage(captchaKey)
    }

    private fun getVerifyImage(captchaKey: String?) {
        // A null or blank key sends no request, so the image view keeps whatever it already
        // showed.
        if (captchaKey.isNullOrBlank()) {
            return
        }
        val request = AccountManager.fetchServerConfig(
            captchaKey, object : HttpCallback<HttpResultNew<String>>(context) {
                override fun onError(e: TxException?) {
                    e?.detailMessage?.let {
                        // The action of the error tip dismisses this dialog, which also cancels
                        // every request still pending.
                        it.showTipDialogWithAction {
                            dismiss()
                        }
                    }
                }

                override fun onSuccess(result: HttpResultNew<String>) {
                    // A successful reply with null or blank data goes through onError, so it shows
                    // the same tip-and-dismiss path as a network failure.
                    if (result.data.isNullOrBlank()) {
                        onError(TxException(result))
                    } else {
                        binding.ivVerify.loadImage(result.data)
                        binding.etVerifyCode.requestFocus()
                        // The input field takes focus first, so the soft keyboard that opens next
                        // types into it.
                        KeyboardUtils.showSoftInput()
                    }
                }
            })
        requests.add(request)
    }

    override fun dismiss() {
        // Pending requests are cancelled after the window closes, so a late callback cannot load
        // an image into a closed dialog.
        super.dismiss()
        requests.forEach {
            it.cancel()
        }
    }

    @SuppressLint("SetTextI18n")
    fun refresh() {
        getVerifyImage(captchaKey)
        // The old entry is cleared so it is not confirmed against the new image.
        binding.etVerifyCode.setText("")
    }

    fun showWithCancelable(cancelable: Boolean) {
        setCancelable(cancelable)
        // The same flag controls both the back key and touches outside the dialog.
        setCanceledOnTouchOutside(cancelable)
        show()
    }

    fun setOnConfirmClick(onConfirmClick: (VerifyCodeDialog, String) -> Unit): VerifyCodeDialog {
        confirmListener = onConfirmClick
        return this
    }
}
