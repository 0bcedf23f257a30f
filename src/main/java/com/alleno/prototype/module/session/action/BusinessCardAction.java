/*
 * Shares doctor contact cards into the chat. With MULTI_DEPT_PICKER on, a picker scoped to the
 * current tab's section returns doctors, and each one goes out as its own business card message
 * through IMTools. Otherwise it sets a doctor-sharing flag and a preference, then opens the
 * department contact list instead.
 */
package com.alleno.prototype.module.session.action;


import com.blankj.utilcode.util.CollectionUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.module.contacts.activity.ContactDeptListActivity;
import com.alleno.prototype.module.contacts.helper.ContactSelectMultiDeptHelper;
import com.alleno.prototype.module.contacts.model.ContactDoctor;
import com.alleno.prototype.module.session.tools.IMTools;
import com.alleno.txutils.util.SpUtils;
import com.netease.nim.uikit.business.model.SectionBean;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.tools.DemoCache;
import com.netease.nim.uikit.utils.MessageDataEx;

import java.util.ArrayList;

import session.BooleanConstants;

/**
 * 名片
 */
public class BusinessCardAction extends BaseAction {
    public BusinessCardAction() {
        super(R.drawable.ic_action_business_card, R.string.cus_btn_business_card);
    }

    @Override
    public void onClick() {
        // MULTI_DEPT_PICKER picks between the multi-select picker and the older department-list flow.
        if (BooleanConstants.MULTI_DEPT_PICKER) {
            SectionBean currentTabPos = MessageDataEx.getCurrentTabPos();
            ContactSelectMultiDeptHelper.INSTANCE.launchPicker(currentTabPos.getId(), null, null, 9, doctors -> {

                        // A null or empty result sends nothing. Otherwise one card is sent per
                        // doctor, in list order.
                        if (CollectionUtils.isNotEmpty(doctors)) {
                            for (ContactDoctor doctor : (ArrayList<ContactDoctor>) doctors) {
                                IMTools.sendBusinessCard(getActivity(), doctor);
                            }
                        }
                    }
            );
        } else {
            // Both values are written before ContactDeptListActivity starts: the DemoCache flag is
            // set true and the isForShareDoctor preference is stored as false.
            DemoCache.isShareDoctor = true;
            SpUtils.put(getActivity(), "isForShareDoctor", false);
            ContactDeptListActivity.start(true, getActivity());
        }
    }
}
