package com.alleno.prototype.module.session;

import android.content.Context;
import android.view.View;

import com.alleno.prototype.R;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 群聊会话定制：标题栏“更多”按钮（交给监听者弹菜单），群通话选人的结果由监听者转给通话按钮。
 */
public class SessionTeamCustomization extends SessionCustomization {

    /** Serializable: the customization goes to the chat screen as an intent extra. */
    public interface SessionTeamCustomListener extends Serializable {
        void initPopupWindow(Context context, View view, String contactId, SessionTypeEnum sessionTypeEnum);

        void onSelectedAccountsResult(ArrayList<String> accounts);

        void onSelectedAccountFail();
    }

    public SessionTeamCustomization(final SessionTeamCustomListener listener) {
        OptionsButton moreMenu = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                listener.initPopupWindow(context, view, sessionId, SessionTypeEnum.Team);
            }
        };
        moreMenu.iconId = R.mipmap.ic_contact_more;
        buttons = new ArrayList<>();
        buttons.add(moreMenu);
    }
}
