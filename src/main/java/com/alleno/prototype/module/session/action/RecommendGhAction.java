/*
 * Input-panel action that opens a hybrid hospital-list page for a registration recommendation. The
 * current session id is the only value passed to the page.
 */
package com.alleno.prototype.module.session.action;

import android.text.TextUtils;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.tools.DemoCache;

/**
 * 推荐挂号
 */
public class RecommendGhAction extends BaseAction {
    public RecommendGhAction() {
        super(R.drawable.message_plus_tjgh_selector, R.string.input_panel_tjgh);
    }

    @Override
    public void onClick() {
        String sessionId = DemoCache.getSessionId();
        // A null or empty session id shows a toast and nothing is opened.
        if (TextUtils.isEmpty(sessionId)) {
            ToastHelper2.showShortToast("参数缺失");
            return;
        }
        String s = "sampledoctor://torrilio?appid=__UNI__APPID&url=/pages/dept/hosList?session_id=%s";
        // The template has a single %s, which receives the session id as the session_id query
        // value.
        String url = String.format(s, sessionId);
        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl(url));
    }
}
