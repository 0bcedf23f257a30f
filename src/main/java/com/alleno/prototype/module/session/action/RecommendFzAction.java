/*
 * Input-panel action that opens the hybrid department page for a follow-up recommendation. It
 * builds the page URL from a fixed agent id and the current session id.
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
 * 推荐复诊
 */
public class RecommendFzAction extends BaseAction {
    public RecommendFzAction() {
        super(R.drawable.message_plus_tjfz_selector, R.string.input_panel_tjfz);
    }

    @Override
    public void onClick() {
        String sessionId = DemoCache.getSessionId();
        // A null or empty session id stops here with a toast, because the page URL needs it.
        if (TextUtils.isEmpty(sessionId)) {
            ToastHelper2.showShortToast("参数缺失");
            return;
        }

        String s = "sampledoctor://torrilio?appid=__UNI__APPID&url=/pages/dept/depts?agent_id=%s&session_id=%s";
        String agentId = "62da6247e4b0e0a247890d80";//复诊id
        // The agent id fills the first %s and the session id the second, so the argument order
        // must match the template.
        String url = String.format(s, agentId, sessionId);
        MDTWebActivity.start(getActivity(), new HybridActivityParams().setUrl(url));
    }
}
