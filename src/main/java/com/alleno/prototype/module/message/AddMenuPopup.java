/*
 * Shows a drop-down menu with two actions, group creation and QR scanning, and each action closes
 * the menu first. Group creation either opens the multi-department picker or starts the department
 * list screen. The picker's selection goes through checkAndCreateGroup and createGroupChat to
 * GroupRepository.createGroup, and a successful reply opens the new team chat. A scan result goes
 * to handleScanResult, which opens recognized links in the web activity and warns about anything
 * else. The signed-in user from UserSession gives the group its name and is kept out of its member
 * list.
 */
package com.alleno.prototype.module.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.activity.ContactDeptListActivity;
import com.alleno.prototype.module.contacts.helper.ContactSelectMultiDeptHelper;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.hybrid.HybridSchemeParser;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.message.model.Group;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.helper.QRCodeScanner;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.utils.MessageDataEx;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.GravityEnum;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import app.common.AvatarHelper;
import app.common.ContactSyncTime;
import session.BooleanConstants;
import session.UserSession;

/***
 * 添加菜单popupWindow
 */
public class AddMenuPopup extends PopupWindow {


    /**
     * Inflates the layout with no parent and sizes the window to its content; being focusable and
     * outside-touchable lets a tap elsewhere close it. The listeners capture the passed Activity,
     * which later hosts the picker result, the chat screen and the scan dialog.
     */
    @SuppressLint("InflateParams")
    public AddMenuPopup(final Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(
                R.layout.popupwindow_add, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        contentView.findViewById(R.id.re_create_group).setOnClickListener(v -> onCreateGroupClick(context, v));

        ((ImageView) contentView.findViewById(R.id.iv_scan)).setColorFilter(ColorUtils.getColor(R.color.colorPrimary));
        ((ImageView) contentView.findViewById(R.id.iv_tag)).setColorFilter(ColorUtils.getColor(R.color.colorPrimary));

        contentView.findViewById(R.id.re_scan).setOnClickListener(v -> onScanClick(context, v));

    }

    /**
     * Builds the member list and group title from the chosen doctors and posts them, passing the
     * section id on as the request's section header. The doctors list is filtered in place, so the
     * caller's list also loses any entry for the current user.
     */
    private void createGroupChat(Context context, String sectionId, List<ContactDoctor> doctors) {
        String selfName = UserSession.getUserAs(User.class).getUsername();
        String userName = UserSession.getUserAs(User.class).getName();
        ArrayList<String> usernames = new ArrayList<>();
        StringBuilder groupName = new StringBuilder();
        // 去掉列表中的自己
        CollectionUtils.filter(doctors, doctor -> isNotSelf(selfName, doctor));

        usernames.add(selfName);
        groupName.append(userName);
        for (ContactDoctor doctor : doctors) {
            usernames.add(doctor.getUsername());
            // Only the first two other members reach the title, because the size check runs after
            // each add: it is 2 and 3 for them and 4 or more afterwards. Example: self Ann with
            // doctors Bo, Cy and Di gives four usernames and the title Ann、Bo、Cy.
            if (usernames.size() < 4) {
                groupName.append("、").append(doctor.getName());
            }

        }
        GroupRepository.createGroup(sectionId, groupName.toString(), usernames, new LoadingCallback<HttpResultNew<Group>>(context) {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());

            }

            @Override
            public void onSuccess(HttpResultNew<Group> groupHttpResultNew) {
                // A reply counts as success only with code 0 and a non-null Group. Anything else
                // becomes a TxException and goes through onError, which shows its detail message
                // as a toast.
                if (groupHttpResultNew.getCode() == 0 && groupHttpResultNew.getData() != null) {
                    Group data = groupHttpResultNew.getData();
                    if (TextUtils.isEmpty(data.getAvatar())) {
                        data.setAvatar(AvatarHelper.getDefaultAvatar());
                    }
                    NimUIKit.startTeamSession(context, data.getId());
                } else {
                    onError(new TxException(groupHttpResultNew));
                }
            }
        });
    }

    private static boolean isNotSelf(String selfName, ContactDoctor doctor) {
        return !TextUtils.equals(selfName, doctor.getUsername());
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: it shows the menu below the anchor with no offset when hidden and
        // dismisses it when already visible.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Guards the picker result. An empty or null selection does nothing. A single selection that
     * is the current user shows a prompt instead of creating a one-member group. Larger selections
     * go on even if they include the current user, who is then removed in createGroupChat.
     */
    private void checkAndCreateGroup(Activity context, String sectionId, ArrayList list) {
        if (CollectionUtils.size(list) == 0) {
            return;
        }
        if (CollectionUtils.size(list) == 1) {
            String selfName = UserSession.getUserAs(User.class).getUsername();
            ContactDoctor doctor = (ContactDoctor) list.get(0);
            if (TextUtils.equals(doctor.getUsername(), selfName)) {
                ToastHelper2.showShortToast("请选择其他成员");
                return;
            }
        }
        createGroupChat(context, sectionId, list);
    }

    private void onCreateGroupClick(Activity context, View v) {
        dismiss();
        // While contacts are still loading, no picker opens and the user only gets a wait message.
        if (ContactSyncTime.isContactLoading(context)) {
            ToastHelper2.showShortToast("通讯录尚未加载完成，请稍后");
        } else {
            if (BooleanConstants.MULTI_DEPT_PICKER) {
                String sectionId = MessageDataEx.getCurrentTabPos().getId();
                // The current message tab's section id is captured once and used both for the
                // picker and for the later create request.
                ContactSelectMultiDeptHelper.INSTANCE.launchPicker(sectionId, null, null, -1, list -> AddMenuPopup.this.checkAndCreateGroup(context, sectionId, list));
            } else {
                ContactDeptListActivity.start(context, true);
            }
        }
    }

    private static void copyToClipboard(String content, MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        ClipboardUtils.copyText(content);
        ToastHelper2.showShortToast("已复制到剪贴板");
    }

    private static void handleScanResult(Activity context, String content) {
        // Every recognized URL type opens the same web activity with the scanned text as its URL;
        // only unrecognized content reaches the default branch.
        HybridSchemeParser.URlType urlType = HybridSchemeParser.getUrlType(content);
        switch (urlType) {
            case H5:
                MDTWebActivity.start(context, new HybridActivityParams().setUrl(content));
                break;
            case NATIVE:
                MDTWebActivity.start(context, new HybridActivityParams().setUrl(content));
                break;
            case TINY_APP:
                MDTWebActivity.start(context, new HybridActivityParams().setUrl(content));
                break;
            case MPAAS:
                MDTWebActivity.start(context, new HybridActivityParams().setUrl(content));
                break;
            case TORRILIO:
                MDTWebActivity.start(context, new HybridActivityParams().setUrl(content));
                break;
            default:
                // The dialog cannot be dismissed by back or an outside tap, so the user must pick
                // copy or close. The app's own name fills the warning title.
                new MaterialDialog.Builder(context).title(String.format("以下扫码内容并非%s提供，请谨慎辨别信息", StringUtils.getString(R.string.app_name)))
                        .titleGravity(GravityEnum.CENTER)
                        .titleColorRes(R.color.colorPrimary)
                        .content(content)
                        .negativeText("复制到剪贴板")
                        .onNegative((dialog, which) -> copyToClipboard(content, dialog, which))
                        .positiveText("关闭")
                        .cancelable(false)
                        .show();
                break;
        }
    }

    private void onScanClick(Activity context, View v) {
        dismiss();
        QRCodeScanner.startScan(content -> handleScanResult(context, content));
    }
}
