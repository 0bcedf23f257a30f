/*
 * Renders a server-driven interactive card message and keeps its button state in step with the
 * server. The card can show an optional image, HTML title, content and description, and up to two
 * action buttons. bindContentView calls initPage to draw the card from the attachment's extra
 * JSON; a copy saved in the message's local extension under KEY_IM_REMOTE_EXTRA takes precedence.
 * If the card names a status API, bindContentView then asks it which buttons are already clicked.
 * A button tap opens a URL, posts to an API, or first collects text in a dialog and then posts it.
 * A successful post, or a status reply flagged 1, swaps that button's normal state for its click
 * state and may remove the other button. The updated JSON is then written back to the attachment
 * and local extension, the stored message is updated, and the card is redrawn. The fields
 * mExtraBean and commonInfoExtraBean are shared by these steps and are reset at the start of each
 * initPage.
 */
package com.alleno.prototype.module.session.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.AccountApi;
import app.config.RouterHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alleno.prototype.R;
import com.alleno.prototype.module.session.model.CardBtStatusBean;
import com.alleno.prototype.module.session.model.CommonInfoExtraBean;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.InputDialog;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.session.extension.CommonInfoAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.alleno.txutils.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 自定义消息IM卡片-样式
 */
public class MsgViewHolderCommonInfo extends MsgViewHolderBase {
    /**
     * Local-extension key that holds the updated card JSON. initPage reads it before the
     * attachment's own extra, so a button change saved on this device survives rebinding.
     */
    private static final String KEY_IM_REMOTE_EXTRA = "KEY_IM_REMOTE_EXTRA";

    LinearLayout mLayout;

    MsgThumbImageView mImage;

    TextView mTvTitle;
    TextView mTvContent;
    TextView mTvLeft;
    TextView mTvRight;
    View mVDividerDes;
    TextView mTvDes;
    CommonInfoAttachment attachmentBean;
    /**
     * Card info taken from commonInfoExtraBean. It is null until a bind parses one. Both buttons,
     * the item tap and commit2apiComplete all read it.
     */
    CommonInfoExtraBean.FromBean mExtraBean;
    private CommonInfoExtraBean commonInfoExtraBean;

