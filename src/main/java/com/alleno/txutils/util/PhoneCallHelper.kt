/*
 * Opens the dialer for a phone number by starting an ACTION_VIEW intent with a tel: URI. Empty
 * numbers are ignored.
 */
package com.alleno.txutils.util

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils

object PhoneCallHelper {

    fun dialPhone(phoneNumber: String) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        val callHelpIntent = Intent()
        // Encoding stops characters such as # or spaces from being read as URI syntax.
        callHelpIntent.data = Uri.parse("tel:" + Uri.encode(phoneNumber))
        callHelpIntent.action = Intent.ACTION_VIEW
        ActivityUtils.startActivity(callHelpIntent)
    }
}
