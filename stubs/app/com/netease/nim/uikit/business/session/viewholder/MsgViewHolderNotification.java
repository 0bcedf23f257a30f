// Stand-in for the NetEase IM UI kit (not served): the row of a team notification message (the kit's
// own for notification attachments): its text (TeamNotificationHelper) in the middle of the list.
package com.netease.nim.uikit.business.session.viewholder;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderNotification extends MsgViewHolderBase {
    private TextView label;

    public MsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        ((ViewGroup) view).addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindContentView() {
        label.setText(TeamNotificationHelper.getTeamNotificationText(message, message.getSessionId()));
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }
}
