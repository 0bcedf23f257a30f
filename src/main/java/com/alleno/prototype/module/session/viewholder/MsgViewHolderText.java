/*
 * Draws a text message bubble with the sender's name above the content. Received messages sit on
 * the left and sent ones on the right. The bubble is built in code in inflateContentView and added
 * to the holder's view, which is cast to ViewGroup and given FrameLayout params. bindContentView
 * then fills it for each message. A tap or long press on the name goes to the SessionEventListener
 * that NimUIKitImpl holds at that moment, with the message currently bound.
 */
package com.alleno.prototype.module.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.alleno.prototype.module.personal.model.User;

import session.UserSession;

/**
 * 文本消息（以及没有注册 ViewHolder 的消息，显示其文字）：发送者名字和内容，自己发的靠右。
 * 点击名字看资料，长按名字 @ 对方（见 SessionHelper 的 SessionEventListener）。
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    private LinearLayout bubble;
    private TextView nameView;
    private TextView contentView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // Returns 0 because no layout resource is used; the content views are built in
        // inflateContentView instead.
        return 0;
    }

    @Override
    protected void inflateContentView() {
        // 10 dp on the sides and half of that on top and bottom. Integer division rounds odd
        // values down, so 25 px gives 12 px.
        int padding = ScreenUtil.dip2px(10);
        bubble = new LinearLayout(context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        bubble.setPadding(padding, padding / 2, padding, padding / 2);
        nameView = new TextView(context);
        nameView.setTextColor(Color.GRAY);
        nameView.setTextSize(12);
        contentView = new TextView(context);
        contentView.setTextSize(16);
        contentView.setTextIsSelectable(false);
        bubble.addView(nameView);
        bubble.addView(contentView);
        ((ViewGroup) view).addView(bubble, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at tap time, not kept, so a listener set later still
                // applies; with none set the tap does nothing.
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(context, message);
                }
            }
        });
        nameView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarLongClicked(context, message);
                }
                // The long press is consumed even when no listener exists, so nothing else reacts
                // to it.
                return true;
            }
        });
    }

    @Override
    protected void bindContentView() {
        boolean received = isReceivedMessage();
        String from = message.getFromAccount();
        // Team chats use the member's display name in the team. One-to-one chats use the contact's
        // name for received messages, and the logged-in user's name from UserSession for the
        // user's own messages.
        String name = message.getSessionType() == SessionTypeEnum.Team
                ? TeamHelper.getTeamMemberDisplayName(message.getSessionId(), from)
                : received ? UserInfoHelper.getUserName(from) : UserSession.getUserAs(User.class).getName();
        // An empty name falls back to the sender's account id.
        nameView.setText(TextUtils.isEmpty(name) ? from : name);
        String content = message.getContent();
        // Only the user's own failed messages get the marker, so "hi" shows as "hi（发送失败）".
        if (!received && message.getStatus() == MsgStatusEnum.fail) {
            content = content + "（发送失败）";
        }
        contentView.setText(content);
        // The cast holds because inflateContentView added the bubble with FrameLayout params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bubble.getLayoutParams();
        // Setting both the layout gravity and the gravity inside the bubble aligns the bubble and
        // its two lines on the same side.
        params.gravity = received ? Gravity.START : Gravity.END;
        bubble.setLayoutParams(params);
        bubble.setGravity(received ? Gravity.START : Gravity.END);
    }
}
