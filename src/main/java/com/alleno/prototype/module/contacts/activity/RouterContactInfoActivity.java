/*
 * Picks the screen to show for an IM user and then closes itself. start passes the user name, and
 * initData looks up that user's role. The role opens ContactInfoActivity, a patient web page or
 * MessageSetActivity. For patients, the patient and section ids come from the current session's
 * extra data, and the business type is fetched asynchronously. openPatientPage then builds the
 * page address and opens it through RouterHelper.
 */
package com.alleno.prototype.module.contacts.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.contacts.section.SectionManager;

import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.module.function.activity.MessageSetActivity;
import com.alleno.txutils.network.model.IMGroupExtraBean;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;

import app.config.RouterHelper;

/**
 * 根据 用户角色 转换到 对应的信息界面
 *
 * */
public class RouterContactInfoActivity extends BaseActivity {

    public static void start(Context context, String userName) {
        Intent intent = new Intent(context, RouterContactInfoActivity.class);
        intent.putExtra("username", userName);
        context.startActivity(intent);
    }


    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public int getViewByXml() {
        return 0;
    }

    @Override
    public void initData() {
        String username = getIntent().getStringExtra("username");

        String userRole=MessageDataEx.getIMUserRole(username);

        // Case order does not affect matching. "patient" and "child_patient" share the patient
        // branch, "system" goes to message settings, and every other role goes to default.
        switch (userRole) {
            default: { //其他角色
                //跳转到 医护人员信息
                Intent intent = new Intent(this, ContactInfoActivity.class);
                intent.putExtra("username", username);
                startActivity(intent);
                finish();
            }
            break;
            case "patient":
            case "child_patient":{
                //跳转到 患者信息
                String patientId="";
                String sectionId = "";
                try {
                    IMGroupExtraBean extraBean = MessageDataEx.getIMExtra(DemoCache.getSessionId());
                    patientId = extraBean.getData().getPatient_id();
                    sectionId=extraBean.getData().getSection_id();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Copies are needed because patientId and sectionId are reassigned inside the try
                // block, so the lambda cannot capture them. For this branch, finish happens in
                // openPatientPage once the callback runs.
                final String targetPatientId=patientId;
                final String targetSectionId=sectionId;
                SectionManager.getInstance().findBizType(this,sectionId, true, bizType -> {
                    openPatientPage(targetPatientId,targetSectionId,bizType);
                });


            }
            break;

            case "system":{ //系统消息

                //跳转到 系统消息 设置
                MessageSetActivity.start(this,username);
                finish();
            }
            break;

        }
    }

    @Override
    public void initView() {

    }


    /**
     * 打开患者信息页面
     */
    private void openPatientPage(String patientId, String sectionId, String bizType) {
        String mPageJsPath = String.format("https://portal.example:29081/front/ehospital-doctor-front/#/patientInfo?patient_id=%s&section_id=%s", patientId, sectionId);

        // Example: an empty bizType with sectionId "10" or "19" gives the chronic page. bizType
        // "chronic" gives it for any section. Any other non-empty bizType keeps the default page,
        // even for section "19".
        if (TextUtils.isEmpty(bizType)) { //如果没有这个属性，则走科室的逻辑。
            if (TextUtils.equals(sectionId, "19") ||TextUtils.equals(sectionId, "10")) {//特殊处理
                mPageJsPath = String.format("https://portal.example:29081/front/chronic-doctor-front/#/patient?patient_id=%s&section_id=%s&tab=confirmed", patientId, sectionId);
            }
        } else {
            if (TextUtils.equals(bizType, "chronic")) {//慢病
                mPageJsPath = String.format("https://portal.example:29081/front/chronic-doctor-front/#/patient?patient_id=%s&section_id=%s&tab=confirmed", patientId, sectionId);
            }
        }

        RouterHelper.openWebActivity(mPageJsPath);
        finish();
    }

}
