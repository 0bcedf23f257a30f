/*
 * Takes report feedback text and shows a confirmation. Submitting with an empty box shows the
 * field's hint as a toast. Otherwise a loading dialog appears for one second, after which a
 * success toast is shown and the screen closes.
 */
package com.alleno.prototype.module.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.widget.LoadingDialog;
import com.alleno.txutils.util.ToastHelper2;

public class FeedbackActivity extends BaseTitleActivity {
    private Button commitButton;
    private EditText feedbackContent;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedbackActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        commitButton = (Button) findViewById(R.id.btCommit);
        feedbackContent = (EditText) findViewById(R.id.etFeedbackContent);
        commitButton.setOnClickListener(view -> {
            // Only an empty string is rejected; text made only of spaces passes.
            if (TextUtils.isEmpty(feedbackContent.getText().toString())){
                ToastHelper2.showShortToast(feedbackContent.getHint());
                return;
            }
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            // The click runs on the main thread, so this Handler posts back to it, where dialog
            // and toast calls are allowed.
            new Handler().postDelayed(() -> showSubmitSuccess(loadingDialog),1000);
        });
    }

    private void showSubmitSuccess(LoadingDialog loadingDialog) {
        ToastHelper2.showShortToast("提交成功，感谢您的反馈");
        // finish is tied to the dialog being non-null; the lambda above always passes the dialog
        // it created.
        if (loadingDialog!=null){
            loadingDialog.dismiss();
            finish();
        }
    }

    @Override
    protected void setTitleName(TextView title) {
        title.setText("举报反馈");
    }
}
