package com.alleno.prototype.module.session.action;

import com.alleno.prototype.R;
import com.alleno.prototype.module.session.tools.BottomListCyyView;
import com.alleno.prototype.rxbus.RxBus;
import com.alleno.prototype.rxbus.model.EventAction;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.netease.nim.uikit.business.session.actions.BaseAction;

import rx.Subscription;

/**
 * 常用语：底部弹出常用语列表（BottomListCyyView），点选的常用语经 EventChangeCYYMessage 放进输入框。
 */
public class PhraseAction extends BaseAction {
    public PhraseAction() {
        super(R.drawable.message_plus_ltk_selector, R.string.cus_btn_phrase);
    }

    @Override
    public void onClick() {
        BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(new BottomListCyyView(getActivity(), null, "customer_service_doctor", false));
        // A picked phrase goes into the input, and the sheet closes.
        Subscription subscription = RxBus.getInstance().toObservable(EventAction.class)
                .filter(event -> EventAction.EventChangeCYYMessage.equals(event.id))
                .subscribe(event -> dialog.dismiss());
        dialog.setOnDismissListener(d -> subscription.unsubscribe());
        dialog.show();
    }
}