    public MsgViewHolderCommonInfo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected void initPage() {
        // Cleared first so that a recycled holder bound to a message without usable card data does
        // not keep the previous message's card.
        mExtraBean = null;
        commonInfoExtraBean = null;
        if (message.getAttachment() == null) return;
        // Incoming messages get the left bubble and left gravity; outgoing messages get the right
        // ones.
        if (message.getDirect() == MsgDirectionEnum.In) {
            mLayout.setBackgroundResource(R.drawable.bg_pop_url_l);
            setGravity(mLayout, Gravity.LEFT);
        } else {
            mLayout.setBackgroundResource(R.drawable.bg_pop_url_r);
            setGravity(mLayout, Gravity.RIGHT);
        }
        try {
            attachmentBean = (CommonInfoAttachment) message.getAttachment();
            String extra = attachmentBean.getExtra();
            Logger.log("IM自定义消息：message extra=" + extra);
            // A non-empty string stored under KEY_IM_REMOTE_EXTRA replaces the attachment's extra
            // as the JSON that is drawn.
            Map<String, Object> localExtension = message.getLocalExtension();
            if (localExtension != null) {
                String remoteOrLocalExtension = (String) localExtension.get(KEY_IM_REMOTE_EXTRA);
                Logger.log("IM自定义消息：message remoteOrLocalExtension=" + remoteOrLocalExtension);
                if (!TextUtils.isEmpty(remoteOrLocalExtension)) {
                    CommonInfoAttachment commonInfoAttachment = new CommonInfoAttachment();
                    commonInfoAttachment.setContent(attachmentBean.getContent());
                    commonInfoAttachment.setExtra(remoteOrLocalExtension);
                    extra = remoteOrLocalExtension;
                }
            }
            // With an empty extra, nothing below runs, and the image, texts and buttons keep their
            // previous state.
            if (!TextUtils.isEmpty(extra)) {
                commonInfoExtraBean = JsonUtils.fromJson(extra, CommonInfoExtraBean.class);
                mExtraBean = commonInfoExtraBean.getCardInfo();
                // Without card info, the method returns before any image, text or button is set.
                if (mExtraBean == null) return;
                // An empty image URL hides the thumbnail. Otherwise Glide loads the URL as a
                // bitmap, with the default image shown as a placeholder until it arrives.
                if (TextUtils.isEmpty(mExtraBean.getImage())) {
                    mImage.setVisibility(View.GONE);
                } else {
                    mImage.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .asBitmap()
                            .load(mExtraBean.getImage())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.nim_default_img)
                            )
                            .into(mImage);
                }
                // Title, content and description are HTML strings rendered as styled text. Each
                // view is hidden when its field is null or empty.
                if (TextUtils.isEmpty(mExtraBean.getTitle())) {
                    mTvTitle.setVisibility(View.GONE);
                } else {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setText(Html.fromHtml(mExtraBean.getTitle()));
                }
                if (TextUtils.isEmpty(mExtraBean.getContent())) {
                    mTvContent.setVisibility(View.GONE);
                } else {
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvContent.setText(Html.fromHtml(mExtraBean.getContent()));
                }

                if (TextUtils.isEmpty(mExtraBean.getDes())) {
                    mTvDes.setVisibility(View.GONE);
                    // The divider is shown and hidden together with the description.
                    mVDividerDes.setVisibility(View.GONE);
                } else {
                    mTvDes.setVisibility(View.VISIBLE);
                    mVDividerDes.setVisibility(View.VISIBLE);
                    mTvDes.setText(Html.fromHtml(mExtraBean.getDes()));
                }

                // Each button is set up from its own bean, and a null bean hides that button.
                initButton(mExtraBean.getBtL(), commonInfoExtraBean, mTvLeft);
                initButton(mExtraBean.getBtR(), commonInfoExtraBean, mTvRight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styles one button from its statusNormal and attaches the tap handler. A non-null button bean
     * is expected to carry a statusNormal.
     */
    private void initButton(CommonInfoExtraBean.FromBean.BtBean btBeanL, CommonInfoExtraBean extraBean, TextView tvButton) {
        if (btBeanL == null) {
            tvButton.setVisibility(View.GONE);
        } else {
            tvButton.setVisibility(View.VISIBLE);
            // The action is captured now. After a state change, initPage calls this method again,
            // which attaches a new listener built from the new statusNormal.
            CommonInfoExtraBean.FromBean.BtBean.StatusBean.ActionBean action = btBeanL.getStatusNormal().getAction();
            String themeType = btBeanL.getStatusNormal().getThemeType();
            // String.valueOf turns a null theme into "null". That matches no case, so the button
            // keeps whatever text color and background it had before.
            switch (String.valueOf(themeType)) {
                case "primary":
                    tvButton.setTextColor(Color.parseColor("#ffffff"));
                    tvButton.setBackgroundResource(R.drawable.bg_circle_border_blue);
                    break;
                case "default":
                    tvButton.setTextColor(Color.parseColor("#666666"));
                    tvButton.setBackgroundResource(R.drawable.bg_circle_border_gray);
                    break;
                case "disable":
                    tvButton.setTextColor(Color.parseColor("#949494"));
                    tvButton.setBackgroundResource(R.drawable.bg_circle_solid_gray);
                    break;
            }
            tvButton.setText(btBeanL.getStatusNormal().getText());
            tvButton.setOnClickListener(view -> {
                // The disable theme is checked at tap time, so a disabled button ignores taps even
                // though it stays visible.
                if (TextUtils.equals("disable", btBeanL.getStatusNormal().getThemeType())) {
                    return;
                }
                // Only the action types URL, API and ALERT do anything; any other type is ignored.
                if (TextUtils.equals(action.getType(), "URL")) {
                    RouterHelper.openWebActivity(action.getUrl());
                } else if (TextUtils.equals(action.getType(), "API")) {
                    commit2api(action.getUrl(), action.getValue(), extraBean, tvButton);
                } else if (TextUtils.equals(action.getType(), "ALERT")) {
                    InputDialog inputDialog = new InputDialog(context);
                    inputDialog.setTitleAndHint(action.getTitle(), action.getPlaceholder());
                    // When isRequired is 1, the dialog is asked to check for empty input; any
                    // other value leaves that check off.
                    inputDialog.setCheckEmpty(1 == action.getIsRequired()
                            ? true : false);
                    inputDialog.setOnConfirmClick(content -> {
                        // Every occurrence of the literal placeholder token in the action's value
                        // is replaced with the typed text. For example, {"r":"@%s%s%s%s@"} with
                        // input ok becomes {"r":"ok"}, which is then posted just like an API
                        // action.
                        String value = action.getValue().replace("@%s%s%s%s@", content);
                        commit2api(action.getUrl(), value, extraBean, tvButton);
                    });
                    inputDialog.showDialog(false);
                }
            });
        }
    }


    /**
     * Posts value as a JSON body to url. On success, the tapped button's click state is applied.
     */
    private void commit2api(String url, String value, CommonInfoExtraBean commonInfoExtraBean, TextView tvButton) {
        AccountApi.postJson(url, value, new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew hrn) {
                // Only result code 0 counts as success. Any other code goes to onError, which
                // shows the server's detail message in a toast.
                if (hrn.getCode() == 0) {
                    //更改IM卡片样式
                    if (tvButton != null) {
                        // tvButton tells commit2apiComplete which button's state to advance.
                        commitFromHolder(MsgViewHolderCommonInfo.this, commonInfoExtraBean, tvButton);
                    }
                } else {
                    onError(new TxException(hrn));
                }
            }
        });
    }

