package app.contacts.section

import com.alleno.prototype.ImStatusViewModel

/**
 * 进程内共享的 IM 状态 ViewModel，由 Application 创建，未创建时为 null。
 */
class ImStatusHolder {
    companion object {
        @JvmStatic
        var viewModel: ImStatusViewModel? = null
    }
}
