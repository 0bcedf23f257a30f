/*
 * Binds a two-level expandable list of short-term order groups using the same group and child
 * layouts as the long-term list. Clicking a closed group collapses any other open group, loads its
 * execution records through OrderApi once and caches them on the bean, then expands it and turns
 * its arrow. The child row hides its header and shows every record at once in a nested list, with
 * no paging.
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
import com.alleno.prototype.module.doctor_advice.adapter.ShortAdviceDataAdapter;
import com.alleno.prototype.module.doctor_advice.fragment.ShortAdviceFragment;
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

/**
 * @Des 临时医嘱
 */
public class ShortAdviceAdapter extends BaseExpandableAdapter<MultiItemEntity> {
    /**
     * Handed to the network callback when execution records are requested.
     */
    private Activity activity;

    /**
     * Type 0 is the group row and type 1 the child row; convert picks its binder by the same
     * numbers.
     */
    public ShortAdviceAdapter(FragmentActivity activity, List<MultiItemEntity> data, XRecyclerView xRecyclerView) {
        super(data, xRecyclerView);
        this.activity = activity;
        addItemType(0, R.layout.item_list_long_advice_explv0);
        addItemType(1, R.layout.item_list_long_advice_explv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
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

        // Spaces in the start time become line breaks, so each part sits on its own line.
        helper.setText(R.id.tv_advice_content, bean.getContent())
            .setText(R.id.tv_advice_begin_time, bean.getBegin_time().replace(" ","\n"));

        BracesView bracesImg = helper.getView(R.id.tv_advice_comb);
        // The brace shows the combination number string itself.
        bracesImg.setComb(bean.getComb_no());
        // Only a finished value of 0 gets the first color; any other value is drawn in the second.
        if (bean.getFinished() == 0) {
            helper.setTextColor(R.id.tv_advice_content, Color.parseColor("#121212"));
            bracesImg.setColor(Color.parseColor("#121212"));
        } else {
            helper.setTextColor(R.id.tv_advice_content, Color.parseColor("#808080"));
            bracesImg.setColor(Color.parseColor("#808080"));
        }

        final ImageView arrow = helper.getView(R.id.iv_advice_arrow0);
        // The arrow angle and divider come from the bean's state, so a recycled row shows the
        // right look.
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
                // The position is read at click time because other groups opening or closing moves
                // this row; it is the row's place in this adapter, not in the wrapping list.
                int pos = getData().indexOf(bean) + getHeaderLayoutCount();
                if (bean.isExpanded()) {
                    collapse(pos);
                    animateRotation(90, 0, arrow);
                    helper.setGone(R.id.advice_divider0, true);
                } else {
                    // Open groups are closed before this one opens, so one group at most stays
                    // open.
                    collapseExpanded();
                    // Null means not yet requested; an empty list from an earlier load counts as
                    // loaded and is reused.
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
        // The child's group comes from the base adapter's parent index into parentList.
        int index = getParentPosition(item);
        LongAdviceBean bean = parentList.get(index);

        // The header is always given a false flag here; the description and doctor come from the
        // group bean.
        helper.setGone(R.id.ll_item_advice_header, false)
            .setText(R.id.tv_advice_desc, bean.getDesc())
            .setText(R.id.tv_advice_doctor_name, bean.getDoctor_name());

        List<LongAdviceDetail> details = bean.getExecute();

        // When there are no records the adapter is cleared, so a recycled nested list does not
        // keep another group's rows.
        if (details != null && details.size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.rv_advice);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // The whole record list is handed to the nested adapter at once.
            ShortAdviceDataAdapter adviceDataAdapter = new ShortAdviceDataAdapter(R.layout.item_list_long_advice_explv2, details);
            recyclerView.setAdapter(adviceDataAdapter);
        } else {
            ((RecyclerView) helper.getView(R.id.rv_advice)).setAdapter(null);
        }
    }

    /**
     * Walks all positions and collapses each open group at its data index plus the header count,
     * then rebinds that row to reset its arrow and divider.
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
     * Caches the records, expands the group at once and turns its arrow from 0 to 90 degrees.
     */
    private void onExecuteLoaded(List<LongAdviceDetail> data, LongAdviceBean bean, final BaseViewHolder helper) {
        bean.setExecute(data);
        expand(getData().indexOf(bean) + getHeaderLayoutCount());
        final ImageView arrow = (ImageView) helper.getView(R.id.iv_advice_arrow0);
        animateRotation(0, 90, arrow);
        helper.setGone(R.id.advice_divider0, false);
    }

    /**
     * Fetches the group's records by combination number, fragment key, item type and order number.
     * An empty reply expands with an empty list; an error only shows a toast and leaves execute
     * null, so the next click retries.
     */
    private void requestExecuteDetails(final LongAdviceBean bean, final BaseViewHolder helper) {
        ServiceProvider.getService(OrderApi.class)
            .getOrderDetail(bean.getComb_no(), ShortAdviceFragment.adviceKey, String.valueOf(bean.getItem_type()), bean.getOrder_no())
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
     * Turns the arrow from begin to end degrees over 500 ms and slows toward the end.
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
