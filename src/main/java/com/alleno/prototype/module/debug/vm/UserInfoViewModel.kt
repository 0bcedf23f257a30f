/*
 * Copies the session user's name, employee id and avatar-or-gender-icon value into Compose state
 * once, when the view model is built.
 */
package com.alleno.prototype.module.debug.vm

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import app.account.UserUtils
import com.alleno.prototype.module.personal.model.User
import session.UserSession

class UserInfoViewModel : ViewModel() {
    var name by mutableStateOf("")
    var employeeId by mutableStateOf("")
    var user by mutableStateOf<Any?>("")

    init {
        // Read only here, so later session changes are not reflected in these fields.
        val userInfo = UserSession.getUserAs(User::class.java)
        name = userInfo.name
        employeeId = userInfo.employee_id
        user = UserUtils.getAvatarOrGenderIcon(userInfo)
    }
}
