/*
 * A detail screen for a notification: it inflates its layout, fills a tab bar at the bottom and
 * adds a shadow to the bottom bar. Which tabs appear is chosen at random each time initView runs.
 * A tab click either opens a reject popup or shows the tab title as a toast.
 */
package com.alleno.prototype.module.notification.activity;

import android.graphics.Color;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.widget.TabLayout;
import com.alleno.txutils.util.ToastHelper2;

import app.common.ViewStyleHelper;

import app.popup.RefusePopup;

public class NotificationDetailActivity extends BaseTitleActivity {
    TabLayout tabLayout;
    LinearLayout bottomLayout;

    @Override
    public int getViewByXml() {
        return R.layout.activity_notification_detail;
    }

    @Override
    public void initView() {
        bottomLayout = this.findViewById(R.id.ll_notification_detail_bottom);
        tabLayout = this.findViewById(R.id.tl_notification_detail);
        // Math.random() is in [0, 1), so this yields 0 to 9; taking it modulo 3 picks branch 0 for
        // 0, 3, 6 and 9 (4 in 10), branch 1 for 1, 4 and 7, and branch 2 for 2, 5 and 8.
        int random = (int) (Math.random() * 10);
        if (random % 3 == 0) {
            // A single HTML-styled tab: the name keeps the default colour and the status words are
            // drawn in grey #555555.
            tabLayout.addTab(Html.fromHtml("李达康医生" + "<font color='#555555'>" + "已授权" + "</font>"));
        } else if (random % 3 == 1) {
            tabLayout.addTabsFromArray(new String[]{"批准", "拒绝"});
        } else if (random % 3 == 2) {
            tabLayout.addTabsFromArray(new String[]{"批准", "拒绝", "搁置"});
        }

        tabLayout.setItemClickListener((title, view, position) -> {
            ToastHelper2.showShortToast(title);
        });

        tabLayout.setItemClickListener((title, view, position) -> {
            // The switch compares the title as a String; only the exact title 拒绝 opens the popup.
            switch (title) {
                case "拒绝":
                    showRejectDialog();
                    break;
                default:
                    ToastHelper2.showShortToast(title);
                    break;
            }
        });

        // 底部栏加阴影
        new ViewStyleHelper().applyShadow(this,bottomLayout,5,16,Color.parseColor("#c6c6c6"));
    }

    @Override
    public void initData() {

    }

    private void showRejectDialog() {
        RefusePopup refusePopup = new RefusePopup(this);

        // The entered text and the EditText are not read; confirming only shows a toast.
        refusePopup.setConfirmClick((editText, editTextStr) -> {
            ToastHelper2.showShortToast("拒绝");
        });
        refusePopup.show();
    }

    @Override
    protected void setTitleName(TextView textView) {
        textView.setText("会议信息");
    }
}
