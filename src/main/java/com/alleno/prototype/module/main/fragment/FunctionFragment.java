/*
 * Provides a function menu whose three rows each open a separate activity: report query,
 * antibiotic detail and antibacterial detail. getLayoutId supplies the layout, and initClick wires
 * the rows; initData and initView add nothing.
 */
package com.alleno.prototype.module.main.fragment;

import android.content.Intent;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseFragment;
import com.alleno.prototype.module.antibacterial_manage.activity.AntibacterialDetailActivity;
import com.alleno.prototype.module.antibiotic_manage.activity.AntibioticDetailActivity;
import com.alleno.prototype.module.examine_check.activity.ReportQueryActivity;

public class FunctionFragment extends BaseFragment {

    @Override
    protected void initClick() {
        super.initClick();
        // Each listener builds a new Intent from getActivity() on every tap and passes it to
        // openIntent; the ll_medicine_manage row leads to the antibacterial screen.
        findView(R.id.ll_report_query).setOnClickListener(v -> openIntent(new Intent(getActivity(), ReportQueryActivity.class)));
        findView(R.id.ll_antibiotic_manage).setOnClickListener(v -> openIntent(new Intent(getActivity(), AntibioticDetailActivity.class)));
        findView(R.id.ll_medicine_manage).setOnClickListener(v -> openIntent(new Intent(getActivity(), AntibacterialDetailActivity.class)));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_function;
    }
}
