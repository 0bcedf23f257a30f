/*
 * Lists BindDeviceBean items, each with its name and a check icon. Tapping a row flips the bean's
 * own checked flag, so the caller reads the selection back from the data list it passed in.
 */
package com.alleno.prototype.widget;

import android.view.View;
import android.widget.ImageView;

import com.alleno.prototype.R;
import com.alleno.txutils.adapter.base.BaseQuickAdapter;
import com.alleno.txutils.adapter.base.BaseViewHolder;
import com.alleno.txutils.network.model.BindDeviceBean;

import java.util.List;

/**
 * Bound devices with a check mark; tapping a row toggles the device's checked flag.
 */
public class DeviceChooseAdapter extends BaseQuickAdapter<BindDeviceBean> {

    public DeviceChooseAdapter(List<BindDeviceBean> data) {
        super(R.layout.item_multi_choose_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BindDeviceBean item) {
        helper.setText(R.id.tv_item_name, item.getDevice_name());
        final ImageView check = helper.getView(R.id.iv_check);
        // ic_statement_1 marks a checked device and ic_statement_0 an unchecked one.
        check.setImageResource(item.isChecked() ? R.mipmap.ic_statement_1 : R.mipmap.ic_statement_0);
        // The listener is set again on every bind, so it always refers to the item and icon of the
        // current position.
        helper.getView(R.id.v_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is updated directly, without notifying the adapter, so only this row is
                // redrawn.
                item.setChecked(!item.isChecked());
                check.setImageResource(item.isChecked() ? R.mipmap.ic_statement_1 : R.mipmap.ic_statement_0);
            }
        });
    }
}
