/*
 * Text view that counts down sixty seconds in one-second steps, showing the remaining seconds and
 * then a retry label, and forwards each phase to an optional listener.
 */
package com.alleno.prototype.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet

class TimeCountDown : androidx.appcompat.widget.AppCompatTextView {

    //单位秒
    private val totalSeconds = 60
    private val retryText = "重新获取"
    private val secondsUnit = "秒"
    private var listener: OnTimerCountDownListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * start and stop share this one timer instance; the listener is read on each event, so it can
     * be set or cleared at any time.
     */
    private val timer = object : CountDownTimer(totalSeconds * 1000L, 1000) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            listener?.onTick2(millisUntilFinished.toInt())
            // Integer division floors, so 59,400 ms remaining shows as 59 followed by the unit.
            text = "${millisUntilFinished / 1000} $secondsUnit"
        }

        override fun onFinish() {
            listener?.onFinish2()
            text = retryText
        }
    }

    /**
     * 关闭定时器
     */
    fun stop() {
        timer.cancel()
    }

    /**
     * onStart2 is reported only if the timer started without throwing; otherwise onError2 is
     * reported instead.
     */
    fun start() {
        try {
            timer.start()
            listener?.onStart2()
        } catch (e: Exception) {
            listener?.onError2()
        }

    }

    fun setOnTimerCountDownListener(listener: OnTimerCountDownListener?) {
        this.listener = listener
    }


    interface OnTimerCountDownListener {
        fun onTick2(millisUntilFinished: Int)
        fun onFinish2()
        fun onError2()
        fun onStart2()
    }

}
