/*
 * A bottom panel that lists quick-reply phrases in two lists and lets the user pick, add or delete
 * them. One list holds template phrases and the other holds custom phrases. init inflates the
 * layout and calls initMyData, which fills each list from its local cache or, when that cache is
 * empty, fetches it from the server. Every server callback ends in updateMyData, which rebuilds
 * the matching list, and then rewrites that list's cache. Tapping a phrase posts its text on
 * RxBus. Adding and deleting go through the server, and each returned list replaces the whole
 * custom list.
 */
package com.alleno.prototype.module.session.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alleno.prototype.R;
import com.alleno.prototype.module.session.CommonExpressionActivity;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.prototype.widget.BackNumberEditDialog;
import com.alleno.prototype.widget.popupwindows.BottomListAdaper;
import com.alleno.prototype.widget.popupwindows.BottomListAdapterCustomize;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.manager.PhraseManager;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.network.model.ResultPhraseBean;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import app.common.CustomPhraseCache;
import app.common.MbPhraseCache;
import com.alleno.prototype.rxbus.RxBus;

public class BottomListCyyView extends LinearLayout {
    /**
     * Set by the four-argument constructor; the cache, dialog and input-method calls read it
     * rather than the init parameter.
     */
    private Context context;
    private TextView tvTitle;
    /**
     * Chooses which list is shown first and which label each tab gets; init unboxes it, so it must
     * be non-null when init runs.
     */
    private Boolean isCustomer;
    private RecyclerView rvCustomize;
    private RecyclerView rvStencil;
    private ImageView ivSetting;
    private TextView tvCustomize;
    private TextView tvStencil;
    private EChangeScrollView eChangeScrollView;
    /**
     * Phrase beans kept parallel to stencilList: the same length and order, so a list position
     * maps to both the text and its bean.
     */
    private List<ResultPhraseBean> stencilListResult = new ArrayList<>();
    /**
     * Display text handed to adapterStencil; the adapter holds this same list, so it is cleared
     * and refilled in place, never reassigned.
     */
    private List<CharSequence> stencilList = new ArrayList<>();

    /**
     * Beans parallel to customizeList; the long-press handler reads the phrase id from here by
     * adapter position, so both lists must change together.
     */
    private List<ResultPhraseBean> customizeListResult = new ArrayList<>();
    private List<CharSequence> customizeList = new ArrayList<>();
    /**
     * Role passed to every phrase fetch and to the settings screen.
     */
    String mCurrentRole;
    /**
     * Key for the template list: updateMyData compares against it, and it is also a tab label, so
     * tab clicks compare label text with it.
     */
    private String stencil = "模板";
    private String customize = "自定义";
    /**
     * Both adapters are created in init after initMyData returns; setMbItems, setZdyItems and the
     * clear methods notify them, so they need init to have run.
     */
    BottomListAdapterCustomize adapterCustomize;
    BottomListAdaper adapterStencil;

    public BottomListCyyView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Stores role and customer flag before init, because init reads isCustomer and a cache miss in
     * initMyData fetches with mCurrentRole.
     */
    public BottomListCyyView(Context context, @Nullable AttributeSet attrs, String role, Boolean customer) {
        super(context, attrs);
        this.context = context;

        this.mCurrentRole = role;
        this.isCustomer = customer;
        init(context);
    }

