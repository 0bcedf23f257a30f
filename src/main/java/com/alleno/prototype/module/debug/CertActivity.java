/*
 * Screen that inflates activity_cert itself in onCreate, then looks up a stamp image and a phone
 * input and sets a fixed certificate number. The base-class hooks for layout, data, views and
 * title are left empty, and getViewByXml returns 0.
 */
package com.alleno.prototype.module.debug;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;

public class CertActivity extends BaseTitleActivity {

    private ImageView stampImage;
    private EditText phoneEdit;
    private String certNumber;
    private Activity hostActivity;
    private String blankText = "";

    @Override
    public int getViewByXml() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here directly with setContentView rather than supplied through
        // getViewByXml.
        setContentView(R.layout.activity_cert);
        hostActivity = CertActivity.this;
        // These lookups must follow setContentView; before it the views are not attached and
        // findViewById returns null.
        stampImage = findViewById(R.id.id_stamp_pic);
        certNumber = "2020072316184777";
        phoneEdit = findViewById(R.id.id_et_cert_phone);

    }

    @Override
    protected void setTitleName(TextView textView) {

    }

}
