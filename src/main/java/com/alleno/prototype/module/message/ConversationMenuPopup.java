/*
 * Builds a drop-down window around a RecyclerView that RightMenuAdapter fills with the given menu
 * entries. Each item tap is forwarded to a listener set after construction, and showPopupWindow
 * toggles the window under an anchor view.
 */
package com.alleno.prototype.module.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.txutils.network.model.PopupMenuBean;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import app.adapter.RightMenuAdapter;

import java.util.List;

/**
 * Drop-down menu listing PopupMenuBean entries. A tap on an item reports only its position to the
 * registered listener.
 */
public class ConversationMenuPopup extends PopupWindow {

    Context context;
    /**
     * Receives item taps. Set it with setMenuClickListener before the window is shown, because the
     * item click handler calls it directly.
     */
    MenuClickListener menuClickListener;


    @SuppressLint("InflateParams")
    public ConversationMenuPopup(final Activity context, List<PopupMenuBean.MenusBean> menusBeans) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View conentView = inflater.inflate(
                R.layout.popupwindow_im_conversation, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        RecyclerView rcvMenu = conentView.findViewById(R.id.rcvMenu);
        // A LinearLayoutManager with default settings lays the entries out as a single vertical
        // list.
        rcvMenu.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<PopupMenuBean.MenusBean> rightMenuAdapter = new RightMenuAdapter(menusBeans);
        rcvMenu.setAdapter(rightMenuAdapter);

        rightMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the adapter position is passed on; the tapped MenusBean itself is not.
                menuClickListener.OnMenuClick(position);
            }
        });

    }

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: it shows the window below the anchor with no offset when hidden and
        // dismisses it when already visible.
        if (!this.isShowing()) {
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Callback for menu taps, given the position of the tapped row.
     */
    public interface MenuClickListener {
        void OnMenuClick(int position);
    }
}
