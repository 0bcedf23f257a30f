/*
 * Fills each function menu row with an icon, a title and an intro. The icon is picked from the
 * item's id and the text comes straight from the item.
 */
package com.alleno.prototype.module.function.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.module.main.model.FunctionMenuModel;

public class FunctionModelApapter extends BaseQuickAdapter<FunctionMenuModel.DataBean.MiddleBean, BaseViewHolder> {

    protected FunctionModelApapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionMenuModel.DataBean.MiddleBean item) {
        // Ids 6, 5 and 4 each get their own icon; 3 and every other id, for example 7, get
        // fm_meeting_info.
        switch (item.getId()) {
            case 6:
                helper.setImageResource(R.id.iv_function_icon, R.mipmap.fm_medicine_manage);
                break;
            case 5:
                helper.setImageResource(R.id.iv_function_icon, R.mipmap.fm_antibiotic_manage);
                break;

            case 4:
                helper.setImageResource(R.id.iv_function_icon, R.mipmap.fm_assure_manage);
                break;

            case 3:
                helper.setImageResource(R.id.iv_function_icon, R.mipmap.fm_meeting_info);
                break;
            default:
                helper.setImageResource(R.id.iv_function_icon, R.mipmap.fm_meeting_info);
        }
        helper.setText(R.id.tv_function_title, item.getName());
        helper.setText(R.id.tv_function_description, item.getIntro());
    }
}
