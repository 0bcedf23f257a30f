/*
 * Binds each Notification to a draggable list row. The picture is made square, with its side equal
 * to the measured height of the row's linearLayout view, and is loaded by picture id; then the
 * title, content, time, unread badge and drag handle are filled in.
 */
package com.alleno.prototype.module.notification.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.notification.model.Notification;
import com.alleno.prototype.widget.RedDotView;

import app.common.ViewMeasureUtils;

import app.image.ImageLoader;

public class NotificationAdapter extends BaseItemDraggableAdapter<Notification, BaseViewHolder> {

    private boolean dragEnabled;

    protected NotificationAdapter() {
        super(null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notification item) {

        ImageView iv_pic = helper.getView(R.id.iv_pic);
        // The square's side comes from this measured height, so the picture stays exactly as tall
        // as that view.
        int imgHeight = ViewMeasureUtils.measureViewHeight(helper.getView(R.id.linearLayout));
        ViewMeasureUtils.setSquareSize(iv_pic, imgHeight);
        ImageLoader.getInstance();
        ImageLoader.load(iv_pic.getContext(), iv_pic, item.getPicId());
        helper.setGone(R.id.iv_drag, getDragEnabled());
        helper.setText(R.id.tv_notice_title, item.getTitle());
        // The badge shows only for counts above zero, and counts above 99 read "...": a count of 7
        // shows "7", and a count of 150 shows "...".
        helper.setGone(R.id.tv_dot, item.getNum() > 0);
        ((RedDotView) helper.getView(R.id.tv_dot)).addBadge(10, item.getNum() > 99 ? "..." : (item.getNum() + ""));
        helper.setText(R.id.avstv_detail, item.getContent());
        helper.setText(R.id.tv_time, item.getTime());
    }


    public boolean getDragEnabled() {
        return dragEnabled;
    }

}
