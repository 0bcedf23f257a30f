/*
 * Lets the user edit their channel tabs in two 4-column grids: chosen channels and the rest. Taps
 * move a channel between the grids, and the chosen grid can be reordered by dragging. Loading is
 * chained: the user's own channels are fetched first, then the full list is filtered against them
 * to fill the second grid. Both adapters hold the same list objects as this activity, so taps,
 * drags and submit all act on selectedSections and moreSections directly. Submitting sends each
 * chosen id with its index, then re-fetches and stores the user's channels, closes HomeActivity
 * and restarts from SplashActivity.
 */
package com.alleno.prototype.module.main.activity.editHeaderTag;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.main.model.ModifySectionParams;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.prototype.widget.LoadingDialog;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.ToastHelper2;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nim.uikit.utils.MessageDataEx;

import java.util.ArrayList;
import java.util.List;

import drag.DragCallbacks;
import drag.ItemTouchCallback;

import app.contacts.section.ListUtils;
import app.contacts.section.SectionApi;

public class EditHeaderTagActivity extends BaseTitleActivity implements DragCallbacks {

    private SelectedTagAdapter selectedAdapter;
    private MoreTagAdapter moreAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Chosen channels in display order, shared by reference with selectedAdapter; drag moves
     * reorder it and its index order becomes the submitted order.
     */
    private List<SectionBean> selectedSections=new ArrayList<>();
    private List<SectionBean> moreSections=new ArrayList<>();
    private List<ModifySectionParams> submitParams=new ArrayList<>();
    private LoadingDialog loadingDialog;


    @Override
    public int getViewByXml() {
        return R.layout.activity_edit_header_tag;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Fresh lists are assigned before any request because the adapters created later capture
        // these references; reassigning them after setup would leave the grids on old lists.
        selectedSections=new ArrayList<>();
        moreSections=new ArrayList<>();
        fetchSelectedSections();
    }

