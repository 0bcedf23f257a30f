/*
 * Shows a conversation header whose title comes from the session at once, then fills in patient
 * details fetched over the network. bindSession launches a coroutine that suspends in
 * getPatientInfo until the callback adapter resumes it. A null result or an empty conversation id
 * leaves the extra patient rows as laid out. Views are looked up by id on each bind, and a missing
 * view is skipped.
 */
package com.alleno.prototype.widget


import com.blankj.utilcode.util.PhoneUtils
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.ViewUtils
import com.alleno.prototype.R
import com.alleno.prototype.module.main.model.PatientInfoTitle
import com.alleno.txutils.ktx.getViewCoroutineScope
import com.alleno.txutils.ktx.maskPhoneNumber
import com.alleno.txutils.ktx.setOnDebouncingClick
import com.netease.nim.uikit.business.uinfo.UserInfoHelper
import com.netease.nim.uikit.utils.MessageDataEx
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class PatientInfoTitleView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    val root: View = ViewUtils.layoutId2View(R.layout.view_patient_info_title)

    init {
        addView(root)
    }

    fun bindSession(sessionId: String) {
        visibility = View.VISIBLE
        val conversationId = MessageDataEx.getConversationId(sessionId)
        // The title is set before launching, so it shows even when the fetch fails or is skipped.
        root.findViewById<TextView>(R.id.tv_patient_info_title)?.text = UserInfoHelper.getTeamTitle(sessionId)
        getViewCoroutineScope().launch {
            if (conversationId.isNullOrEmpty()) return@launch
            val patientInfo = getPatientInfo(conversationId) ?: return@launch
            val containerPatientInfo = root.findViewById<View>(R.id.container_patient_info)
            containerPatientInfo?.visibility = View.VISIBLE
            val tabPatientInfo = root.findViewById<TextView>(R.id.tv_tab_patient_info)
            if (tabPatientInfo != null) {
                // Gender and age are joined with the separator only between parts that are
                // present, e.g. gender "1" and age "30" give the second label, the separator, then
                // 30.
                val sb = java.lang.StringBuilder()
                if (!patientInfo.gender.isNullOrEmpty()) {
                    if (sb.isNotEmpty()) sb.append("丨")
                    // Gender "0" picks the first label; any other non-empty value picks the
                    // second.
                    sb.append(if (TextUtils.equals("0", patientInfo.gender)) "女" else "男")
                }
                if (!patientInfo.age.isNullOrEmpty()) {
                    if (sb.isNotEmpty()) sb.append("丨")
                    sb.append(patientInfo.age)
                }

                if (!patientInfo.phone.isNullOrEmpty()) {
                    sb.append("丨")
                }
                tabPatientInfo.text = sb.toString()
                tabPatientInfo.visibility = View.VISIBLE
            }
            // A non-null phone shows the dial row with the masked number, while tapping it dials
            // the unmasked number.
            patientInfo.phone?.let { phone ->
                val containerPhone = root.findViewById<View>(R.id.container_phone)
                containerPhone?.let {
                    it.visibility = View.VISIBLE
                    it.setOnDebouncingClick {
                        PhoneUtils.dial(phone)
                    }
                }
                val tvPatientPhone = root.findViewById<TextView>(R.id.tv_patient_phone)
                tvPatientPhone?.text = phone.maskPhoneNumber()
            }
        }
    }

    /***
     * 联系人信息 标题（患者年龄等）
     */
    private suspend fun getPatientInfo(conversationId: String): PatientInfoTitle? = suspendCancellableCoroutine { c ->
        val call = OrderApi.getPatientInfoTitle(conversationId, PatientInfoTitleCallback(c))
        // If the coroutine is cancelled, the pending request returned by the API is cancelled too.
        c.invokeOnCancellation { call.cancel() }

    }
}
