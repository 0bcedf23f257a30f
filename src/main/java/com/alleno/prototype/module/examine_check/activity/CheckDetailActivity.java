/*
 * Shows one check result passed in by the check list and opens its image page from the title bar.
 * initView reads the CheckResult from the "key1" extra, copies its fields into the bound text
 * views and keeps its serial number. The right-hand title button later forwards that serial to
 * CheckImageWebviewActivity.
 */
package com.alleno.prototype.module.examine_check.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityCheckDetailBinding;
import com.alleno.prototype.module.examine_check.model.CheckResult;
import log.LogUtil;

public class CheckDetailActivity extends BaseTitleActivity {

    CheckResult checkResult;
    /**
     * Assigned in getViewByBinding. initView writes through it, so it has to be inflated before
     * initView runs.
     */
    private ActivityCheckDetailBinding binding;
    private String checkSn;


    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityCheckDetailBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // CheckListActivity.onItemClick puts this extra. If it is absent, checkResult is null and
        // the getters below throw.
        checkResult = (CheckResult) getIntent().getSerializableExtra("key1");
        LogUtil.logInfo(checkResult.getItem_name());
        binding.tvCheckTime.setText(checkResult.getTime());
        binding.tvCheckDoctor.setText("医生：" + checkResult.getDoctor_name());
        binding.tvCheckName.setText(checkResult.getItem_name());
        binding.tvCheckPoint.setText(checkResult.getCheck_point());
        binding.tvCheckDiagnosis.setText(checkResult.getDiagnosis());
        binding.tvCheckDesc.setText(checkResult.getDesc());

        // Kept in a field because the click listener below runs later and reads it at that time.
        checkSn = checkResult.getCheck_sn();

        tvRight.setText("影像");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CheckDetailActivity.this, CheckImageWebviewActivity.class);

                // The image screen shows "key1" as its title and uses "checkserialnum" as the
                // serial it requests the image URL for.
                intent.putExtra("key1", "影像");
                intent.putExtra("checkserialnum", checkSn);
                startAnimActivity(intent);
            }
        });
    }

    @Override
    protected void setTitleName(TextView tvTitleName) {
        tvTitleName.setText(R.string.check_detail_title);
    }
}
