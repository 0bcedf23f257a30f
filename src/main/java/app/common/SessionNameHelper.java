/*
 * Builds the display titles for the conversation list and chat screens. Single chats get the
 * peer's user-info name followed by a space and the department from the local contact table. Other
 * session types use the UI kit's own title lookup.
 */
package app.common;

import android.text.TextUtils;

import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.room.RoomDbApp;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class SessionNameHelper {
    /**
     title： 消息列表及聊天页面，单聊会话title，群聊显示群聊名称
     */
    public static String getSessionTitle(RecentContact item) {
        String name;
        if (item.getSessionType() == SessionTypeEnum.P2P) {
            name = getDoctorDisplayName(item.getContactId());
        } else {
            name = UserInfoHelper.getUserTitleName(item.getContactId(), item.getSessionType());
        }
        return name;
    }

    /**
     alias： 消息列表会话名字需要显示成{医生姓名 + 空格 + 科室}的形式
     */
    public static String getDoctorDisplayName(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);

        String alias = "";
        String name = "";
        String department = "";

        if (userInfo != null) {
            name = userInfo.getName();
        }
        ContactDoctor contactDoctor = null;
        // Only the first matching contact row supplies the department.
        List<ContactDoctor> list = RoomDbApp.Companion.getDatabase().getContactDeptDao().queryDoctorsByAccount(account);
        if (list != null && list.size() > 0) {
            contactDoctor = list.get(0);
        }
        if (contactDoctor != null) {
            department = contactDoctor.getDept_name();
        }
        // Example: name Chen and department ICU give Chen ICU. With no department found, the bare
        // name is returned; with no user info, the name part stays empty.
        if (!TextUtils.isEmpty(department)) {
            alias = name + " " + department;
        } else {
            alias = name;
        }

        return alias;
    }


}
