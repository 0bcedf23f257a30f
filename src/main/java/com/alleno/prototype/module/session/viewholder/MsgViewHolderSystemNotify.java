/*
 * Renders a system notification message as a card and handles taps in one of two ways.
 * bindContentView, isShowDetail() and getBackNumberId all work from the SystemNotifyAttachment
 * kept in a shared field, which bindContentView and isShowDetail() re-read from the message. A
 * card is actionable when its tpl is non-empty or when getBackNumberId can pull the id of an
 * "approval" extra out of the escaped JSON in extra; actionable cards show a detail row and are
 * enabled. On tap, an approval opens an agree or reject dialog that posts the decision through
 * PhraseManager. Any other card with a tpl is marked read in the message's local extension, saved
 * through MsgService, masked grey, and its tpl is opened as a URL in the web activity.
 */
package com.alleno.prototype.module.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.message.model.IMExtraBean;
import com.alleno.prototype.module.session.model.SystemNotify;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.BackNumberDialog;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.manager.PhraseManager;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;
import com.alleno.txutils.widget.textview.LinkTextView;
import com.netease.nim.uikit.business.session.extension.SystemNotifyAttachment;
import com.netease.nim.uikit.business.session.module.bean.SystemNotifyExtra;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.HashMap;
import java.util.Map;

import app.image.ImageLoader;

public class MsgViewHolderSystemNotify extends MsgViewHolderBase {

    private LinkTextView tvImTitle;
    private LinkTextView tvImContent;
    private TextView tvSentTime;
    private View cvItemListNotification;
    private LinearLayout mLlRoot;
    private ImageView ivRead;
    private ImageView ivType;
    /**
     * Set by itemClick from the tpl alone; unlike the method of the same name, it ignores the
     * approval case.
     */
    private boolean isShowDetail;
    /**
     * Key in the message's local extension; itemClick writes true under it and bindContentView
     * reads it to decide whether to show the grey mask.
     */
    private static final String READ_STATUS = "isRead";
    private View vLine;
    private View llShowDetail;

    private SystemNotifyAttachment systemNotifyAttachment;
    private FrameLayout flMask;//阅读后显示灰色遮罩

    public MsgViewHolderSystemNotify(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public boolean isShowPopBg() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return true;
    }


    /**
     * Besides answering whether the card is actionable, this refreshes systemNotifyAttachment from
     * the message, and itemClick reads that field.
     */
    private boolean isShowDetail() {
        if (message.getAttachment() == null) {
            return false;
        }
        systemNotifyAttachment = (SystemNotifyAttachment) message.getAttachment();
        if (systemNotifyAttachment != null && systemNotifyAttachment.getTpl() != null && !TextUtils.isEmpty(systemNotifyAttachment.getTpl())) {
            return true;
        }
        if(isBackNumberType()){
            return true;
        }
        return false;
    }


    @Override
    protected void onItemClick() {
        // Taps on cards with neither a tpl nor an approval id do nothing, including the base click
        // handling.
        if (isShowDetail()) {
            itemClick(systemNotifyAttachment);
            super.onItemClick();
        }
    }

