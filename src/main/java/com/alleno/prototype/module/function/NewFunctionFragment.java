/*
 * Shows a section's function menu as a three-column grid: a "常用" group of frequently used
 * functions first, then each server-defined group under its own title row. loadMenu fetches the
 * menu and rebuilds the shared items list, and commonApps holds the same "常用" entries in display
 * order. The title-bar button switches edit mode on and off. While it is on, tapping an item adds
 * it to or removes it from "常用", and "常用" items can be dragged to reorder them. Turning it off
 * sends the new order to the server and reloads. Outside edit mode, a tap opens the function,
 * after a gesture-lock check for secure items.
 */
package com.alleno.prototype.module.function;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.UserUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleFragment;
import com.alleno.prototype.helper.SecurityVerifyHelper;
import com.alleno.prototype.module.function.model.Category;
import com.alleno.prototype.module.function.model.CommonApps;
import com.alleno.prototype.module.function.model.FuncEmpty;
import com.alleno.prototype.module.function.model.FuncItem;
import com.alleno.prototype.module.function.model.FuncMenuBean;
import com.alleno.prototype.module.hybrid.HybridSchemeParser;
import com.alleno.prototype.module.session.SessionHelper;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.widget.CustomDialog;
import com.netease.nim.uikit.business.model.SectionBean;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import app.api.AppApi;
import app.config.RouterHelper;
import app.function.ui.CategoryTitleBinder;
import app.function.ui.FuncEmptyBinder;
import app.function.ui.FuncItemBinder;

import com.alleno.prototype.rxbus.EventConsumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.alleno.prototype.rxbus.RxBus;

/**
 * 功能模块
 */
