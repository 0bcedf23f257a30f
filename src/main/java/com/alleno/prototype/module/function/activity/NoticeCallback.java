/*
 * Handles the result of a do-not-disturb change started from MessageSetActivity, where mute is the
 * switch state the user asked for. Success shows a toast. Failure and exception set the switch
 * back to !mute, its state before the toggle. That reset fires the listener again, but
 * updateNoticeSwitch finds it equal to the stored setting and sends nothing.
 */
package com.alleno.prototype.module.function.activity;

import com.alleno.prototype.databinding.ActivityMessageSetBinding;
import com.netease.nimlib.sdk.RequestCallback;

import com.alleno.txutils.log.Logger;

class NoticeCallback implements RequestCallback<Void> {

    final MessageSetActivity activity;
    /**
     * True when the user turned notifications off.
     */
    final boolean mute;

    NoticeCallback(MessageSetActivity messageSetActivity, boolean mute) {
        this.activity = messageSetActivity;
        this.mute = mute;
    }


    @Override
    public void onSuccess(Void param) {
        String tip = mute ? "免打扰设置成功" : "取消免打扰设置";
        activity.toast(tip);
    }

    @Override
    public void onFailed(int code) {
        activity.toast("设置失败!");
        //设置失败就把checkbox设置回原来的状态--
        ActivityMessageSetBinding binding = MessageSetActivity.getBinding(activity);
        // Undoes the toggle, which makes the switch match the setting that is still stored.
        binding.scMessageSetNotice.setChecked(!mute);
        Logger.log("MessageSetActivity notice：" + code);
    }

    @Override
    public void onException(Throwable exception) {
        // Unlike onFailed, this shows no toast, but it also puts the switch back to its state before the toggle.
        MessageSetActivity.getBinding(activity).scMessageSetNotice.setChecked(!mute);
        Logger.log("MessageSetActivity notice_error：" + exception);
    }
}
