/*
 * Shows the privacy statement that must be accepted before the app continues: tapping the checkbox
 * image toggles `checked`, and the start button only proceeds while it is set. On proceeding it
 * initialises the sensitive-data configuration on the application, opens either the home screen or
 * login depending on the `from` extra, stores the "sp1" preference as true and finishes. Back
 * presses and the exit link both open a confirmation dialog whose exit action shuts the app down.
 * The screen also finishes itself when an EventAction with id "EventFinishStatement" arrives on
 * the RxBus.
 */
package com.alleno.prototype.module.setting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alleno.prototype.CustomApplication;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.ActivityStatementBinding;
import com.alleno.prototype.module.login.LoginActivity;
import com.alleno.prototype.module.login.SplashActivity;
import com.alleno.prototype.module.main.activity.HomeActivity;
import com.alleno.prototype.module.mdt.MDTWebActivity;
import com.alleno.prototype.module.mdt.model.HybridActivityParams;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.util.ActivityStack;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.SafeChecker;
import com.alleno.txutils.util.ToastHelper2;
import com.alleno.txutils.widget.CustomDialog;

import com.alleno.prototype.rxbus.EventConsumer;
import com.alleno.prototype.rxbus.RxBus;

public class StatementActivity extends BaseTitleActivity {
    private ActivityStatementBinding binding;


    /**
     * Read from the "INTENT_KEY" extra in parseIntent; only the value "main" changes where the
     * start button leads.
     */
    private String from; //跳转来源

    /**
     * Starts false on every launch, so the box has to be ticked each time this screen is shown.
     */
    private boolean checked = false;

    @Override
    protected void setTitleName(TextView title) {
        // Hides the back arrow, so the only ways out are accepting or going through the exit
        // dialog.
        ivLeft.setVisibility(View.GONE);

        title.setText("隐私政策");
    }

    @Override
    protected ViewBinding getViewByBinding() {
        binding = ActivityStatementBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    protected void initClick() {
        super.initClick();


        binding.ivStatementCheck.setOnClickListener(v -> {
            // Each tap flips the state, and the icon, its tint and the start button background
            // switch together so the button looks disabled while unchecked, although it still
            // receives clicks.
            checked = !checked;
            if (checked) {
                binding.ivStatementCheck.setImageResource(R.mipmap.ic_statement_1);
                binding.ivStatementCheck.setColorFilter(getResources().getColor(R.color.colorPrimary));
                binding.tvStart.setBackgroundResource(R.drawable.shape_button_circle);
            } else {
                binding.ivStatementCheck.setImageResource(R.mipmap.ic_statement_0);
                binding.ivStatementCheck.setColorFilter(getResources().getColor(R.color.gray_999));
                binding.tvStart.setBackgroundResource(R.drawable.shape_button_circle_gray);
            }
        });

        binding.tvStatementUrl.setOnClickListener(v -> {
            MDTWebActivity.start(this, new HybridActivityParams().setUrl("https://articles.example/#/newsDetail?id=76409"));
        });

        binding.tvStart.setOnClickListener(v -> {
            // While unchecked, a tap only shows a toast asking the user to tick agree first.
            if (checked) {
                //初始化敏感信息配置
                ((CustomApplication) getApplication()).initSensitiveDataConfig();
                // Any other value, including a missing extra, falls through to the login screen.
                if (TextUtils.equals(from, "main"))
                    //先到业务主页
                    HomeActivity.start(this, false, true);
                else
                    //跳登录
                    startAnimActivity(LoginActivity.class);

                // Written after the next screen has been started and before finish, so the flag is
                // stored only once the user has accepted.
                SpUtils.put(this, "sp1", true);
                finish();
            } else {
                ToastHelper2.showShortToast("请先勾选【我同意】");
            }
        });

        binding.tvExit.setOnClickListener(v -> {
            showExitDialog();
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes this screen directly.
        showExitDialog();
    }

    /**
     * 退出确认
     */
    private void showExitDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleText("提示");
        dialog.setContent("确定要退出应用吗？");
        // The exit action sits in the cancel slot and a dismiss-only action in the confirm slot,
        // so "退出" closes the app and "取消" only closes the dialog.
        dialog.setCancelButton("退出", (customDialog, view) -> exitApp(customDialog, view));
        dialog.setConfirmButton("取消", null);
        dialog.presentDefault();
    }

    @Override
    public void initData() {

        String appName = getString(R.string.app_name);
        String statementContent = getString(R.string.statement_content);
        String statementContentList = getString(R.string.statement_content_list);

        //动态显示应用名称
        binding.tvAppName.setText(appName);
        // Every "app" in the string resource is replaced with the real app name, e.g. "欢迎使用app"
        // with name "Demo" becomes "欢迎使用Demo"; the two leading full-width spaces indent the first
        // line.
        binding.tvStatementContent.setText("　　" + statementContent.replace("app", appName));
        binding.tvStatementContentList.setText(statementContentList.replace("app", appName));
        binding.tvStatementUrl.setText(binding.tvStatementUrl.getText().toString().replace("app", appName));

        // Finishes any SplashActivity still on the stack so it cannot be returned to from here.
        ActivityStack.getInstance().finishActivitiesBySimpleName(SplashActivity.class);

        // Registered through addSubscription so the base class holds the subscription; events with
        // any other id are ignored.
        addSubscription(RxBus.getInstance().toObservable(EventAction.class).subscribe(new EventConsumer<EventAction>() {
            @Override
            public void call(EventAction answer) {
                if (TextUtils.equals("EventFinishStatement", answer.id)) {
                    if (StatementActivity.this != null) {
                        StatementActivity.this.finish();
                    }
                }
            }
        }));
    }


    @Override
    public void initView() {
        //检测app环境
        SafeChecker.checkEnv(this);
        // Runs after the environment check and stores the source that the start button reads
        // later.
        parseIntent();
    }

    private void parseIntent() {
        from = getIntent().getStringExtra("INTENT_KEY");
    }

    /**
     * Static and stateless: it uses only the dialog passed in, closing it before calling
     * SafeChecker.exitApp.
     */
    private static void exitApp(CustomDialog dialog, View view) {
        dialog.dismiss();
        SafeChecker.exitApp();
    }
}