    /**
     * Static helper that forwards to the private method. Both the post callback and the status
     * callback go through it.
     */
    static void commitFromHolder(MsgViewHolderCommonInfo msgViewHolderCommonInfo, CommonInfoExtraBean commonInfoExtraBean, TextView tvButton) {
        msgViewHolderCommonInfo.commit2apiComplete(commonInfoExtraBean, tvButton);
    }

    private void commit2apiComplete(CommonInfoExtraBean commonInfoExtraBean, TextView tvButton) {
        // The button is identified by comparing view ids with mTvLeft and mTvRight.
        if (tvButton.getId() == mTvLeft.getId()) {
            // If the button has no click state, nothing changes, but the message is still
            // rewritten and redrawn.
            if (mExtraBean.getBtL() != null && mExtraBean.getBtL().getStatusClick() != null) {
                mExtraBean.getBtL().setStatusNormal(mExtraBean.getBtL().getStatusClick());
                // A clearOtherBt value of 1 removes the other button. The redraw then hides it
                // because its bean is null.
                if (1 == mExtraBean.getBtL().getStatusClick().getClearOtherBt()) {
                    mExtraBean.setBtR(null);
                }
            }
        } else if (tvButton.getId() == mTvRight.getId()) {
            if (mExtraBean.getBtR() != null && mExtraBean.getBtR().getStatusClick() != null) {
                mExtraBean.getBtR().setStatusNormal(mExtraBean.getBtR().getStatusClick());
                if (1 == mExtraBean.getBtR().getStatusClick().getClearOtherBt()) {
                    mExtraBean.setBtL(null);
                }
            }

        }
        // mExtraBean was taken from this bean's card info in initPage, so edits made through it
        // appear in the serialized card. Only the card info is copied into a fresh bean, which
        // leaves other top-level fields out of the stored JSON.
        CommonInfoExtraBean curExtraBean = new CommonInfoExtraBean();
        curExtraBean.setCardInfo(commonInfoExtraBean.getCardInfo());
        //本地保存（去除后台不需要的内容）
        String extra = JsonUtils.toJson(curExtraBean);
        // The same JSON goes to both the attachment and the local extension, so the next initPage
        // sees the new state whichever source it reads.
        attachmentBean.setExtra(extra);
        message.setAttachment(attachmentBean);
        Logger.log("IM自定义消息：message=" + JsonUtils.toJson(attachmentBean));

        Map<String, Object> map = new HashMap<>();
        map.put(KEY_IM_REMOTE_EXTRA, extra);
        // This replaces the whole local extension map with one that holds only
        // KEY_IM_REMOTE_EXTRA.
        message.setLocalExtension(map);
        // Persists the updated message so that later binds draw the changed card.
        NIMClient.getService(MsgService.class).updateIMMessage(message);
        //页面刷新
        initPage();
    }


