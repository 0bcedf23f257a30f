/*
 * Shows an approval screen whose bottom tab bar is chosen at random each time the view is built.
 * It shows either one HTML-styled status label, two actions (approve and reject) or three actions
 * (approve, reject and hold). Tapping reject opens a RefusePopup; every other tab shows a toast of
 * its label. The title bar's right button opens AntibacterialHistoryActivity.
 */
package com.alleno.prototype.module.antibacterial_manage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.widget.TabLayout;
import com.alleno.txutils.util.ToastHelper2;

import app.common.ViewStyleHelper;

import app.popup.RefusePopup;

public class AntibacterialDetailActivity extends BaseTitleActivity {
    TabLayout tabLayout;
    LinearLayout bottomLayout;

    @Override
    public int getViewByXml() {
        return R.layout.activity_antibacterial_detail;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tl_antibiotic_detail);
        bottomLayout = findViewById(R.id.ll_antibiotic_detail_bottom);
        // Math.random()*10 truncates to 0..9, and %3 maps it to 0, 1 or 2; for example, 7 gives 1,
        // which means two tabs. 0, 3, 6 and 9 give 0, so the single-label case comes up 4 times in
        // 10 and the others 3 times each.
        int number = ((int) (Math.random() * 10)) % 3;
        if (number == 0) {
            tabLayout.addTab(Html.fromHtml("王明医生<font color='#555555'>已授权</font>"));
        } else if (number == 1) {
            tabLayout.addTabsFromArray(new String[]{"批准", "拒绝"});
        } else if (number == 2) {
            tabLayout.addTabsFromArray(new String[]{"批准", "拒绝", "搁置"});
        }

        tabLayout.setItemClickListener(new TabLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String itemName, View layout, int position) {
                // Tabs are matched by their label text, so the reject label must stay identical to
                // the one added above.
                switch (itemName) {
                    case "拒绝":
                        showRejectDialog();
                        break;
                    default:
                        ToastHelper2.showShortToast(itemName);
                        break;
                }
            }
        });


        // Draws a grey (#c6c6c6) shadow around the bottom bar holding the tabs.
        new ViewStyleHelper().applyShadow(this,bottomLayout,5,16, Color.parseColor("#c6c6c6"));
    }

    @Override
    public void initData() {
    }


    @Override
    protected void setTitleName(TextView titleName) {
        titleName.setText("授权审批");

        // tvRight comes from BaseTitleActivity and is hidden until this makes it visible.
        tvRight.setText("历史");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AntibacterialDetailActivity.this.startAnimActivity(new Intent(AntibacterialDetailActivity.this, AntibacterialHistoryActivity.class));
            }
        });
    }


    private void showRejectDialog() {

        RefusePopup dialog = new RefusePopup(this);
        // The confirm listener receives the popup's text field and its content, and shows only a
        // toast.
        dialog.setConfirmClick(new RefusePopup.RefuseConfirmListener() {
            @Override
            public void onClick(EditText etContent, String strContent) {
                ToastHelper2.showShortToast("拒绝");

            }
        });
        dialog.show();
    }


}
