/*
 * Opens a multi-department contact chooser from any context by starting a helper activity, then
 * hands the chosen ContactDoctor list to a callback. launchPicker stores its arguments in
 * singleton fields, and the delegate reads them in onCreated to start the chooser for a result.
 * onActivityResult finishes the helper activity, clears the stored callback, and reports the
 * picked list, or null on cancel.
 */
package com.alleno.prototype.module.contacts.helper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.UtilsTransActivity
import com.alleno.prototype.module.contacts.activity.ContactMultiDeptChooseActivity
import com.alleno.prototype.module.contacts.model.ContactDoctor

object ContactSelectMultiDeptHelper {

    /**
     * These fields hold the latest launchPicker arguments, so a second call before a result
     * arrives overwrites them, and only the newest callback is reported.
     */
    private var sectionId: String? = null
    private var selectedContacts: ArrayList<String>? = null
    private var enabledContacts: ArrayList<String>? = null
    private var selectMode: Int = -1
    private var resultCallback: ContactSelectCallback? = null


    fun launchPicker(
        sectionId: String?,
        selectedContacts: ArrayList<String>?,
        enabledContacts: ArrayList<String>?,
        selectMode: Int,
        resultCallback: ContactSelectCallback?
    ) {
        this.sectionId = sectionId
        this.selectedContacts = selectedContacts
        this.enabledContacts = enabledContacts
        this.selectMode = selectMode
        this.resultCallback = resultCallback
        LockActivityImpl.start()
    }

    private object LockActivityImpl : UtilsTransActivity.TransActivityDelegate() {
        fun start() {
            UtilsTransActivity.start(this)
        }

        override fun onCreated(
            activity: UtilsTransActivity,
            savedInstanceState: Bundle?
        ) {
            super.onCreated(activity, savedInstanceState)
            // 19193 is the request code matched in onActivityResult
            ContactMultiDeptChooseActivity.start(
                activity,
                19193,
                sectionId,
                selectedContacts,
                enabledContacts,
                selectMode
            )
        }

        override fun onActivityResult(
            activity: UtilsTransActivity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ) {
            super.onActivityResult(activity, requestCode, resultCode, data)
            // The helper activity finishes for every request code, before any result is
            // dispatched.
            activity.finish()
            if (requestCode == 19193) {
                // The callback is taken and cleared before it runs, so it fires at most once and
                // the singleton keeps no reference to it.
                val callback = resultCallback
                resultCallback = null
                // Result codes other than OK or CANCELED invoke nothing, yet the callback has
                // already been cleared.
                when(resultCode) {
                    Activity.RESULT_OK -> {
                        // A missing intent or extra gives null, just as a cancel does.
                        val result = data?.getParcelableArrayListExtra<ContactDoctor>(
                            "select_contact"
                        )
                        callback?.onResult(result)
                    }

                    Activity.RESULT_CANCELED -> {
                        callback?.onResult(null)
                    }
                }
            }
        }
    }


    interface ContactSelectCallback {
        fun onResult(models: ArrayList<ContactDoctor>?)
    }
}
