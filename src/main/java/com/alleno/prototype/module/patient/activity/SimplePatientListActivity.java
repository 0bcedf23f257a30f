/*
 * Lists the patients carried in a shared patient card and opens each one's page in the hybrid web
 * view. start puts the list in the intent under "patient", and setTitleName reads it back.
 * initView builds the list only when it is present, so setTitleName has to run before initView.
 * Each row shows the name, the serial number and a default avatar derived from name and gender.
 */
package com.alleno.prototype.module.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.AvatarHelper;

import app.hybrid.HybridPrefs;

import app.image.ImageLoader;

import cn.rongcloud.contactcard.patient.PatientMsgItem;

import com.chad.library.adapter.base.BaseViewHolder;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.recyclerview.DebouncedItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import app.adapter.BaseAdapter;

/**
 * @description: 分享患者
 */
public class SimplePatientListActivity extends BaseTitleActivity {

    XRecyclerView recyclerView;

    ArrayList<PatientMsgItem> patientItems;
    BaseAdapter<PatientMsgItem> adapter;

    public static void start(Context context, ArrayList<PatientMsgItem> msgItems) {
        Intent starter = new Intent(context, SimplePatientListActivity.class);
        starter.putExtra("patient", msgItems);
        context.startActivity(starter);
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_simple_patient;
    }

    @Override
    protected void setTitleName(TextView mTVTitleName) {
        mTVTitleName.setText("患者分享列表");
        // Read here rather than in initView, and initView depends on this having already run.
        patientItems = (ArrayList<PatientMsgItem>) getIntent().getSerializableExtra("patient");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        recyclerView = ((XRecyclerView) findViewById(R.id.xrv));
        // Without the extra the list is left with no layout manager and no adapter.
        if (patientItems == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter =
                new BaseAdapter<PatientMsgItem>(R.layout.item_simple_patient, patientItems) {

                    @Override
                    protected void convert(BaseViewHolder helper, PatientMsgItem item) {
                        helper.setText(R.id.tv_title, item.getName())
                                .setText(R.id.tv_in_hos_no, "住院号: " + item.getHosNo());
                        ImageLoader.getInstance().load(SimplePatientListActivity.this, (ImageView) helper.getView(R.id.iv_avatar),
                                AvatarHelper.getDefaultAvatar(item.getName(), item.getGender()));
                    }
                });
        recyclerView.setItemAnimator(null);
        // Taps arrive through onNoDoubleClick of the debounced listener. The row's own patient URL
        // is used when it has one; otherwise HybridPrefs builds a URL from the serial number.
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onNoDoubleClick(BaseAdapter adapter, View view, int position) {
                PatientMsgItem item = patientItems.get(position);
                String url = item.getPatientUrl();
                String patientUrl = ((TextUtils.isEmpty(url)) ?
                        HybridPrefs.buildPatientUrl(item.getHosNo()) : url);
                MDTWebActivity.start(SimplePatientListActivity.this, new HybridActivityParams().setUrl(patientUrl));
            }
        });
    }
}
