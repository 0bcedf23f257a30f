/*
 * Shows a task list page in an embedded hybrid web view under a title bar with search and add
 * icons. initView reads the section argument and places a HybridWebFragment for a fixed URL into
 * R.id.container, with that fragment's own title bar and back icon turned off. It then wires the
 * header icons and the title. initData subscribes to RxBus tab events so that a repeat tap on this
 * tab reloads the page, and five taps on the title copy the web view's current URL; both use
 * webFragment, which initView assigns.
 */
package com.alleno.prototype.module.main.fragment;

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

import com.alleno.prototype.rxbus.RxBus;

import app.common.ContactSyncTime;

import rx.functions.Action1;

public class JobListWebFragment extends BaseTitleFragment {
    /**
     * Child fragment that owns the web view; assigned in initView and used by the tab-reload
     * handler and the title copy handler.
     */
    private HybridWebFragment webFragment;
    private SectionBean section;
    /**
     * Set by newInstance to the fragment it created most recently, so it refers to one instance at
     * a time.
     */
    private static JobListWebFragment instance;

    /**
     * The search icon opens MultiSearchActivity only once ContactSyncTime reports that contacts
     * are no longer loading; until then a toast asks the user to wait. The add icon opens
     * AddMenuPopup anchored on ivRight, the search icon, rather than on ivRight2.
     */
    private void initRightIcons() {
        this.ivRight.setVisibility(View.VISIBLE);
        this.ivRight.setTag(R.mipmap.ic_search_white);
        this.ivRight.setImageResource(R.mipmap.ic_search_white);
        this.ivRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ContactSyncTime.isContactLoading(JobListWebFragment.this.getActivity())) {
                    ToastHelper2.showShortToast("通讯录尚未加载完成，请稍后");
                    return;
                }
                JobListWebFragment.this.openActivity(MultiSearchActivity.class);
            }
        });
        this.ivRight2.setVisibility(View.VISIBLE);
        this.ivRight2.setTag(R.mipmap.ic_add_white);
        this.ivRight2.setImageResource(R.mipmap.ic_add_white);
        this.ivRight2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AddMenuPopup addMenuPop = new AddMenuPopup(JobListWebFragment.this.getActivity());
                addMenuPop.showPopupWindow(JobListWebFragment.this.ivRight);
            }
        });
    }

    // Tapping the title five times copies the current page URL
    private void initCopyUrlClick() {
        tvTitle.setOnClickListener(new ClickUtils.OnMultiClickListener(5) {
            @Override
            public void onTriggerClick(View v) {
                // If the child fragment has no web view yet, the taps are ignored without a toast.
                WebView bridgeWebView = webFragment.getBridgeView();
                if (bridgeWebView == null) {
                    return;
                }

                String url = bridgeWebView.getUrl();
                if (TextUtils.isEmpty(url)) {
                    ToastHelper2.showShortToast("URL为空");
                    return;
                }

                ClipboardUtils.copyText(url);
                ToastHelper2.showShortToast("URL已复制到剪贴板");
            }

            @Override
            public void onBeforeTriggerClick(View v, int count) {
            }
        });
    }

    public static JobListWebFragment newInstance(SectionBean section) {
        instance = new JobListWebFragment();
        Bundle args = new Bundle();
        // The section is stored under "param1", the key that loadArguments reads back.
        args.putSerializable("param1", section);
        instance.setArguments(args);
        return instance;
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            section = (SectionBean) args.getSerializable("param1");
        }
    }

    @Override
    public void initData() {
        addSubscription(RxBus.getInstance().toObservable(EventAction.class).subscribe(new Action1<EventAction>() {

            @Override
            public void call(EventAction e) {
                if (TextUtils.equals("EventHomeTabPos", e.id)) {
                    // Only a repeat tap on the tab that is already selected, at index 0, reloads
                    // the page. This index must match this fragment's position among the home
                    // tabs.
                    if (e.currentPos == 0 && e.clickPos == e.currentPos) {
                        webFragment.reloadPage();
                    }
                }
            }
        }));
    }

    @Override
    public void initView() {
        loadArguments();
        // The hybrid page is built without its own title bar or back icon, which leaves this
        // fragment's title bar as the only header. setTitleName also hides that title bar's left
        // icon.
        webFragment = HybridWebFragment.newInstance(new HybridActivityParams().setUrl("https://portal.example:29081/front/nurse-doctor-front/#/pages/service/list")
                .setHasBackIcon(false).setHasTitleBar(false));
        // replace swaps out whatever fragment already sits in R.id.container, so running initView
        // again still leaves a single web fragment.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, webFragment)
                .commit();
        initRightIcons();
        initCopyUrlClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_patient_list_web;
    }

    @Override
    public boolean isTabVisible() {
        return false;
    }

    @Override
    protected void setTitleName(TextView tv_center) {
        ivLeft.setVisibility(View.GONE);
        tv_center.setText("任务列表");
    }
}
