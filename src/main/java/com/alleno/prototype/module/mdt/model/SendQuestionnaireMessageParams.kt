/*
 * Carries a session id, a session type and questionnaire content for sending a questionnaire
 * message.
 */
package com.alleno.prototype.module.mdt.model

import cn.rongcloud.contactcard.patient.model.QuestionnaireExtraBean

data class SendQuestionnaireMessageParams(
    var session_id: String?
) {
    var session_type: String? = null
    var content: QuestionnaireExtraBean? = null
}
