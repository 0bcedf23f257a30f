/*
 * Binds a two-level expandable list of long-term order groups. Each group row shows an order's
 * content, start time, combination mark and an arrow; its child row shows the description, the
 * doctor and a nested list of execution records. Clicking a collapsed group first collapses every
 * other open group, then fetches the records through OrderApi or reuses the ones cached on the
 * bean, and only then expands it. In the "long" list type the child row pages through the records
 * one entry at a time with two arrow buttons. The page cursor, page count and record list are
 * adapter fields that every child row shares and that each child bind resets.
 */
package advice.ui;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.api.OrderApi;
import app.adapter.BaseExpandableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alleno.prototype.R;
import com.alleno.prototype.module.doctor_advice.adapter.AdviceDataAdapter;
import com.alleno.prototype.module.doctor_advice.fragment.LongAdviceFragment;
import com.alleno.prototype.module.doctor_advice.model.LongAdviceBean;
import com.alleno.prototype.module.doctor_advice.model.LongAdviceDetail;
import com.alleno.prototype.network.callback.ListCallback;
import com.alleno.prototype.widget.BracesView;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.util.ToastHelper2;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LongAdviceAdapter extends BaseExpandableAdapter<MultiItemEntity> {

    /**
     * Handed to the network callback when execution records are requested.
     */
    private Activity activity;
    /**
     * Only the exact value "long" turns on the child row's header and its arrow paging; any other
     * value shows the first record entry alone.
     */
    private String listType;

    /**
     * 当前页
     */
    private int       pageIndex;
    /**
     * 总页数
     */
    private int       pageCount;
    /**
     * 当前模块数据
     */
    private List<LongAdviceDetail> details;

    /**
     * View type 0 is the group row and type 1 the child row; the same numbers pick the binder in
     * convert. Paging starts empty until a child row is bound.
     */
    public LongAdviceAdapter(FragmentActivity activity, List<MultiItemEntity> data, XRecyclerView xRecyclerView, String listType) {
        super(data, xRecyclerView);
        this.activity = activity;
        this.pageIndex = 0;
        this.pageCount = 0;
        this.details = new ArrayList<>();
        this.listType = listType;
        addItemType(0, R.layout.item_list_long_advice_explv0);
        addItemType(1, R.layout.item_list_long_advice_explv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any other view type is left unbound.
        switch (helper.getItemViewType()) {
            case 0:
                convertParentItem(helper, item);
                break;
            case 1:
                convertChildItem(helper, item);
                break;
        }
    }

    /**
     * 展开项
     */
    private void convertParentItem(BaseViewHolder helper, MultiItemEntity item) {
        // Every type-0 item must be a LongAdviceBean, or this cast throws.
        final LongAdviceBean bean = (LongAdviceBean) item;

        // Each space in the start time becomes a line break, so "A B" is shown as "A" over "B".
        helper.setText(R.id.tv_advice_content, bean.getContent())
            .setText(R.id.tv_advice_begin_time, bean.getBegin_time().replace(" ", "\n"));

        BracesView bracesImg = helper.getView(R.id.tv_advice_comb);
        bracesImg.setComb(String.valueOf(bean.getComb()));
        // A finished value of 0 draws the text and brace in the first color; any other value uses
        // the second.
        if (bean.getFinished() == 0) {
            helper.setTextColor(R.id.tv_advice_content, Color.parseColor("#121212"));
            bracesImg.setColor(Color.parseColor("#121212"));
        } else {
            helper.setTextColor(R.id.tv_advice_content, Color.parseColor("#808080"));
            bracesImg.setColor(Color.parseColor("#808080"));
        }

        final ImageView arrow = helper.getView(R.id.iv_advice_arrow0);
        // A recycled row gets its arrow angle and divider from the bean's current state rather
        // than from its last animation.
        if (bean.isExpanded()) {
            arrow.setRotation(90);
            helper.setGone(R.id.advice_divider0, false);
        } else {
            arrow.setRotation(0);
            helper.setGone(R.id.advice_divider0, true);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, because expanding and
                // collapsing other groups moves this row; it is the row's place in this adapter
                // (the list's refresh header above it is not the adapter's).
                int pos = getData().indexOf(bean) + getHeaderLayoutCount();
                // On collapse the arrow turns back and the divider flag is restored without a
                // network call.
                if (bean.isExpanded()) {
                    collapse(pos);
                    animateRotation(90, 0, arrow);
                    helper.setGone(R.id.advice_divider0, true);
                } else {
                    // Other open groups are closed first, so at most one group is open after this
                    // click.
                    collapseExpanded();
                    // A null list means the records were never loaded. Once loaded they are cached
                    // on the bean, even when empty, so later opens skip the request.
                    if (bean.getExecute() == null) {
                        requestExecuteDetails(bean, helper);
                    } else {
                        onExecuteLoaded(bean.getExecute(), bean, helper);
                    }
                }
            }
        });
    }

    /**
     * 二级列表
     */
    private void convertChildItem(BaseViewHolder helper, MultiItemEntity item) {
        // The child's group is found through the base adapter's parent index and list.
        int index = getParentPosition(item);
        LongAdviceBean bean = parentList.get(index);

        // Each bind rebinds the shared paging state to this group's records. A page count of 3
        // allows indexes 0 to 2.
        pageIndex = 0;
        details = bean.getExecute();
        pageCount = details == null ? 0 : details.size();

        helper.setText(R.id.tv_advice_desc, bean.getDesc())
            .setText(R.id.tv_advice_doctor_name, bean.getDoctor_name());

        if (details != null && details.size() > 0) {
            // The list-type check is passed as the header's visibility flag.
            helper.setGone(R.id.ll_item_advice_header, "long".equals(listType));
            helper.setGone(R.id.rv_advice, true);

            // Before any arrow click the date shown is that of entry 0, which matches pageIndex.
            helper.setText(R.id.tv_advice_date, details.get(0).getDate());

            RecyclerView recyclerView = helper.getView(R.id.rv_advice);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // The nested adapter gets its own list filled from the current entry; later page turns
            // replace its data with setNewData.
            List<LongAdviceDetail.DataBean> datas = new ArrayList<>();
            datas.addAll(details.get(pageIndex).getData());
            final AdviceDataAdapter adviceDataAdapter = new AdviceDataAdapter(R.layout.item_list_long_advice_explv2, datas);
            // The finished value is passed on as a string label for the nested rows.
            adviceDataAdapter.setLabel(String.valueOf(bean.getFinished()));
            recyclerView.setAdapter(adviceDataAdapter);

            if (listType.equals("long")) { //多日长程医嘱
                final ImageView leftArrow    = helper.getView(R.id.iv_advice_left_arrow);
                final ImageView rightArrow   = helper.getView(R.id.iv_advice_right_arrow);
                // Arrow opacity is set from the fresh page state before any click.
                updateArrowAlpha(leftArrow, rightArrow);
                helper.setOnClickListener(R.id.iv_advice_left_arrow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left arrow moves to the next entry and stops at the last one. With 3
                        // entries, clicks go 0 to 1 to 2 and then stay at 2.
                        if (pageIndex < pageCount - 1) {
                            pageIndex++;
                        }
                        updateArrowAlpha(leftArrow, rightArrow);
                        helper.setText(R.id.tv_advice_date, details.get(pageIndex).getDate());
                        adviceDataAdapter.setNewData(details.get(pageIndex).getData());
                    }
                });
                helper.setOnClickListener(R.id.iv_advice_right_arrow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right arrow moves back toward entry 0 and stops there.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        updateArrowAlpha(leftArrow, rightArrow);
                        helper.setText(R.id.tv_advice_date, details.get(pageIndex).getDate());
                        adviceDataAdapter.setNewData(details.get(pageIndex).getData());
                    }
                });
            }
        } else {
            // With no records, the header and the nested list both get a false flag.
            helper.setGone(R.id.ll_item_advice_header, false);
            helper.setGone(R.id.rv_advice, false);
        }
    }

    /**
     * Scans every position for an open group and collapses it, adding the header count to convert
     * a data index into an adapter position; notifyItemChanged rebinds that row so its arrow and
     * divider match.
     */
    private void collapseExpanded() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) instanceof LongAdviceBean) {
                LongAdviceBean bean = (LongAdviceBean) getItem(i);
                if (bean.isExpanded()) {
                    collapse(i + getHeaderLayoutCount());
                    notifyItemChanged(i + getHeaderLayoutCount());
                }
            }
        }
    }

    /**
     * Caches the records on the bean, starts the arrow's 0 to 90 degree turn, and posts the expand
     * 50 ms later on the arrow's view. The group's position is looked up when the posted task
     * runs, so it reflects the collapses made just before.
     */
    private void onExecuteLoaded(List<LongAdviceDetail> data, LongAdviceBean bean, final BaseViewHolder helper) {
        bean.setExecute(data);
        final ImageView arrow = (ImageView) helper.getView(R.id.iv_advice_arrow0);
        animateRotation(0, 90, arrow);
        helper.setGone(R.id.advice_divider0, false);
        arrow.postDelayed(new Runnable() {
            @Override
            public void run() {
                expand(getData().indexOf(bean) + getHeaderLayoutCount());
            }
        }, 50);
    }

    /**
     * At 0.4 an arrow looks dimmed and at 1.0 it looks active. With one entry both are dimmed. At
     * index 0 only left, which moves forward, is active; at the last index only right is active.
     * With 3 entries at index 1 both are active.
     */
    private void updateArrowAlpha(ImageView leftArrow, ImageView rightArrow) {
        if (pageCount == 1) {
            leftArrow.setAlpha(0.4f);
            rightArrow.setAlpha(0.4f);
        } else {
            if (pageIndex == 0) {
                leftArrow.setAlpha(1.0f);
                rightArrow.setAlpha(0.4f);
            } else if (pageIndex == pageCount - 1) {
                leftArrow.setAlpha(0.4f);
                rightArrow.setAlpha(1.0f);
            } else {
                leftArrow.setAlpha(1.0f);
                rightArrow.setAlpha(1.0f);
            }
        }
    }

    /**
     * Asks OrderApi for the group's records by its combination number, the fragment's key, its
     * item type and its order number. An empty reply is cached as an empty list and still expands
     * the group; on error only a toast appears, execute stays null and the next click retries.
     */
    private void requestExecuteDetails(final LongAdviceBean bean, final BaseViewHolder helper) {
        ServiceProvider.getService(OrderApi.class)
            .getOrderDetail(bean.getComb_no(), LongAdviceFragment.adviceKey, String.valueOf(bean.getItem_type()), bean.getOrder_no())
            .enqueue(new ListCallback<LongAdviceDetail>(activity) {
                @Override
                protected void onEmpty() {
                    onExecuteLoaded(new ArrayList<LongAdviceDetail>(), bean, helper);
                }

                @Override
                protected void onDataLoaded(List<LongAdviceDetail> l) {
                    onExecuteLoaded(l, bean, helper);
                }

                @Override
                public void onError(TxException e) {
                    ToastHelper2.showShortToast(e.getMessage());
                }
            });
    }

    /**
     * Turns the arrow from begin to end degrees over 500 ms and slows toward the end, writing the
     * angle to the view on each frame.
     */
    @TargetApi(11)
    private void animateRotation(float begin, float end, final ImageView arrow) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(begin, end);
        //创建并设置时长
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            //刷新每一帧的回调接口
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取当前属性值进行设置
                arrow.setRotation((float) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }
}
