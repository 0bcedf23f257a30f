/*
 * Hosts the patient-list web page in a child HybridWebFragment and sets up the shared title bar
 * around it. newInstance stores a SectionBean in the arguments, and initView reads it back.
 * initView then picks the page URL from the section, places the web fragment in R.id.container and
 * wires the title buttons. initData listens on RxBus for home-tab events and reloads the page, and
 * activity results are passed down to the web fragment. Tapping the title five times copies the
 * current page URL.
 */
package com.alleno.prototype.module.contacts.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleFragment;
import com.alleno.prototype.module.mdt.HybridWebFragment;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.module.message.AddMenuPopup;
import com.alleno.prototype.module.personal.activity.MultiSearchActivity;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.model.SectionBean;

import app.common.ContactSyncTime;

import com.alleno.prototype.rxbus.EventConsumer;

import com.alleno.prototype.rxbus.RxBus;

public class PatientListWebFragment extends BaseTitleFragment {
    /**
     * Assigned only in initView. The reload handler, the copy-URL gesture and onActivityResult all
     * reach the page through this field.
     */
    private HybridWebFragment webFragment;
    private SectionBean section;

    @Override
    protected void setTitleName(TextView tvTitle) {
        ivLeft.setVisibility(View.GONE);
        tvTitle.setText(R.string.patient_title);
    }

    private void setupTitleButtons() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setTag(R.mipmap.ic_search_white_q);
        ivRight.setImageResource(R.mipmap.ic_search_white_q);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search is blocked while ContactSyncTime reports the contact list as still
                // loading, so the search screen opens only after loading has finished.
                if (ContactSyncTime.isContactLoading(getActivity())) {
                    ToastHelper2.showShortToast("通讯录尚未加载完成，请稍后");
                    return;
                }
                openActivity(MultiSearchActivity.class);
            }
        });

        // 菜单按钮
        ivRight2.setVisibility(View.VISIBLE);
        ivRight2.setTag(R.mipmap.ic_plus_w);
        ivRight2.setImageResource(R.mipmap.ic_plus_w);
        ivRight2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddMenuPopup addMenuPopup = new AddMenuPopup(getActivity());
                // A new popup is built on every tap and is anchored to the search icon ivRight,
                // not to the plus icon that was tapped.
                addMenuPopup.showPopupWindow(ivRight);
            }
        });
    }

    private void setupCopyUrlButton() {
        // 连续点击标题5次复制URL
        tvTitle.setOnClickListener(new ClickUtils.OnMultiClickListener(5) {
            @Override
            public void onBeforeTriggerClick(View v, int count) {
            }

            @Override
            public void onTriggerClick(View v) {
                // Runs only on the fifth tap in a row. The URL is read at tap time, so it reflects
                // whatever page the WebView shows then. A null bridge view ends the gesture with
                // no message.
                WebView webView = webFragment.getBridgeView();
                if (webView == null) {
                    return;
                }
                String url = webView.getUrl();
                // An empty URL produces a toast and nothing is placed on the clipboard.
                if (TextUtils.isEmpty(url)) {
                    ToastHelper2.showShortToast("URL为空");
                    return;
                }
                ClipboardUtils.copyText(url);
                ToastHelper2.showShortToast("URL已复制到剪贴板");
            }
        });
    }

    public PatientListWebFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory instead of the constructor. It puts the section in the arguments Bundle
     * under ARG_PARAM1, and loadArguments reads it back from there, including after the fragment
     * is recreated.
     */
    public static PatientListWebFragment newInstance(SectionBean section) {
        PatientListWebFragment fragment = new PatientListWebFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, section);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bundle key shared by newInstance and loadArguments.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Leaves section unchanged when no arguments were set. initView dereferences section right
     * after this, so the fragment has to be created through newInstance.
     */
    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            section = (SectionBean) bundle.getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patient_list_web;
    }

    @Override
    public void initData() {
        // 底部标签刷新
        addSubscription(RxBus.getDefault().toObservable(EventAction.class).subscribe(new EventConsumer<EventAction>() {
            @Override
            public void call(EventAction action) {
                // Only the home-tab event counts. The page reloads when tab position 2 is current
                // and the click landed on that same position. For example, currentPos 2 with
                // clickPos 2 reloads, while currentPos 2 with clickPos 0 does not.
                if (TextUtils.equals("EventHomeTabPos", action.id)) {
                    // 点击了当前标签时才刷新
                    int currentPos = action.currentPos;
                    if (currentPos == 2) {
                        if (action.clickPos == currentPos) {
                            webFragment.reloadPage();
                        }
                    }
                }
            }
        }));
    }

    @Override
    public boolean isTabVisible() {
        return false;
    }

    @Override
    public void initView() {
        loadArguments();

        // router_h5 is used when it is an absolute address starting with "http". Otherwise the URL
        // is chosen from biz_type.
        String url = section.getRouter_h5();
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            // "internet" and "chronic" both build the same patientList page with the section id in
            // the section_id query parameter; for example, id 12 gives section_id=12. Any other
            // type gets the fixed hospital-patients page with no section id.
            if (TextUtils.equals("internet", section.getBiz_type())) {
                String ws = String.format("https://wx.hospital.example:29081/front/ehospital-doctor-front/#/patientList?section_id=%s",
                        section.getId());
                url = ws;
            } else if (TextUtils.equals("chronic", section.getBiz_type())
            ) {
                url = "https://wx.hospital.example:29081/front/ehospital-doctor-front/#/patientList?section_id=%s";
                url = String.format(url,
                        section.getId());
            } else {
                url = "https://wx.hospital.example:29081/front/hospital-patients/";
            }
        }
        // The web fragment is given no back icon and no title bar of its own, so only this
        // fragment's title bar is shown.
        HybridActivityParams params = new HybridActivityParams().setUrl(url)
                .setHasBackIcon(false)
                .setHasTitleBar(false);
        webFragment = HybridWebFragment.newInstance(params);
        // replace is used instead of add, so a repeated initView swaps in a new page rather than
        // stacking two web fragments in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.container, webFragment).commit();

        // The buttons are set up after webFragment is assigned, so the copy-URL gesture has a page
        // fragment to read from when it fires.
        setupTitleButtons();
        setupCopyUrlButton();
    }

    /** The results that Home hands on go to the page's fragment, which answers the page. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // webFragment is assigned only in initView, so this check covers results that arrive
        // before initView has run.
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
