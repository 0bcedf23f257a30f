/*
 * Shows a tip with a per-second countdown and exits the app through SafeChecker when the timer
 * ends. Because binding is lateinit, getLayout must inflate it before initView starts the timer
 * that writes into it.
 */
package com.alleno.txutils.safe.widget

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View
import com.alleno.txutils.base.dialog.PositionDialog
import com.alleno.txutils.databinding.LayoutSafeTipDialogBinding
import com.alleno.txutils.util.SafeChecker

class SafeTipDialog(
    private val tip: String,
    private val time: Long
) : PositionDialog() {

    private lateinit var binding: LayoutSafeTipDialogBinding

    override fun getLayout(): View {
        binding = LayoutSafeTipDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        object : CountDownTimer(time, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Integer division rounds down, so 2999 ms remaining shows 2 seconds.
                binding.tvTips.text = "$tip\n应用将在 ${millisUntilFinished / 1000} 秒后自动退出。"
            }

            override fun onFinish() {
                SafeChecker.exitApp()
            }
        }.start()
    }
}