    /**
     * Fetches template phrases for the current role; a non-zero result code is sent to onError
     * with the server message, so both failures show the same toast.
     */
    private void getMoBanList() {
        PhraseManager.fetchPhrases(mCurrentRole,
                new LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
                    @Override
                    public void onError(TxException e) {
                        ToastHelper2.showShortToast(e.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(HttpResultNew<List<ResultPhraseBean>> result) {
                        if (result.getCode() == 0) {
                            List<ResultPhraseBean> data = result.getData();
                            if (null != data && !data.isEmpty()) {
                                for (ResultPhraseBean item : data) {
                                    stencilList.add(item.getReply());
                                }
                                // updateMyData clears stencilList before refilling it from data,
                                // so the list ends up holding exactly the returned replies.
                                updateMyData(data, stencil);
                            } else {
                                updateMyData(null, stencil);
                            }
                            // The cache is cleared and then saved even when data is null or empty,
                            // so a later initMyData finds no entries and fetches again.
                            MbPhraseCache.clearMbPhraseCache(context);
                            saveMbPhraseCache(data);
                        } else {
                            onError(new TxException(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Same flow as getMoBanList, but it fetches by type "1" and fills the custom list and
     * CustomPhraseCache.
     */
    private void getZiDingYi() {
        PhraseManager.fetchPhrasesByType(mCurrentRole, "1",
                new LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
                    @Override
                    public void onError(TxException e) {
                        ToastHelper2.showShortToast(e.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(HttpResultNew<List<ResultPhraseBean>> result) {
                        if (result.getCode() == 0) {
                            List<ResultPhraseBean> data = result.getData();
                            if (null != data && !data.isEmpty()) {
                                for (ResultPhraseBean item : data) {
                                    customizeList.add(item.getReply());
                                }
                                updateMyData(data, customize);
                            } else {
                                updateMyData(null, customize);
                            }
                            CustomPhraseCache.clearCustomPhraseCache(context);
                            saveZdyPhraseCache(data);
                        } else {
                            onError(new TxException(result.getMessage()));
                        }
                    }
                });
    }

    /**
     * Posts a new phrase; on success the returned list replaces the whole custom list and its
     * cache, and only then is the success toast shown.
     */
    private void addPhrase(String text) {
        PhraseManager.postQuickReply(text, new LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<List<ResultPhraseBean>> result) {
                if (result.getCode() == 0) {
                    List<ResultPhraseBean> data = result.getData();
                    List<CharSequence> temp = new ArrayList<>();
                    if (null != data && !data.isEmpty()) {
                        for (ResultPhraseBean item : data) {
                            temp.add(item.getReply());
                        }
                        updateMyData(data, customize);
                    } else {
                        updateMyData(null, customize);
                    }
                    CustomPhraseCache.clearCustomPhraseCache(context);
                    saveZdyPhraseCache(data);
                    ToastHelper2.showShortToast("添加成功");
                } else {
                    onError(new TxException(result.getMessage()));
                }
            }
        });
    }

    /**
     * Asks for confirmation first; cancel only dismisses, and confirm dismisses and then calls
     * deletePhrase with the id.
     */
    private void deleteDialog(Context context, final String id) {
        new CustomDialog(context).setTitleText("删除提示")
                .setContent("确定要删除该条常用语")
                .setCancelButton("取消", new CustomDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CustomDialog dialog, View v) {
                        dialog.dismiss();
                    }
                }).setConfirmButton("删除", new CustomDialog.ButtonClickListener() {
            @Override
            public void onClick(CustomDialog dialog, View v) {
                dialog.dismiss();
                deletePhrase(id);
            }
        }).present(true);
    }

    /**
     * Deletes by id; as with adding, the list in the response replaces the custom list and cache.
     * An empty or null list clears it.
     */
    private void deletePhrase(final String id) {
        PhraseManager.deletePhrase(id, new LoadingCallback<HttpResultNew<List<ResultPhraseBean>>>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<List<ResultPhraseBean>> result) {
                if (result.getCode() == 0) {
                    List<ResultPhraseBean> data = result.getData();
                    List<CharSequence> temp = new ArrayList<>();
                    if (null != data && !data.isEmpty()) {
                        for (ResultPhraseBean item : data) {
                            temp.add(item.getReply());
                        }
                        updateMyData(data, customize);
                    } else {
                        updateMyData(null, customize);
                    }
                    CustomPhraseCache.clearCustomPhraseCache(context);
                    saveZdyPhraseCache(data);
                    ToastHelper2.showShortToast("删除成功");
                } else {
                    onError(new TxException(result.getMessage()));
                }
            }
        });
    }

    /**
     * Each list is filled from its cache when the cache has at least one entry; otherwise only
     * that list is fetched, so one list can come from the cache while the other loads. Cached
     * lists fill the fields before the adapters exist, and the adapters then wrap these same
     * lists.
     */
    private void initMyData() {
        List<ResultPhraseBean> stencilMyData = MbPhraseCache.getMbPhrases(context);//获取本地模板常用语
        List<ResultPhraseBean> customizeMyData = CustomPhraseCache.getCustomPhrases(context);// 自定义常用语
        boolean isGetMbCys = false;
        boolean isGetZidingyiCys = false;
        if (stencilMyData != null && stencilMyData.size() > 0) {
            isGetMbCys = true;
        }
        if (customizeMyData != null && customizeMyData.size() > 0) {
            isGetZidingyiCys = true;
        }
        if (isGetMbCys) {
            stencilList.clear();
            for (ResultPhraseBean atem : stencilMyData) {
                stencilList.add(atem.getReply());
            }
            stencilListResult.clear();
            stencilListResult.addAll(stencilMyData);
        } else {
            getMoBanList();//获取服务器模板常用语
        }
        if (isGetZidingyiCys) {
            customizeList.clear();
            for (ResultPhraseBean atem : customizeMyData) {
                customizeList.add(atem.getReply());
            }
            customizeListResult.clear();
            customizeListResult.addAll(customizeMyData);
        } else {
            getZiDingYi();//获取自定义常用语
        }
    }

    /**
     * Thin wrapper so every callback saves through one call; the list may be null or empty.
     */
    private void saveMbPhraseCache(List<ResultPhraseBean> list) {
        MbPhraseCache.saveMbPhrases(context, list);
    }

    private void saveZdyPhraseCache(List<ResultPhraseBean> list) {
        CustomPhraseCache.saveCustomPhrases(context, list);
    }

    /**
     * 更新数据
     */
    private void updateMyData(List<ResultPhraseBean> data, String myStr) {
        // Any key other than the stencil value is treated as custom. Null data empties the list
        // and notifies the adapter; otherwise both parallel lists are cleared before setMbItems or
        // setZdyItems appends, so nothing is duplicated.
        if (myStr.equals(stencil)) {
            if (data != null) {
                stencilList.clear();
                stencilListResult.clear();
                setMbItems(data);
            } else {
                clearStencilList();
            }
        } else {
            if (data != null) {
                customizeList.clear();
                customizeListResult.clear();
                setZdyItems(data);
            } else {
                clearCustomizeList();
            }

        }
    }

    /**
     * 清空自定义
     */
    public void clearCustomizeList() {
        // Clears both custom lists together to keep their positions aligned, then redraws the
        // empty list.
        customizeList.clear();
        customizeListResult.clear();
        adapterCustomize.notifyDataSetChanged();
    }

    /**
     * 清空模板
     */
    public void clearStencilList() {
        stencilList.clear();
        stencilListResult.clear();
        adapterStencil.notifyDataSetChanged();
    }

    /**
     * Must run once per view: it wires the child views and loads data, then builds the adapters
     * over the same list objects and attaches the click handlers.
     */
    public void init(Context context) {
        View cyy = View.inflate(context, R.layout.bottom_list_cyy_popupwindows, this);
        tvTitle = (TextView) cyy.findViewById(R.id.tv_bottom_pop_title);
        rvCustomize = (RecyclerView) cyy.findViewById(R.id.rv_bottom_list_pop);

        ivSetting = (ImageView) cyy.findViewById(R.id.iv_setting);
        rvStencil = (RecyclerView) cyy.findViewById(R.id.rv_bottom_list_pop2);
        tvCustomize = (TextView) cyy.findViewById(R.id.tv_zdy);
        tvStencil = (TextView) cyy.findViewById(R.id.tv_cyy);
        // The left tab starts on a white background, matching the highlight that its click handler
        // applies.
        tvCustomize.setBackgroundColor(Color.parseColor("#ffffff"));

        eChangeScrollView = (EChangeScrollView) cyy.findViewById(R.id.lineartop);
        // Both recycler views are registered with the scroll container.
        eChangeScrollView.setListView(rvCustomize);
        eChangeScrollView.setListView(rvStencil);

        initMyData();

        adapterCustomize = new BottomListAdapterCustomize(R.layout.item_list_bottom_list_cyy, customizeList);
        rvCustomize.setLayoutManager(new LinearLayoutManager(context));
        rvCustomize.setAdapter(adapterCustomize);

        adapterStencil = new BottomListAdaper(R.layout.item_list_bottom_list_cyy, stencilList);
        rvStencil.setLayoutManager(new LinearLayoutManager(context));
        rvStencil.setAdapter(adapterStencil);
        // When isCustomer is false, the left tab is labelled custom and the custom list shows.
        // When it is true, the labels swap and the template list shows first. Tab clicks pick a
        // list by label, so each tab always shows the list its label names.
        if (!isCustomer) {
            tvCustomize.setText(customize);
            tvStencil.setText(stencil);
            rvCustomize.setVisibility(VISIBLE);
            rvStencil.setVisibility(GONE);
        } else {
            tvCustomize.setText(stencil);
            tvStencil.setText(customize);
            rvStencil.setVisibility(VISIBLE);
            rvCustomize.setVisibility(GONE);
        }


        /** 点击模板常用语 */
        adapterStencil.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the tapped phrase text under the "EventChangeCYYMessage" action; position
                // indexes stencilList, which is the adapter's own list.
                RxBus.getDefault().post(new EventAction("EventChangeCYYMessage", stencilList.get(position).toString()));
            }
        });

        adapterStencil.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed, so template phrases cannot be
                // deleted here.
                return false;
            }
        });

        /** 点击自定义*/
        adapterCustomize.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RxBus.getDefault().post(new EventAction("EventChangeCYYMessage", customizeList.get(position).toString()));
            }
        });

        /** 长按删除 */
        adapterCustomize.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the id from customizeListResult at the adapter position, which relies on
                // it being parallel to customizeList; the id is made a string by concatenating it
                // with "".
                deleteDialog(context, "" + customizeListResult.get(position).getId());
                return true;
            }
        });

        /** 添加*/
        tvTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new BackNumberEditDialog(context).setTitleAndHint("添加自定义常用语", "请输入常用语").setOnConfirmClick(new BackNumberEditDialog.OnOKClickListener() {
                    @Override
                    public void onOKClick(String backNumber) {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Toggles the soft keyboard before sending the typed text to addPhrase.
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        addPhrase(backNumber);
                    }
                }).setConfirmText("添加").showDialog();
            }
        });

        /** 设置*/
        ivSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the phrase settings screen for the same role; after edits there,
                // updateList can reload the custom list from the cache.
                CommonExpressionActivity.start(mCurrentRole);
            }
        });

        /** 自定义*/
        tvCustomize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the list by this tab's label text. Example: with isCustomer true, the
                // label is the template label, so the template list is shown.
                if (tvCustomize.getText().equals(customize)) {
                    rvCustomize.setVisibility(VISIBLE);
                    rvStencil.setVisibility(GONE);
                } else {
                    rvCustomize.setVisibility(GONE);
                    rvStencil.setVisibility(VISIBLE);
                }
                // The other tab gets the grey background and grey text, and this tab gets white
                // with the primary colour, so exactly one tab looks selected.
                tvStencil.setBackgroundColor(Color.parseColor("#f8f8f8"));
                tvStencil.setTextColor(Color.parseColor("#666666"));
                tvCustomize.setBackgroundColor(Color.parseColor("#ffffff"));
                tvCustomize.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
        });

        /** 常用语*/
        tvStencil.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the left tab: a label other than the template one means this tab holds
                // the custom list. Example: with isCustomer true it reads custom, so rvCustomize
                // becomes visible.
                if (!tvStencil.getText().equals(stencil)) {
                    rvCustomize.setVisibility(VISIBLE);
                    rvStencil.setVisibility(GONE);
                } else {
                    rvCustomize.setVisibility(GONE);
                    rvStencil.setVisibility(VISIBLE);
                }
                tvCustomize.setBackgroundColor(Color.parseColor("#f8f8f8"));
                tvCustomize.setTextColor(Color.parseColor("#666666"));
                tvStencil.setBackgroundColor(Color.parseColor("#ffffff"));
                tvStencil.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
        });
    }

    /**
     * 添加模板常用语
     */
    public void setMbItems(List<ResultPhraseBean> data) {
        // Appends without clearing, so callers clear both parallel lists first, as updateMyData
        // does, or the phrases appear twice.
        for (int i = 0; i < data.size(); i++) {
            stencilList.add(data.get(i).getReply());
        }
        stencilListResult.addAll(data);
        adapterStencil.notifyDataSetChanged();
    }

    /***
     * 添加自定义常用语
     * */
    public void setZdyItems(List<ResultPhraseBean> data) {
        // Custom counterpart of setMbItems with the same rule: clear both custom lists first, then
        // append.
        for (int i = 0; i < data.size(); i++) {
            customizeList.add(data.get(i).getReply());
        }
        customizeListResult.addAll(data);
        adapterCustomize.notifyDataSetChanged();
    }

    /**
     * 从本地缓存更新自定义列表
     */
    public void updateList() {
        // Reloads only the custom list from CustomPhraseCache. An empty cache leaves the current
        // lists and adapters untouched.
        final List<ResultPhraseBean> temp = CustomPhraseCache.getCustomPhrases(context);
        if (!temp.isEmpty() && temp.size() > 0) {
            customizeList.clear();
            for (ResultPhraseBean atem : temp) {
                customizeList.add(atem.getReply());
            }
            customizeListResult.clear();
            customizeListResult.addAll(temp);
            // Both adapters are notified, although only the custom lists changed.
            adapterStencil.notifyDataSetChanged();
            adapterCustomize.notifyDataSetChanged();
        }
    }
}