    private void itemClick(SystemNotifyAttachment attachment) {
        String tpl = attachment.getTpl();
        if (tpl != null && !TextUtils.isEmpty(tpl)) {
            isShowDetail = true;
        } else {
            isShowDetail = false;
        }
        String extra = attachment.getExtra();

        IMExtraBean imExtraBean = new IMExtraBean();
        imExtraBean.setExtra(extra);
        imExtraBean.setColor(attachment.getColor());
        imExtraBean.setIcon(attachment.getIcon());
        imExtraBean.setTitle(attachment.getTitle());
        imExtraBean.setTpl(tpl);
        imExtraBean.setType(attachment.getTypeX());
        String title = systemNotifyAttachment.getTitle();
        systemNotifyAttachment.getTypeX();
        // The approval check wins over the tpl, so a notification that has both shows the agree or
        // reject dialog and never opens the web page.
        if (isBackNumberType()) {
            postBackNumber(getBackNumberId(),title,systemNotifyAttachment.getIntro());
        }else{
            if (attachment.getExtra() != null && "2".equals(attachment.getExtra())) {
            } else {
                // The read indicator is hidden unless extra is exactly "2".
                ivRead.setVisibility(View.GONE);
            }
            if (isShowDetail) {
                flMask.setVisibility(View.VISIBLE);
                // The local extension is replaced by a new map that holds only the read flag.
                // updateIMMessage stores it so that later binds of this message show the mask.
                Map<String, Object> extension = new HashMap<>();
                extension.put(READ_STATUS, true);
                message.setLocalExtension(extension);
                NIMClient.getService(MsgService.class).updateIMMessage(message);
                MDTWebActivity.start(context, new HybridActivityParams().setUrl(tpl));
            }
        }
    }


    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        systemNotifyAttachment = (SystemNotifyAttachment) message.getAttachment();
        // Title and intro views are hidden when their text is empty, rather than shown blank.
        if (TextUtils.isEmpty(systemNotifyAttachment.getTitle())) {
            tvImTitle.setVisibility(View.GONE);
        } else {
            tvImTitle.setVisibility(View.VISIBLE);
            tvImTitle.setShowText(systemNotifyAttachment.getTitle());
        }
        if (TextUtils.isEmpty(systemNotifyAttachment.getIntro())) {
            tvImContent.setVisibility(View.GONE);
        } else {
            tvImContent.setVisibility(View.VISIBLE);
            tvImContent.setShowText(systemNotifyAttachment.getIntro());
        }

        String icon = systemNotifyAttachment.getIcon();
        if (TextUtils.isEmpty(icon)) {
            ivType.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().loadWithDefaults(context, ivType, icon);
            ivType.setVisibility(View.VISIBLE);
        }
        // ivRead is hidden in both branches; only the detail row, divider and enabled state depend
        // on whether the card is actionable.
        if (isShowDetail()) {
            vLine.setVisibility(View.VISIBLE);
            llShowDetail.setVisibility(View.VISIBLE);
            ivRead.setVisibility(View.GONE);
            cvItemListNotification.setEnabled(true);
        } else {
            vLine.setVisibility(View.GONE);
            llShowDetail.setVisibility(View.GONE);
            ivRead.setVisibility(View.GONE);
            cvItemListNotification.setEnabled(false);
        }

