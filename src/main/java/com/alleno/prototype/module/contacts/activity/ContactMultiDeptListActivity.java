/*
 * Shows the departments under one parent department inside a single fragment. start packs the
 * parent ContactDept and the SectionBean into the intent, and initView reads them back through
 * parseIntent. onResume then passes both to ContactMultiDeptFragment.newInstance and puts the
 * fragment in the container. The fragment is built only on the first onResume, after initView has
 * filled both fields.
 */
package com.alleno.prototype.module.contacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.module.contacts.fragment.ContactMultiDeptFragment;
import com.alleno.prototype.module.contacts.model.ContactDept;
import com.netease.nim.uikit.business.model.SectionBean;

public class ContactMultiDeptListActivity extends BaseActivity {

    FrameLayout containerLayout;
    
    private ContactMultiDeptFragment deptFragment;
    private ContactDept parentDept;
    private SectionBean sectionBean;

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_contact_mult_dept_list;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        containerLayout=findViewById(R.id.container);

        parseIntent();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        // The keys read here must match those written in start. A missing extra leaves the field
        // null, and the fragment then receives null.
        parentDept = intent.getParcelableExtra("parentDept");
        sectionBean = (SectionBean) intent.getSerializableExtra("param1");
    }

    public static void start(Activity context, ContactDept parentDept, SectionBean sectionBean) {
        Intent intent = new Intent(context, ContactMultiDeptListActivity.class);
        intent.putExtra("parentDept", parentDept);
        intent.putExtra("param1", sectionBean);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps later resumes, such as returning from another screen, from building
        // and committing a second fragment. replace swaps out whatever the container already
        // holds.
        if (deptFragment == null) {
            deptFragment = ContactMultiDeptFragment.newInstance(parentDept, sectionBean);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.container, deptFragment);
            transaction.commit();
        }
    }
}
