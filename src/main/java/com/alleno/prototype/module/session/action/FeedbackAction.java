/*
 * Opens FeedbackActivity when tapped in the chat input panel, passing no session data.
 */
package com.alleno.prototype.module.session.action;

import com.alleno.prototype.R;
import com.alleno.prototype.module.message.activity.FeedbackActivity;
import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 反馈
 */
public class FeedbackAction extends BaseAction {
    public FeedbackAction() {
        super(R.drawable.message_plus_wj_selector, R.string.input_panel_feedback);
    }

    @Override
    public void onClick() {
        FeedbackActivity.start(getActivity());
    }
}
