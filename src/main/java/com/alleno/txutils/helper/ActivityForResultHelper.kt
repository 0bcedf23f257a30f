/*
 * Starts an activity for a result from anywhere, using a transparent UtilsTransActivity as the
 * host. startForResult stores the intent and callback in this singleton, then starts the host. The
 * host's delegate launches the intent and, on return, finishes itself and passes the result data
 * to the callback. Only one request is held at a time, so a second call replaces the stored intent
 * and callback.
 */
package com.alleno.txutils.helper

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.UtilsTransActivity

object ActivityForResultHelper {

    private lateinit var intent: Intent

    /**
     * Called only when the result is RESULT_OK (-1) for request code 6000; a cancel never calls
     * it.
     */
    private var resultCallback: ((Intent?) -> Unit) = {}

    fun startForResult(startIntent: Intent, resultCallback: (Intent?) -> Unit) {
        intent = startIntent
        this.resultCallback = resultCallback
        TempActivityImpl.start()
    }

    private class TempActivityImpl : UtilsTransActivity.TransActivityDelegate() {
        companion object {
            /**
             * One delegate object is reused for every launch, and it reads the shared fields
             * above.
             */
            private val instance = TempActivityImpl()

            fun start() {
                UtilsTransActivity.start(instance)
            }
        }

        override fun onCreated(activity: UtilsTransActivity, bundle: Bundle?) {
            super.onCreated(activity, bundle)
            activity.startActivityForResult(intent, 6000)
        }

        override fun onActivityResult(
            activity: UtilsTransActivity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ) {
            super.onActivityResult(activity, requestCode, resultCode, data)
            // The host finishes before the callback runs, on every result, so it never stays on
            // screen.
            activity.finish()
            if (-1 == resultCode) {
                when (requestCode) {
                    6000 -> {
                        resultCallback.invoke(data)
                    }
                }
            }
        }


    }


}
