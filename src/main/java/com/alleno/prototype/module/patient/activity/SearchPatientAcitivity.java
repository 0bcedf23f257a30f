/*
 * Takes a ten-character inpatient serial number and searches for it, triggered either by the
 * search icon or by the keyboard's search action. A timer opens the keyboard shortly after
 * creation, and onDestroy cancels that timer. Depending on the is_share extra read in initView, a
 * valid number opens the department patient list in share mode or the search result screen.
 */
package com.alleno.prototype.module.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.KeyboardHelper;

import app.network.adapter.CancelableCall;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CleanableEditText;

import java.util.Timer;
import java.util.TimerTask;

public class SearchPatientAcitivity extends BaseActivity implements TextView.OnEditorActionListener {
    ImageView searchButton;
    ImageView backButton;
    CleanableEditText inputView;
    protected CancelableCall pendingRequest;
    private boolean isShare;
    private Timer keyboardTimer;

    /**
     * Launch helper; isShare decides which screen a search leads to.
     */
    public static void start(Context context, boolean isShare) {
        Intent starter = new Intent(context, SearchPatientAcitivity.class);
        starter.putExtra("is_share", isShare);
        context.startActivity(starter);
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {

    }

    private void searchPatient() {
        // Input must be exactly ten characters; anything shorter or longer only shows a toast.
        if (inputView.getText().toString().length() != 10) {
            ToastHelper2.showShortToast("请输入10位住院号");
            return;
        }

        // In share mode the number goes to DeptPatientListAcitvity with true; otherwise
        // SearchResultAcitivity receives it under key1.
        if (isShare) {
            DeptPatientListAcitvity.start(this, true, inputView.getText().toString());
        } else {
            startAnimActivity(new Intent(this, SearchResultAcitivity.class)
                    .putExtra("key1", inputView.getText().toString()));
        }


    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_search_patient;
    }

    @Override
    public int getTransBarId() {
        return 0;
    }

    @Override
    public void initView() {
        searchButton = findViewById(R.id.iv_search);
        backButton = findViewById(R.id.iv_left);
        inputView = findViewById(R.id.tv_search_in_hospital_no);
        isShare = getIntent().getBooleanExtra("is_share", false);
        inputView.setOnEditorActionListener(this);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Back cancels any pending request and hides the keyboard before finishing.
        findViewById(R.id.iv_left).setOnClickListener(v -> {
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
            KeyboardHelper.hideKeyboard(this);
            finish();
        });
        findViewById(R.id.iv_search).setOnClickListener(v -> {
            searchPatient();
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the keyboard task when the screen closes within the 300 ms delay.
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the keyboard 300 ms after creation; the task runs on the Timer's own thread, not
        // on the UI thread.
        keyboardTimer = new Timer();
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                KeyboardHelper.showKeyboardForView(SearchPatientAcitivity.this, inputView);
            }
        }, 300);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchPatient();
        }
        // Returning false lets the editor run its default handling as well.
        return false;
    }


}
