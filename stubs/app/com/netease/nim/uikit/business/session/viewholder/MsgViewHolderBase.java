// Stand-in for the NetEase IM UI kit (not served): base of a message row: the subclass's content layout goes in the row, is looked up once
// (inflateContentView) and filled for each message (bindContentView); a tap calls onItemClick.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    private boolean inflated;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected void onItemClick() {
    }

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return !isMiddleItem();
    }

    public boolean isShowPopBg() {
        return true;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** A view of the row's content. */
    protected final <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Places a content view at the left or right of its parent (its layout gravity). */
    protected final void setGravity(View target, int gravity) {
        ViewGroup.LayoutParams params = target.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        target.setLayoutParams(params);
    }

    public BaseMultiItemFetchLoadAdapter getMsgAdapter() {
        return adapter;
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        message = data;
        if (!inflated) {
            View row = holder.getConvertView();
            context = row.getContext();
            // The content layout goes straight into the row and nothing is added around it, so
            // this stub shows no avatar, nickname, time or send status. The kit's base row instead
            // puts the content in a frame inside a message layout that has these parts.
            if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() == 0 && getContentResId() != 0) {
                LayoutInflater.from(context).inflate(getContentResId(), (ViewGroup) row, true);
            }
            view = row;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
            inflateContentView();
            inflated = true;
        }
        bindContentView();
    }
}