    @Override
    protected void bindContentView() {
        // initPage must run first so that mExtraBean and commonInfoExtraBean hold this message's
        // card before the status check reads them.
        initPage();
        //请求卡片最新状态
        if (mExtraBean != null && !TextUtils.isEmpty(mExtraBean.getApi())) {
            // Only cards that name a status API trigger the request.
            getIMCardAction(mExtraBean.getApi(), commonInfoExtraBean);
        }
    }

    private void getIMCardAction(String imCardUrl, CommonInfoExtraBean commonInfoExtraBean) {
        // Captures the message bound when the request starts. A reply that arrives after the
        // holder has been rebound to another message is dropped by the reference check below.
        final IMMessage requestMessage = message;
        AccountApi.getCardBtStatus(imCardUrl, new LoadingCallback<HttpResultNew<CardBtStatusBean>>() {
            @Override
            public void onError(TxException e) {
                // Failures are only logged; the card keeps its current state.
                Logger.log(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<CardBtStatusBean> hrn) {
                if (requestMessage != message) return;
                if (hrn.getCode() == 0) {
                    // A left_click or right_click value of 1 applies that button's click state, as
                    // after a successful post, and both can apply in one reply. The redraw goes
                    // through initPage rather than bindContentView, so it does not start another
                    // status request.
                    CardBtStatusBean data = hrn.getData();
                    //左按钮
                    if (1 == data.getLeft_click()) {
                        commitFromHolder(MsgViewHolderCommonInfo.this, commonInfoExtraBean, mTvLeft);
                    }
                    //右边按钮
                    if (1 == data.getRight_click()) {
                        commitFromHolder(MsgViewHolderCommonInfo.this, commonInfoExtraBean, mTvRight);
                    }
                } else {
                    onError(new TxException(hrn));
                }
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.cus_message_card_common_info;
    }

    @Override
    protected void inflateContentView() {
        mLayout = (LinearLayout) view.findViewById(R.id.ll_root);
        mImage = (MsgThumbImageView) view.findViewById(R.id.ivThumb);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvContent = (TextView) view.findViewById(R.id.tv_content);
        mTvLeft = (TextView) view.findViewById(R.id.tv_left);
        mTvRight = (TextView) view.findViewById(R.id.tv_right);
        mVDividerDes = view.findViewById(R.id.v_divider_des);
        mTvDes = (TextView) view.findViewById(R.id.tv_des);
    }


    @Override
    public boolean isShowPopBg() {
        // Returns false; initPage sets the left or right bubble background on the root layout
        // itself.
        return false;
    }

    @Override
    protected void onItemClick() {
        if (message.getAttachment() == null) return;
        // If no bind produced card info, the tap parses the attachment's own extra straight into a
        // FromBean and ignores the local-extension copy.
        if (mExtraBean == null) {
            //点击事件数据
            attachmentBean = (CommonInfoAttachment) message.getAttachment();
            String extra = attachmentBean.getExtra();
            // A null extra returns without calling the base click handler.
            if (extra == null) {
                return;
            }
            mExtraBean = JsonUtils.fromJson(extra, CommonInfoExtraBean.FromBean.class);
        }
        String url = mExtraBean.getUrl();
        // An empty card URL skips opening a page, but the base click handler still runs.
        if (!TextUtils.isEmpty(url)) {
            RouterHelper.openWebActivity(url);
        }
        super.onItemClick();
    }
}