public class NewFunctionFragment extends BaseTitleFragment {
    /**
     * Read by getMovementFlags on every drag attempt, so items can only be dragged between
     * enterEditMode and saveEdits.
     */
    private boolean editMode = false;
    private final int emptyTag = 0;
    private MultiTypeAdapter adapter;
    private SectionBean section;
    /**
     * Kept so that setupAdapter can attach the tap and edit listeners after registering the
     * binder.
     */
    private FuncItemBinder funcAdapter;
    /**
     * 拖动改变位置
     */
    ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);

        }

        /**
         * 拖拽结束后调用
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Rebinds every row after a drop so each cell shows its final position.
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //首先回调的方法 返回int表示是否监听该方向
            int position = viewHolder.getAbsoluteAdapterPosition();
            // The holder may already be detached or waiting for a layout pass, and then it has no
            // usable position.
            if (position == RecyclerView.NO_POSITION) {
                return makeMovementFlags(0, 0);
            }
            // Title rows, the placeholder and anything outside edit mode cannot be picked up. Only
            // FuncItems whose category is "常用" pass the checks below.
            if (!editMode || !(items.get(position) instanceof FuncItem)) {
                return makeMovementFlags(0, 0);
            } else {
                FuncItem funcMenuBean = (FuncItem) items.get(position);
                if (!funcMenuBean.getCategory().equals("常用")) {
                    return makeMovementFlags(0, 0);
                } else {
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    // Gives a short 40 ms vibration as feedback that the drag has started.
                    vibrator.vibrate(40);
                }
            }
            // A grid lets cells move sideways as well as up and down. Swiping is turned off in
            // both branches.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            } else {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
            int from = srcViewHolder.getAbsoluteAdapterPosition();
            if (from == RecyclerView.NO_POSITION) {
                return false;
            }
            int to = targetViewHolder.getAbsoluteAdapterPosition();
            if (to == RecyclerView.NO_POSITION) {
                return false;
            }
            //此处要进行过滤 我们的目标是 只允许在 常用例表进行位置切换，所以这里我直接过滤的其它布局 Title 位置的数据。
            if (!(items.get(to) instanceof FuncItem)) {
                return false;
            }
            FuncItem funcMenuBean = (FuncItem) items.get(to);
            if (!funcMenuBean.getCategory().equals("常用")) {
                return false;
            }
            // The item moves one step at a time, so both lists end up in the same order. For
            // example, dragging from 1 to 3 swaps items (1,2),(2,3) and commonApps (0,1),(1,2).
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(items, i, i + 1);
                    Collections.swap(commonApps, i - 1, i);

                }
            } else {
                // Moving upward walks the other way. From 3 to 1, items swap (3,2),(2,1) and
                // commonApps swap (2,1),(1,0), keeping the offset of one.
                for (int i = from; i > to; i--) {
                    Collections.swap(items, i, i - 1);
                    Collections.swap(commonApps, i - 1, i - 2);
                }
            }
            adapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };
    private String editLabel = "编辑";
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView errorView;
    private Items items;
    List<FuncItem> commonApps;

    /**
     * The section is stored in the arguments as a Serializable, and readArguments reads it back
     * under the same key.
     */
    public static NewFunctionFragment newInstance(SectionBean param1) {
        NewFunctionFragment fragment = new NewFunctionFragment();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化Adapter
     */
    private void setupAdapter() {
        // The adapter keeps this exact list, so every later change to items needs a notify call
        // before it shows on screen.
        items = new Items();
        adapter = new MultiTypeAdapter(items);
        //注册数据类型绑定器
        adapter.register(FuncEmpty.class, new FuncEmptyBinder());
        adapter.register(Category.class, new CategoryTitleBinder());
        // The item binder is given the section and stored, because its listeners are set further
        // down in this method.
        adapter.register(FuncItem.class, funcAdapter = new FuncItemBinder(section));

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 (the "常用" title or the empty placeholder) and every Category title
                // fill the whole row. Function cells each take one of the three columns.
                if (position == 0) {
                    return 3;
                }
                Object item = items.get(position);
                if (!(item instanceof Category)) {
                    return 1;
                }
                return 3;
            }
        });
        // Requires recyclerView to be set already, which initView does before calling this method.
        new ItemTouchHelper(dragCallback).attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        //刷新UI
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMenu();
            }
        });
        funcAdapter.setItemClickListener(new FuncItemBinder.ItemClickListener() {
            @Override
            public void onClick(View itemView, int position) {
                // This listener is used for the edit-mode tap. The tag chosen in enterEditMode
                // tells it which way to go: 1 is already in "常用", 2 can be added.
                FuncItem funcItem = (FuncItem) items.get(position);
                if (funcItem.getIcTypeTag() == 1) {
                    commonApps.remove(funcItem);
                    // Removes the first entry in items that is equal to the tapped item. If
                    // another equal entry is still present, it is the same function in its own
                    // group, and it is marked addable again.
                    items.remove(funcItem);
                    int indexOf = items.indexOf(funcItem);
                    if (indexOf != -1) {
                        FuncItem funcItem1 = (FuncItem) items.get(indexOf);
                        funcItem1.setIcTypeTag(2);
                    }
                    // Once the last common app is gone, the "常用" title at position 0 is replaced
                    // by the empty placeholder, so position 0 always holds one header-type row.
                    if (commonApps.size() == 0) {
                        items.remove(0);
                        items.add(0, new FuncEmpty());
                    }
                } else if (funcItem.getIcTypeTag() == 2) {
                    if (commonApps == null) {
                        commonApps = new ArrayList<>();
                    }
                    // "常用" is limited to nine entries. The tenth tap only shows a toast.
                    if (commonApps.size() >= 9) {
                        showToast("常用最多可添加9个");
                        return;
                    }
                    // The first addition replaces the placeholder at position 0 with a real "常用"
                    // title.
                    if (commonApps.size() == 0) {
                        items.remove(0);
                        items.add(0, new Category("常用"));
                    }
                    funcItem.setIcTypeTag(1);
                    // A copy relabelled "常用" is added, so the original stays in its own group with
                    // tag 1. Its insertion index equals the new size. With two common apps already
                    // present, the copy goes to commonApps[2] and items[3], just after the last
                    // common item.
                    FuncItem funcItem1 = funcItem.copy().setCategory("常用");
                    commonApps.add(funcItem1);
                    items.add(commonApps.size(), funcItem1);
                }
                adapter.notifyDataSetChanged();
            }
        });
        // Outside edit mode, the binder reports taps through this listener, and they launch the
        // function.
        funcAdapter.setItemEditListener((itemView, position) -> {
            onItemClick(itemView, position);
        });
        refreshLayout.setRefreshing(true);
        loadMenu();

    }

    private void onItemClick(View itemView, int position) {
        FuncItem funcItem = (FuncItem) items.get(position);
        // 执行功能
        launchFunction(getActivity(), funcItem);
    }

    private void loadMenu() {
        // Hides any earlier empty-state message before the request. onSuccess decides again
        // whether to show it.
        errorView.setVisibility(View.GONE);
        LoadingCallback<HttpResultNew<FuncMenuBean>> dataBackTarget = new LoadingCallback<HttpResultNew<FuncMenuBean>>() {
            @Override
            public void onError(TxException e) {
                // recyclerView is only set once initView has run. If the view is not ready, the
                // result is dropped.
                if (recyclerView != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(HttpResultNew<FuncMenuBean> value) {
                if (recyclerView == null) {
                    return;
                }
                FuncMenuBean data = value.getData();
                if (data != null) {
                    // Clears the old list before dropping the reference, because old commonApps
                    // entries can still be held elsewhere.
                    if (commonApps != null) {
                        commonApps.clear();
                    }
                    items.clear();
                    // The server list replaces commonApps. Each entry gets the "常用" category,
                    // which drag and click handling use to tell common copies apart from group
                    // items.
                    commonApps = data.getCommon_apps();
                    if (commonApps != null && commonApps.size() > 0) {
                        items.add(new Category("常用"));
                        for (FuncItem commonApp : commonApps) {
                            commonApp.setCategory("常用");
                            items.add(commonApp);
                        }
                    }
                    List<FuncMenuBean.FuncMenu> appGroups = data.getApp_groups();
                    if (appGroups != null) {
                        for (FuncMenuBean.FuncMenu group : appGroups) {
                            // Every group adds a title row, even when it has no apps.
                            items.add(new Category(group.getGroup_name()));
                            List<FuncItem> apps = group.getApps();
                            if (apps != null && apps.size() > 0) {
                                items.addAll(apps);
                            }
                        }
                    }
                    //是否展示背景
                    if ((commonApps == null || commonApps.size() < 1) && (appGroups == null || appGroups.size() < 1)) {
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        errorView.setVisibility(View.GONE);
                    }
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
            }
        };
        // The section alias picks which of the two menu endpoints to call. Both are given the
        // section id.
        if (TextUtils.equals("yhgzz", section.getAlias())) {
            //医护工作者
            ServiceProvider.getService(AppApi.class).fetchAppMenu(section.getId()).enqueue(dataBackTarget);
        } else {
            ServiceProvider.getService(AppApi.class).fetchDiseaseAppMenu(section.getId()).enqueue(dataBackTarget);
        }
    }

    @Override
    protected void setTitleName(TextView txTitleName) {
        txTitleName.setText(R.string.function_title);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_function_new;
    }

    @Override
    public void initView() {
        refreshLayout = (SwipeRefreshLayout) findView(R.id.srl_all_view);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        recyclerView = (RecyclerView) findView(R.id.all_view);
        errorView = (TextView) findView(R.id.tv_error);
        // Must run before setupAdapter, because the item binder and loadMenu both use section.
        readArguments();
        ivLeft.setVisibility(View.GONE);
        tvRight.setVisibility(View.VISIBLE);
        // The title-bar button starts as "编辑". Its text is checked on each tap in initData to
        // decide whether to enter or leave edit mode.
        tvRight.setText("编辑");
        setupAdapter();
        setupListeners();
    }

    private void setupListeners() {

    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            section = (SectionBean) args.getSerializable("param1");
        }
    }

    @Override
    public void initData() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text holds the state: "编辑" enters edit mode, and any other text saves
                // and leaves it.
                if ("编辑".equals(tvRight.getText())) {
                    tvRight.setText("完成");
                    editLabel = "完成";
                    enterEditMode();
                } else {
                    tvRight.setText("编辑");
                    editLabel = "编辑";
                    saveEdits();
                }
            }
        });
        addSubscription(RxBus.getInstance().toObservable(EventAction.class).subscribe(new EventConsumer<EventAction>() {
            @Override
            public void call(EventAction eventAction) {
                if (TextUtils.equals("EventHomeTabPos", eventAction.id)) {
                    // Reloads only when tab 3 is tapped again while it is already selected.
                    if (eventAction.currentPos == 3 && eventAction.clickPos == eventAction.currentPos) {
                        if (recyclerView != null) {
                            refreshLayout.setRefreshing(true);
                            loadMenu();
                        }
                    }
                }
            }
        }));
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        super.onConnected(networkType);
        // Reloads when the network comes back, but only once the views exist.
        if (recyclerView != null) {
            refreshLayout.setRefreshing(true);
            loadMenu();
        }
    }

    private void openItem(FuncItem funcItem) {
        if (funcItem == null) {
            return;
        }
        // A web address takes priority and gets the section id added as section_id. Otherwise a
        // push id opens a one-to-one chat. With neither, nothing happens.
        String homeUrl = funcItem.getHome_url();
        if (!TextUtils.isEmpty(homeUrl)) {
            final List<Pair<String, String>> params = new ArrayList<>();
            if (section != null) {
                params.add(Pair.create("section_id", section.getId()));
            }
            homeUrl = HybridSchemeParser.appendParams(homeUrl, params);
            RouterHelper.openWebActivity(homeUrl);
        } else {
            String pushId = funcItem.getPush_id();
            if (!TextUtils.isEmpty(pushId)) {
                SessionHelper.startP2PSession(getActivity(), pushId);
            }
        }
    }

    /**
     * Used as the dialog's confirm action. It opens the gesture-lock setting page in setting mode.
     */
    private static void openPatternLockSetting(CustomDialog dialog, View view) {
        dialog.dismiss();
        TheRouter.build("/setting/pattern_lock")
                .withBoolean("is_setting", true)
                .navigation();
    }

    /**
     * 打开
     */
    private void openFunctionAfterSkip(FuncItem item, CustomDialog dialog, View v) {
        // Used as the dialog's cancel action. It opens the function without a gesture lock.
        dialog.dismiss();
        openItem(item);
    }

    /**
     * 进入编辑模式的入口
     */
    public void enterEditMode() {
        editMode = true;
        // Pull-to-refresh is turned off so that a reload cannot rebuild items in the middle of an
        // edit.
        refreshLayout.setEnabled(false);
        if (commonApps == null || commonApps.size() == 0) {
            // With no common apps there is no title at position 0, so a placeholder goes there,
            // which the span lookup and click handling rely on.
            items.add(0, new FuncEmpty());
        }
        if (commonApps != null && commonApps.size() > 0) {
            for (FuncItem commonApp : commonApps) {
                commonApp.setIcTypeTag(1);
            }
        }
        // Each FuncItem equal to a "常用" entry gets tag 1 (removable), and all others get tag 2
        // (addable). This includes the matching item in its own group.
        for (Object datum : items) {
            if (datum instanceof FuncItem) {
                if (commonApps == null || commonApps.indexOf(datum) == -1) {
                    ((FuncItem) datum).setIcTypeTag(2);
                } else {
                    ((FuncItem) datum).setIcTypeTag(1);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 保存
     */
    public void saveEdits() {
        editMode = false;
        refreshLayout.setEnabled(true);
        // Removes the placeholder added by enterEditMode, if it is still at position 0.
        if (items.get(0) instanceof FuncEmpty) {
            items.remove(0);
        }
        if (commonApps != null && commonApps.size() > 0) {
            for (FuncItem commonApp : commonApps) {
                commonApp.setIcTypeTag(4).setCategory("常用");
            }
        }
        // Tag 4 marks every item as normal, non-edit display again.
        for (Object datum : items) {
            if (datum instanceof FuncItem) {
                ((FuncItem) datum).setIcTypeTag(4);
            }
        }

        adapter.notifyDataSetChanged();

        //进行常用应用更新
        AppApi appApi = ServiceProvider.getService(AppApi.class);
        final List<CommonApps> commonAppsIds = new ArrayList<>();
        if (commonApps != null) {
            // Sends the ids in their current order with 1-based ranks. For example, [A, B] becomes
            // (A, 1), (B, 2). An empty list is still sent when nothing is left in "常用".
            for (int i = 0; i < commonApps.size(); i++) {
                commonAppsIds.add(new CommonApps(commonApps.get(i).getId(), i + 1));
            }
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),
                JsonUtils.toJson(commonAppsIds));
        LoadingCallback<HttpResultNew> postCallBack = new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException e) {
                // 无需操作
            }

            @Override
            public void onSuccess(HttpResultNew value) {
                // On success the menu is reloaded so the list matches what the server stored. On
                // error the local order stays as edited.
                showToast("更新成功");
                if (recyclerView != null) {
                    refreshLayout.setRefreshing(true);
                    loadMenu();
                }
            }
        };
        if (TextUtils.equals("yhgzz", section.getAlias())) {
            //医护工作者
            appApi.updateAppCommon(requestBody, section.getId()).enqueue(postCallBack);
        } else {
            appApi.updateDiseaseAppCommon(requestBody, section.getId()).enqueue(postCallBack);
        }
    }

    /**
     * 处理功能
     */
    public void launchFunction(Context context, final FuncItem funcItem) {
        String homeUrl = funcItem.getHome_url();
        String pushId = funcItem.getPush_id();
        // An item with neither a web address nor a push id is treated as not enabled, and only a
        // toast is shown.
        if (TextUtils.isEmpty(homeUrl) && TextUtils.isEmpty(pushId)) {
            Toast.makeText(getActivity(), "该功能未启用", Toast.LENGTH_SHORT).show();
            return;
        }
        // A secure item needs a gesture lock. With no lock password saved, the user can set one or
        // open the item anyway. Otherwise the item opens only after verification succeeds, and
        // cancelling does nothing.
        if (funcItem.getSecure() == 1) {
            if (TextUtils.isEmpty(UserUtils.getLockPassword(context))) {
                new CustomDialog(context)
                        .setContent("是否需要设置手势密码?")
                        .setTitleText("提示")
                        .setContentGravity("center")
                        .setConfirmButton("去设置", NewFunctionFragment::openPatternLockSetting)
                        .setCancelButton("暂不需要", (dialog, v) -> openFunctionAfterSkip(funcItem, dialog, v))
                        .present(true);
            } else {
                SecurityVerifyHelper.verify(new SecurityVerifyHelper.VerifyCallback() {
                    @Override
                    public void onSuccess() {
                        openItem(funcItem);
                    }

                    @Override
                    public void onCanceled() {
                    }
                });
            }
        } else {
            openItem(funcItem);
        }
    }
}