    /**
     * 获取用户的我的频道
     */
    private void dismissLoadingDialog() {
        if (loadingDialog !=null &&loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * Every outcome ends in fetchMoreSections: success calls it after building the grid, a
     * non-zero code is routed to onError, and onError calls it too. The order matters because
     * filterUnselected reads selectedSections; if this request fails that list stays empty and the
     * second grid shows every channel.
     */
    private void fetchSelectedSections() {
        mCall = SectionApi.getMySections(new LoadingCallback<HttpResultNew<List<SectionBean>>>(this) {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
                //失败后，也要保证请求更多频道
                fetchMoreSections();
            }

            @Override
            public void onSuccess(HttpResultNew<List<SectionBean>> result) {
                if (result.getCode() == 0) {
                    List<SectionBean> data = result.getData();
                    // A null or empty result keeps the current list, which starts empty, but the
                    // grid is still built.
                    if (ListUtils.getInstance().isNotEmpty(data)) {
                        selectedSections.clear();
                        selectedSections.addAll(data);
                    }

                    setupSelectedRecycler();

                    //我的频道请求完成后，再请求更多频道
                    fetchMoreSections();
                } else {
                    onError(new TxException(result.getMessage()));
                }
            }
        });
        addCall(mCall);
    }

    /**
     * 获取更多频道
     */
    private void fetchMoreSections() {
        // A null or empty result, or an error, leaves the second grid unset, so moreAdapter stays
        // null; the tap handler in setupSelectedRecycler checks for that.
        mCall = SectionApi.getAllSections(new LoadingCallback<HttpResultNew<List<SectionBean>>>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
            }

            @Override
            public void onSuccess(HttpResultNew<List<SectionBean>> result) {
                if (result.getCode() == 0) {
                    List<SectionBean> data = result.getData();
                    if (data != null && data.size() > 0) {
                        moreSections.clear();
                        moreSections.addAll(filterUnselected(data));
                        setupMoreRecycler();
                    }
                } else {
                    onError(new TxException(result.getMessage()));
                }
            }
        });
        addCall(mCall);
    }

    /**
     * @return 更多频道=频道广场-我的频道
     */
    private List<SectionBean> filterUnselected(List<SectionBean> sections) {
        // Keeps input order and drops channels whose id is already chosen: all [1,2,3,4] with
        // chosen [2,4] gives [1,3].
        List<SectionBean> unselected=new ArrayList<>();
         for (SectionBean section:sections){
             if (!isAlreadySelected(section)){
                 unselected.add(section);
             }
         }
        return unselected;
    }

    /**
     * @param section 频道
     * @return 该频道已在我的频道中
     */
    private boolean isAlreadySelected(SectionBean section){
        for (SectionBean data:selectedSections){
            // Matches by id only; TextUtils.equals treats two null ids as equal.
            if (TextUtils.equals(data.getId(),section.getId())){
                return true;
            }
        }
        return false;
    }

    /**
     * 设置我的频道
     */
    private void setupSelectedRecycler() {
        RecyclerView rcv=findViewById(R.id.rcv_edit);
        rcv.setLayoutManager(new GridLayoutManager(this,4));
        // A new adapter on each call, bound to selectedSections, with this activity as drag
        // starter so presses reach onViewHolderCleared.
        selectedAdapter=new SelectedTagAdapter(selectedSections,this);
        selectedAdapter.setOnItemClickListener(new SelectedTagAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, SectionBean bean) {
                // Removes by object rather than by position and appends the channel to the end of
                // the second grid; moreAdapter may be null if the full list has not loaded.
                selectedSections.remove(bean);
                //频道广场==更多频道+我的频道
                moreSections.add(bean);
                selectedAdapter.notifyDataSetChanged();
                if (moreAdapter!=null){
                    moreAdapter.notifyDataSetChanged();
                }
            }
        });
        rcv.setAdapter(selectedAdapter);

        //我的频道item拖拽监听
        ItemTouchCallback callback=new ItemTouchCallback(selectedAdapter);
        // Kept in a field because onViewHolderCleared starts drags through it.
        itemTouchHelper=new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rcv);
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * 设置更多频道
     */
    private void setupMoreRecycler() {
        RecyclerView rcv=findViewById(R.id.rcv_more);
        rcv.setLayoutManager(new GridLayoutManager(this,4));
        moreAdapter=new MoreTagAdapter(moreSections);
        moreAdapter.setOnItemClickListener(new MoreTagAdapter.MoreItemClickListener() {
            @Override
            public void onClick(int position, SectionBean bean) {

                // Appends to the end of the chosen grid; if the user's channel request failed,
                // selectedAdapter is null, so the list changes but no grid refreshes.
                selectedSections.add(bean);
                moreSections.remove(bean);
                moreAdapter.notifyDataSetChanged();
                if (selectedAdapter!=null){
                    selectedAdapter.notifyDataSetChanged();
                }
            }
        });
        rcv.setAdapter(moreAdapter);
        moreAdapter.notifyDataSetChanged();
    }

    /**
     * 提交频道调整信息
     * @param submitParams
     */
    private void submitSectionParams(List<ModifySectionParams> submitParams) {
        // An empty chosen list sends nothing and only shows a toast asking to keep at least one
        // channel.
        if (submitParams ==null || submitParams.size() ==0){
            ToastHelper2.showShortToast("请至少保留一个频道");
            return;
        }
        // The dialog stays up through this request and the follow-up fetch in restartHome, and is
        // dismissed on either one's error or after the final delay.
        loadingDialog= new LoadingDialog.Builder(this).create();
        loadingDialog.show();
        mCall= SectionApi.modifySections(submitParams, new LoadingCallback<HttpResultNew>() {
            @Override
            public void onError(TxException e) {
                ToastHelper2.showShortToast(e.getDetailMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(HttpResultNew result) {
                if (result.getCode()==0){
                    ToastHelper2.showShortToast("提交成功");
                    //重新加载频道并重启应用
                    restartHome();
                }else {
                    onError(new TxException(result.getMessage()));
                }
            }
        });
        addCall(mCall);
    }

    /**
     * 修改了我的频道，所以首先重新请求我的频道数据 然后重启应用
     */
    private void restartHome() {
        // Runs only after a successful submit. A failure here only toasts and dismisses the
        // dialog, leaving this screen open.
        mCall = SectionApi.getMySections(new LoadingCallback<HttpResultNew<List<SectionBean>>>() {
            @Override
            public void onError(TxException e) {
               toast(e.getDetailMessage());
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(HttpResultNew<List<SectionBean>> result) {
                if (result.getCode() ==0){
                    List<SectionBean> data = result.getData();
                    MessageDataEx.setTabInfoBeanList(EditHeaderTagActivity.this, data);
                    com.blankj.utilcode.util.ActivityUtils.finishActivity(HomeActivity.class);
                    // Dismissing the dialog, starting SplashActivity and finishing this activity
                    // happen 500 ms later on the UI thread, after HomeActivity is closed.
                    ThreadUtils.runOnUiThreadDelayed(() -> dismissAndFinish(),500);

                }else {
                    onError(new TxException(result.getMessage()));
                }
            }

            private void dismissAndFinish() {
                dismissLoadingDialog();
                SplashActivity.start();
                finish();
            }


        });
        addCall(mCall);
    }

    @Override
    protected void setTitleName(TextView tvTitle) {
        tvTitle.setText("自定义");
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);
        // The tap turns selectedSections into (id, index) pairs, so chosen [A,B,C] is sent as
        // (A,0),(B,1),(C,2).
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitParams.clear();
                for (int i=0;i<selectedSections.size();i++){
                    SectionBean bean = selectedSections.get(i);
                    submitParams.add(new ModifySectionParams(bean.getId(),i));
                }
                submitSectionParams(submitParams);

            }
        });

    }

    @Override
    public void onDragFinished() {
        StringBuilder stringBuilder=new StringBuilder();
        for (SectionBean bean: selectedSections){
            stringBuilder.append(bean.getName()).append("、");
        }
        selectedAdapter.notifyDataSetChanged();

    }

    /**
     * 开始拖拽该item
     * @param viewHolder
     */
    @Override
    public void onViewHolderCleared(RecyclerView.ViewHolder viewHolder) {
        // Reached on each ACTION_DOWN on an item's root; itemTouchHelper is always set by then,
        // since that adapter only exists after setupSelectedRecycler ran.
        itemTouchHelper.startDrag(viewHolder);

    }


}