        // The mask shows only when a stored read flag is true; no extension or no flag means it is
        // hidden. The null check also prevents unboxing a missing value.
        Map<String, Object> localExtension = message.getLocalExtension();
        if (localExtension != null && localExtension.get(READ_STATUS) != null) {
            Boolean isRead = (Boolean) localExtension.get(READ_STATUS);
            flMask.setVisibility(isRead? View.VISIBLE : View.GONE);
        } else {
            flMask.setVisibility(View.GONE);
        }
    }

    /**
     * Unescapes extra, strips its first and last characters, and looks for an "approval" message
     * type. Example: the stored text "{\"messageType\":\"approval_x\",\"id\":\"42\"}", with its
     * outer quotes, becomes {"messageType":"approval_x","id":"42"} after the replace and
     * substring, and "42" is returned. It first tries that text as a SystemNotify whose own extra
     * is parsed again, then the text itself as a SystemNotifyExtra. It returns null for an empty
     * extra or when no type starts with "approval".
     */
    public String getBackNumberId(){
        String extra = systemNotifyAttachment.getExtra();
        if(!TextUtils.isEmpty(extra)){
            // extra 是转义过的 JSON 字符串：去掉转义和首尾引号后再解析
            extra = extra.replace("\\\"","\"");
            // With fewer than two characters, substring(1, length - 1) would have an end before
            // its start and throw, so this returns early instead.
            if (extra.length() < 2) {
                return null;
            }
            String substring = extra.substring(1, extra.length() - 1);
            // The second unescape handles one more level of escaping before the text is parsed as
            // the wrapping SystemNotify.
            SystemNotify notify = JsonUtils.fromJson(substring.replace("\\\"","\""), SystemNotify.class);
            if(notify!=null){
                if(notify.getExtra()!=null){
                    SystemNotifyExtra systemNotifyExtra = JsonUtils.fromJson(notify.getExtra(), SystemNotifyExtra.class);
                    if(systemNotifyExtra!=null){
                        if(systemNotifyExtra.getMessageType()!=null&&systemNotifyExtra.getMessageType().startsWith("approval")){
                            return systemNotifyExtra.getId();
                        }
                    }
                }
            }
            // Fallback for an extra that holds the SystemNotifyExtra fields directly; this parse
            // uses the text after only one unescape.
            SystemNotifyExtra systemNotifyExtra = JsonUtils.fromJson(substring, SystemNotifyExtra.class);
            if(systemNotifyExtra!=null){
                if(systemNotifyExtra.getMessageType()!=null&&systemNotifyExtra.getMessageType().startsWith("approval")){
                    return systemNotifyExtra.getId();
                }
            }
        }
        return null;
    }

    /**
     * Runs the full parse on every call, and it is called during both binding and clicking.
     */
    public boolean isBackNumberType(){
        String backNumberId = getBackNumberId();
        return !TextUtils.isEmpty(backNumberId);
    }

    /**
     * Callers pass status "1" for agree with an empty reason, and "0" for reject with the reason
     * typed into BackNumberDialog. A result with code 0 toasts its data when that is a String and
     * otherwise its message. Any other code is routed to onError, so the server message is toasted
     * the same way as a transport error.
     */
    private void postBackNumRequest(String id,String status,String reason){
        PhraseManager.submitApplyOperation(id, status, reason, new LoadingCallback<HttpResultNew>(context) {
                    @Override
                    public void onError(TxException e) {
                        ToastHelper2.showShortToast(e.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(HttpResultNew result) {
                        if(result.getCode()==0){
                            if(result.getData()!=null&&result.getData() instanceof String){
                                ToastHelper2.showShortToast((String)result.getData());
                            }else{
                                ToastHelper2.showShortToast(result.getMessage());
                            }
                        }else{
                            onError(new TxException(result.getMessage()));
                        }
                    }
                });
    }

    private void postBackNumber(String id,String title,String intro){
        // The dialog is titled with the notification title and shows its intro as the body. Reject
        // closes it and opens BackNumberDialog to collect a reason before posting; agree posts at
        // once. Unlike the tpl path, nothing here marks the message read.
        CustomDialog dialog = new CustomDialog(context);
        dialog.setTitleText(title)
                .setContent(intro)
                .setCancelButton("拒绝", (dialog1, whichButton) -> {
                    dialog1.dismiss();
                    BackNumberDialog backNumberDialog = new BackNumberDialog(context);
                    backNumberDialog.setOnConfirmClick(reason->postBackNumRequest(id,"0",reason)).showDialog();
                })
                .setConfirmButton("同意", (dialog12, whichButton) -> {
                    dialog12.dismiss();
                    postBackNumRequest(id,"1","");
                }).presentDefault();

    }


    @Override
    protected int getContentResId() {
        return R.layout.nim_message_system_notify;
    }


    @Override
    protected void inflateContentView() {
        // These lookups must run before bindContentView, which uses every one of these views
        // except tvSentTime and mLlRoot.
        tvImTitle = (LinkTextView) this.view.findViewById(R.id.tv_imTitle);
        tvImContent = (LinkTextView) this.view.findViewById(R.id.tv_imContent);
        tvSentTime = (TextView) this.view.findViewById(R.id.tv_Time);
        cvItemListNotification = this.view.findViewById(R.id.cv_item_list_notification);
        mLlRoot = (LinearLayout) this.view.findViewById(R.id.ll_root);
        ivRead = (ImageView) this.view.findViewById(R.id.iv_read);
        ivType = (ImageView) this.view.findViewById(R.id.view_item_notification);
        vLine = this.view.findViewById(R.id.v_line);
        llShowDetail = this.view.findViewById(R.id.ll_show_detail);
        flMask = this.view.findViewById(R.id.fl_mask);
    }


}
