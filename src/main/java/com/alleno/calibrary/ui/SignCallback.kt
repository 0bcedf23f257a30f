/*
 * Download callback that parses the status argument as JSON into CAResultBean and toasts its
 * message on both success and error. jsonRtn and stampPic are ignored, and nothing is shown when
 * parsing yields null.
 */
package com.alleno.calibrary.ui

import com.alleno.calibrary.model.CAResultBean
import com.alleno.txutils.util.JsonUtils
import com.alleno.txutils.util.ToastHelper2

import app.ca.CaSignManager

//客户端证书回调
class SignCallback : CaSignManager.CertCallback {
    override fun onSuccess(status: String, jsonRtn: String, stampPic: String) {
        val resultBean = JsonUtils.fromJson(status, CAResultBean::class.java)
        if (resultBean != null) {
            ToastHelper2.showShortToast(resultBean.message)
        }
    }

    override fun onError(status: String, jsonRtn: String) {
        val resultBean = JsonUtils.fromJson(status, CAResultBean::class.java)
        if (resultBean != null) {
            ToastHelper2.showShortToast(resultBean.message)
        }
    }
}
