/*
 * Shows a registration message as a card with the department name and the registration fee, and
 * opens the card's URL when it is tapped. bindContentView parses the attachment extra into a
 * CardExtraBean, then parses that bean's content string into a GHCardBean. Fields and texts are
 * cleared first, so a failed parse leaves a blank card rather than stale data.
 */
package com.alleno.prototype.module.session.viewholder;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rongcloud.contactcard.patient.model.CardExtraBean;
import cn.rongcloud.contactcard.patient.model.GHCardBean;

import com.alleno.prototype.R;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.StringUtils;
import com.netease.nim.uikit.business.session.extension.RegisterAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;

import app.config.RouterHelper;

public class MsgViewHolderRegister extends MsgViewHolderBase {

    LinearLayout mLayout;
    TextView mName;
    TextView mDiagnose;
    RegisterAttachment mAttachment;
    CardExtraBean mCardExtraBean;

    public MsgViewHolderRegister(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }

        if (message.getDirect() == MsgDirectionEnum.In) {
            mLayout.setBackgroundResource(R.drawable.bg_pop_url_l);
        } else {
            mLayout.setBackgroundResource(R.drawable.bg_pop_url_r);
        }

        mAttachment = (RegisterAttachment) message.getAttachment();

        // Reset on every bind so a tap never uses the URL of a previously bound message.
        mCardExtraBean = null;
        mName.setText("");
        mDiagnose.setText("");
        try {
            String extendData = mAttachment.getExtra();
            mCardExtraBean = JsonUtils.fromJson(extendData, CardExtraBean.class);
            // If the first parse yields null, the exception from this line is caught and
            // mCardExtraBean stays null, so taps do nothing. If only this second parse fails, the
            // outer bean is kept and taps still open its URL.
            GHCardBean ghCardBean = JsonUtils.fromJson(mCardExtraBean.getContent(), GHCardBean.class);
            mName.setText(StringUtils.emptyToDash(ghCardBean.getDeptName()));
            // The fee is shown after a currency sign, for example a fee of 15 shows as "¥15".
            mDiagnose.setText("¥" + ghCardBean.getRegFee());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.cus_message_card_registered;
    }

    @Override
    protected void inflateContentView() {
        mLayout = view.findViewById(R.id.rc_layout);
        mName = view.findViewById(R.id.rc_name);
        mDiagnose = view.findViewById(R.id.rc_diagnose);
    }

    @Override
    protected void onItemClick() {
        // Does not call the base onItemClick. It opens the URL only when the outer bean was parsed
        // and its URL is non-empty.
        if (mCardExtraBean != null) {
            String url = mCardExtraBean.getUrl();
            if (!TextUtils.isEmpty(url)) {
                RouterHelper.openWebActivity(url);
            }
        }
    }
}
