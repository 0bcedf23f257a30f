/*
 * Shows a list of BindDeviceBean items in a dialog and reports which are checked when confirm is
 * tapped. The constructor keeps the caller's list, inflates the layout and attaches a
 * DeviceChooseAdapter over that same list, so the beans' isChecked flags are the selection state.
 * Title, content and buttons are set through chained calls before showDialog displays it. When a
 * listener is present, the dialog does not close on its own, so the listener must dismiss it.
 */
package com.alleno.prototype.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alleno.prototype.R;
import com.alleno.txutils.network.model.BindDeviceBean;
import com.alleno.txutils.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiChooseDialog extends Dialog {

    private Context context;
    private View rootView;
    TextView titleView, confirmView, cancelView;
    private String title, content;
    RecyclerView recyclerView;
    List<BindDeviceBean> deviceList = new ArrayList<>();
    /**
     * Reused on every confirm by clearing and refilling it, so a listener that keeps it across
     * clicks should copy it.
     */
    List<BindDeviceBean> checkedList = new ArrayList<>();

    private DeviceChooseAdapter adapter;

    TextView contentView;

    private MultiChooseDialog.OnChooseListener defaultListener;

    public MultiChooseDialog(Context context, List<BindDeviceBean> deviceList) {
        super(context, com.alleno.prototype.R.style.CornerDialog);
        this.context = context;
        this.deviceList = deviceList;
        // createView must run first because it looks up recyclerView, which initRecyclerView then
        // uses.
        this.rootView = createView();
        initRecyclerView();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private View createView() {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_multi_choose_dialog_layout, null);

        titleView = (TextView) view.findViewById(R.id.tv_custom_dialog_title);
        contentView = (TextView) view.findViewById(R.id.tv_custom_dialog_content);
        // Adds 16 dp of horizontal padding, converted to pixels for the screen density.
        contentView.setPadding(DisplayUtils.dpToPx(context, 16.0F), 0, DisplayUtils.dpToPx(context, 16.0F), 0);
        confirmView = (TextView) view.findViewById(R.id.tv_custom_dialog_confirm);
        cancelView = (TextView) view.findViewById(R.id.tv_custom_dialog_cancel);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_choose);

        return view;

    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DeviceChooseAdapter(deviceList);
        recyclerView.setAdapter(adapter);

    }

    public MultiChooseDialog setContent(String content) {
        this.content = content;
        contentView.setVisibility(View.VISIBLE);
        contentView.setText(content);
        return this;
    }

    public MultiChooseDialog setDialogTitle(String title) {
        this.title = title;
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        return this;
    }

    public MultiChooseDialog setCancelButton(String cancel, final OnChooseListener listener) {
        cancelView.setText(cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports a null list. If either listener is set, each non-null one is
                // called and the dialog stays open; it dismisses itself only when neither exists.
                if (listener != null || defaultListener != null) {
                    if (listener != null) {
                        listener.onClick(MultiChooseDialog.this, cancelView, null);
                    }
                    if (defaultListener != null) {
                        defaultListener.onClick(MultiChooseDialog.this, cancelView, null);

                    }
                } else {
                    dismiss();
                }
            }
        });
        return this;
    }

    public MultiChooseDialog setConfirmButton(String cancel, final OnChooseListener listener) {

        confirmView.setText(cancel);
        confirmView.setOnClickListener((v) -> {
            onConfirmClick(listener, v);
        });
        return this;
    }

    private void onConfirmClick(OnChooseListener listener, View v) {
        // Collects checked beans in list order; with none checked, listeners get an empty list,
        // not null.
        checkedList.clear();
        for (BindDeviceBean deviceBean : deviceList) {
            if (deviceBean.isChecked()){
                checkedList.add(deviceBean);
            }
        }

        // As with cancel, notifying any listener replaces the automatic dismiss.
        if (listener != null || defaultListener != null) {
            if (listener != null) {
                listener.onClick(MultiChooseDialog.this, confirmView, checkedList);
            }
            if (defaultListener != null) {
                defaultListener.onClick(MultiChooseDialog.this, confirmView, checkedList);
            }
        } else {
            dismiss();
        }
    }

    public void showDialog(boolean b) {
        setContentView(rootView);
        setCancelable(b);
        setCanceledOnTouchOutside(b);
        // Shows only when a context was given; setContentView and the cancel flags still apply
        // either way.
        if (context != null) {
            show();
        }
    }

    public interface OnChooseListener {
        void onClick(MultiChooseDialog dialog, View v, List<BindDeviceBean> checkedList);
    }
}
