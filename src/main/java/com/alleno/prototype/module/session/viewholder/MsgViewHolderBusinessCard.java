/*
 * Renders a doctor business-card message and opens that doctor's page when the card is tapped.
 * bindContentView parses the attachment's extra JSON into a DoctorExtraBean and fills in the name,
 * department and avatar. If parsing yields null, it falls back to the attachment's plain content
 * and the default portrait. The parsed bean is kept in a field so that onItemClick can use it: in
 * a patient-team session it opens the doctor's web URL, and otherwise it routes to the contact
 * info screen. The view fields written during binding are looked up in inflateContentView, so that
 * method has to run first.
 */
package com.alleno.prototype.module.session.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.RouterHelper;
import app.image.ImageLoader;

import cn.rongcloud.contactcard.patient.model.DoctorExtraBean;

import com.alleno.prototype.R;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.extension.BusinessCardAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.therouter.TheRouter;

/**
 * @Description: 匹配自定义名片通知消息样式
 */
public class MsgViewHolderBusinessCard extends MsgViewHolderBase {

    LinearLayout mLayout;

    TextView mName;

    TextView mDiagnose;

    ImageView mImage;

    TextView mTvCardTitle;

    BusinessCardAttachment mAttachment;
    /**
     * Card data from the last bind. It is null when the extra JSON parsed to nothing, and in that
     * case a tap does nothing.
     */
    DoctorExtraBean mDoctorExtraBean;

    public MsgViewHolderBusinessCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        // With no attachment, the method returns before any view is written.
        if (message.getAttachment() == null) return;
        mAttachment = (BusinessCardAttachment) message.getAttachment();
        try {
            // The cast above and this parse can both throw; the catch below handles either one.
            mDoctorExtraBean = JsonUtils.fromJson(mAttachment.getExtra(), DoctorExtraBean.class);
            // When the bean is null, only the attachment's content text is shown, with an empty
            // department line and the bundled default portrait.
            if (mDoctorExtraBean == null) {
                mName.setText(mAttachment.getContent());
                mDiagnose.setText("");
                ImageLoader.getInstance().load(context, mImage, R.drawable.rc_default_portrait);
            } else {
                mName.setText(mDoctorExtraBean.getName());
                mDiagnose.setText(mDoctorExtraBean.getDeptName());
                String avatar = mDoctorExtraBean.getAvatar();
                // A null or empty avatar URL uses the default portrait instead of starting a
                // remote load.
                if (TextUtils.isEmpty(avatar)) {
                    ImageLoader.getInstance().load(context, mImage, R.drawable.rc_default_portrait);
                } else {
                    ImageLoader.getInstance().load(context, mImage, avatar);
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed. Views set before the failure keep their new
            // values.
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.cus_message_card_doctor;
    }

    @Override
    protected void inflateContentView() {
        mLayout = (LinearLayout) view.findViewById(R.id.rc_layout);
        mName = (TextView) view.findViewById(R.id.rc_name);
        mImage = (ImageView) view.findViewById(R.id.iv_header);
        mDiagnose = (TextView) view.findViewById(R.id.rc_diagnose);
        mTvCardTitle = (TextView) view.findViewById(R.id.tv_card_title);
    }

    @Override
    protected void onItemClick() {
        // A tap does nothing until a bind has produced a bean.
        if (mDoctorExtraBean != null) {
            // The session id decides the route: patient teams get the doctor's web page, and all
            // other sessions get the in-app contact screen.
            if (MessageDataEx.isPatientTeam(message.getSessionId())) {
                //网页跳转
                String doctorUrl = mDoctorExtraBean.getDoctorUrl();
                // A null or empty URL shows a short toast and stops, instead of opening a blank
                // web page.
                if (TextUtils.isEmpty(doctorUrl)) {
                    ToastHelper2.showShortToast("链接数据为空");
                    return;
                }
                RouterHelper.openWebActivity(doctorUrl);
            } else {
                // Passes the doctor's user name and a fromCard flag set to true to the contact
                // info route.
                TheRouter.build("/im/contact_info_activity")
                        .withString("username", mDoctorExtraBean.getUserName())
                        .withBoolean("fromCard", true)
                        .navigation();
            }

        }
    }

}
