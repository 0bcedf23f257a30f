/*
 * Shows a gesture-lock screen that either checks the stored pattern, with fingerprint as an
 * alternative, or lets the user set a new one. setTitleName reads the launch extras into
 * settingMode and settingCancel. initData then loads the stored pattern hash and attaches one
 * listener whose onComplete makes every pattern decision by comparing PatternLockUtils hashes.
 * When checking an existing pattern, fingerprint verification starts after a one-second delay and
 * is retried through scheduleFingerRetry, within the fingerRetries and fingerAttempts limits.
 * Success returns RESULT_OK and clears CustomApplication.isShowLock, while five wrong patterns
 * clear the stored pattern and log the user out.
 */
package com.alleno.prototype.module.security_verify;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import app.account.AccountApi;
import app.account.UserUtils;

import org.greenrobot.eventbus.EventBus;

import com.alleno.prototype.rxbus.EventConsumer;

import com.andrognito.patternlockview.PatternLockView;
import com.alleno.prototype.CustomApplication;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseTitleActivity;
import com.alleno.prototype.databinding.SecurityVerificationCodeBinding;
import com.alleno.prototype.rxbus.model.EventAction;
import com.alleno.txutils.util.SpUtils;
import com.alleno.txutils.util.ToastHelper2;

import app.countdown.CountdownBase;

import fingerprint.FingerprintHelper;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import com.alleno.txutils.log.Logger;

import java.util.List;

import app.patternlock.PatternLockUtils;

import com.alleno.prototype.rxbus.RxBus;

public class LockActivity extends BaseTitleActivity {
	private SecurityVerificationCodeBinding binding;
	private boolean settingMode;//是否是设置状态
	private boolean settingCancel;//设置取消按钮
	private String defaultHint = "至少连接4个点";
	private String releaseHint = "完成后松手";
	private String tooShortHint = "至少连接4个点，请重试";
	private String mismatchHint = "与上次绘制不一致，请重试";
	private String newPatternHint = "您的新手势密码：";
	private String wrongPatternHint = "手势密码错误，请重试";
	private String confirmDrawHint = "再次绘制图案进行确认";
	private String titleText = "绘制手势密码";
	private String drawPatternHint = "绘制您的图案";
	private String drawOriginalHint = "请绘制您的原手势密码";

	/**
	 * Hash of the first drawing while a new pattern is being set; empty means the next drawing
	 * counts as the first.
	 */
	private String firstPattern = "";
	/**
	 * Hash stored through UserUtils and loaded in initData; empty means no lock pattern is set.
	 */
	private String savedPattern = "";
	private String targetUrl = "";
	/**
	 * Wrong drawings left before logout; onComplete decrements it and clamps it at 0.
	 */
	private volatile int patternRetries = 5;//密码校验次数
	/**
	 * Last remaining count reported by onTick; once it is 1 or less, onFinish stops retrying.
	 */
	private volatile int fingerRetries = 5;//指纹校验次数
	boolean fingerFailed = false;//指纹是否失败

	/**
	 * Automatic fingerprint restarts allowed per resume: onResume resets it to 2, and each failure
	 * in onFinish takes one.
	 */
	private int fingerAttempts = 2;

	private FingerprintHelper fingerHelper;

	private PatternLockViewListener patternListener;
	private CountdownBase.CountdownListener fingerCallback;

	/**
	 * 退出登录，并关闭手势密码
	 */
	private void logout() {
		// Clears the stored pattern first, then ends the account session and posts the plain
		// string "logout" on the EventBus.
		UserUtils.setLockPassword(this, "");
		AccountApi.logout(this);
		EventBus.getDefault().post("logout");
	}

	/**
	 * 重新启动指纹验证
	 */
	private void restartFingerVerify() {
		// A retry posted before the screen finished starts nothing
		if (isFinishing()) return;
		// 重新发起 startFingerVerify
		startFingerVerify();
	}

	/**
	 * 设置返回操作
	 */
	private void setResultOk() {
		setResult(RESULT_OK, getIntent());
	}

	/**
	 * isSetting opens setting mode; isSettingCancel shows the back icon and keeps a back press
	 * from reporting RESULT_CANCELED.
	 */
	public static void start(Context context, boolean isSetting, boolean isSettingCancel) {
		Intent intent = new Intent(context, LockActivity.class);
		intent.putExtra("is_setting", isSetting);
		intent.putExtra("is_setting_cancel", isSettingCancel);
		context.startActivity(intent);
	}

	public void startFingerVerify() {
		if (binding.vFingerDialog == null) {
			return;
		}
		// A new helper is made on each call, and the callbacks below reach it through the field,
		// so they act on the latest one.
		fingerHelper = new FingerprintHelper(this);
		// The callback is built once and reused across restarts.
		if(fingerCallback == null) {
			fingerCallback = new CountdownBase.CountdownListener() {
				@Override
				public void onSuccess() {
					// Shows the disabled-fingerprint toast and hides the dialog, leaving only the
					// pattern.
					Logger.log("finger-onStartFailedByDeviceLocked");
					ToastHelper2.showLongToast("指纹验证多次失败已禁用，请稍后再试。为了您的安全，请使用手势验证");
					binding.vFingerDialog.setVisibility(View.GONE);
				}

				@Override
				public void onTick(int count) {
					Logger.log("finger-onNotMatch" + count);
					// count is the number of tries left; a count of 0, for example, hides the
					// dialog at once.
					fingerRetries = count;
					ToastHelper2.showShortToast(getString(R.string.finger_print_not_match, count));
					if(fingerRetries <= 0){
						ToastHelper2.showShortToast("指纹验证失败，请使用手势验证");
						binding.vFingerDialog.setVisibility(View.GONE);
					}
				}

				@Override
				public void onFinish(boolean hardwareNotAvailable) {
					Logger.log("finger-onFailed" + hardwareNotAvailable);
					// Marks the failure so that onResume schedules another attempt when the screen
					// comes back.
					fingerFailed = true;
					if (fingerHelper != null) {
						binding.vFingerDialog.setVisibility(View.GONE);
						fingerHelper.cancel();
					}

					// With one or no tries left there is no retry. Otherwise a retry uses up
					// fingerAttempts: 2 becomes 1 and a restart is posted, then the next failure
					// reaches 0 and only shows a toast.
					if (fingerRetries <= 1) {
						ToastHelper2.showShortToast("指纹验证失败，请使用手势验证");
						binding.vFingerDialog.setVisibility(View.GONE);
					} else {
						fingerAttempts--;
						if (fingerAttempts <= 0) {
							ToastHelper2.showShortToast("指纹暂不可用，请使用手势验证");
						} else {
							scheduleFingerRetry();
						}
					}
				}

				@Override
				public void onExpire() {
					// Fingerprint success reports RESULT_OK, clears the global lock flag, closes
					// the screen and cancels the helper.
					setResultOk();
					Logger.log("finger-onSucceed");
					CustomApplication.isShowLock = false;
					if (LockActivity.this != null) {
						LockActivity.this.finish();
					}

					if (fingerHelper != null) {
						fingerHelper.cancel();
					}
				}

			};
		}
		fingerHelper.setRetryEnabled(true);
		fingerHelper.start();
		fingerHelper.startListening(3, fingerCallback);

		// Availability is read only after listening starts, and it decides whether the dialog
		// shows.
		if (fingerHelper.isAvailable()) {
			binding.vFingerDialog.setVisibility(View.VISIBLE);
		} else {
			binding.vFingerDialog.setVisibility(View.GONE);
		}
	}

	public void scheduleFingerRetry() {
		// Posts on the calling thread's looper after 1000 ms, so the caller needs a looper thread
		// such as the main thread. restartFingerVerify skips the restart if the screen is
		// finishing.
		new Handler().postDelayed(this::restartFingerVerify, 1000);
	}

	public void showPatternErrorMode() {
		if (binding.patternLockView == null) return;
		binding.patternLockView.setViewMode(2);
	}


	@Override
	protected ViewBinding getViewByBinding() {
		binding = SecurityVerificationCodeBinding.inflate(getLayoutInflater());
		return binding;
	}

	@Override
	protected void setTitleName(TextView tvTitle) {
		// The extras are read here; initView and initData use settingMode and settingCancel, so
		// they rely on this running before them.
		settingMode = getIntent().getBooleanExtra("is_setting", false);
		settingCancel = getIntent().getBooleanExtra("is_setting_cancel", false);
		tvTitle.setText(titleText);
		targetUrl = getIntent().getStringExtra("target_url");
	}

	@Override
	public void initView() {

		if (settingCancel) {
			ivLeft.setVisibility(View.VISIBLE);
		} else {
			ivLeft.setVisibility(View.GONE);
		}
		tvRight.setText("忘记手势");
		// Forgetting the gesture logs out, which also clears the stored pattern.
		tvRight.setOnClickListener(v -> logout());
		binding.ivIconFingerPrint.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
	}

	@Override
	protected void initClick() {
		super.initClick();
		binding.tvRetryFinger.setOnClickListener(v -> scheduleFingerRetry());
		binding.tvCustomDialogCancel.setOnClickListener(v -> {
			if (fingerHelper != null) {
				fingerHelper.cancel();
			}
			binding.vFingerDialog.setVisibility(View.GONE);
		});
	}

	@Override
	public void initData() {
		binding.tvCustomDialogTitle.setText("\"" + getString(R.string.app_name) + "\" 的触控ID");
		// Any EventAction whose id is EventFinishStatement closes this screen.
		addSubscription(RxBus.getInstance().observe(EventAction.class)
				.subscribe(new EventConsumer<EventAction>() {
					@Override
					public void call(EventAction event) {
						if (TextUtils.equals("EventFinishStatement", event.id)) {
							if (LockActivity.this != null) LockActivity.this.finish();
						}
					}
				}));

		savedPattern = UserUtils.getLockPassword(this);


		// Starts the setting flow over; resetting firstPattern to empty makes the next drawing
		// count as the first.
		binding.tvPainAgain.setOnClickListener(v -> {
			binding.patternLockView.clearPattern();
			binding.tvTips.setText(defaultHint);
			binding.llShow.setVisibility(View.GONE);
			firstPattern = "";
		});

		binding.tvCommit.setOnClickListener(v -> {
			// Saving records the current time under app_time_record, clears the global lock flag
			// and stores firstPattern as the new lock.
			SpUtils.put(LockActivity.this, "app_time_record", System.currentTimeMillis());
			CustomApplication.isShowLock = false;
			//保存状态，finish（）
			UserUtils.setLockPassword(LockActivity.this, firstPattern);
			finish();

		});
		tvRight.setVisibility(TextUtils.isEmpty(savedPattern) ? View.GONE : View.VISIBLE);


		// The listener is created once and reused if initData runs again.
		if (patternListener == null) {
			patternListener = new PatternLockViewListener() {
				@Override
				public void onStarted() {
					binding.tvTips.setText(releaseHint);
				}

				@Override
				public void onProgress(List<PatternLockView.Dot> progressPattern) {
					new StringBuilder().append("Pattern progress: ").append(PatternLockUtils.serialize(binding.patternLockView, progressPattern)); //正在画
				}

				@Override
				public void onCleared() {
				}

				@Override
				public synchronized void onComplete(List<PatternLockView.Dot> pattern) {
					new StringBuilder().append("Pattern complete: ").append(PatternLockUtils.serialize(binding.patternLockView, pattern));

					// Setting mode works in stages: a stored pattern must first be redrawn, then a
					// new pattern is drawn, then it is confirmed.
					if (settingMode) {

						//不为空
						if (!TextUtils.isEmpty(savedPattern)) {
							// A correct redraw clears the stored pattern and relaunches in setting
							// mode without cancel. The new instance then finds nothing stored and
							// goes to the two-drawing flow.
							if (savedPattern.equals(PatternLockUtils.hash(binding.patternLockView, pattern))) {
								UserUtils.setLockPassword(LockActivity.this, "");
								if (LockActivity.this != null) LockActivity.this.finish();
								LockActivity.start(LockActivity.this, true, false);
							} else {
								showPatternErrorMode();
								binding.tvTips.setText(wrongPatternHint);
							}
						} else {
							if (TextUtils.isEmpty(firstPattern)) {
								// Fewer than 4 dots is rejected, and the error display stays for
								// 1000 ms before the pattern clears.
								if (pattern.size() < 4) {
									binding.tvTips.setText(tooShortHint);
									showPatternErrorMode();
									binding.tvTips.postDelayed(new Runnable() {
										@Override
										public void run() {
											binding.patternLockView.clearPattern();
										}
									}, 1000);

								} else {
									// Only the hash is kept, and Commit stays disabled until a
									// second drawing matches it.
									firstPattern = PatternLockUtils.hash(binding.patternLockView, pattern);
									binding.llShow.setVisibility(View.VISIBLE);
									//提交按钮灰色
									binding.tvCommit.setEnabled(false);
									binding.tvCommit.setTextColor(getResources().getColor(R.color.group_list_gray));
									binding.tvTips.setText(confirmDrawHint);
									binding.patternLockView.clearPattern();
								}
							} else {

								// A mismatch keeps firstPattern, so the user can retry the
								// confirmation or press draw-again to start over.
								if (!firstPattern.equals(PatternLockUtils.hash(binding.patternLockView, pattern))) {
									showPatternErrorMode();
									binding.tvTips.setText(mismatchHint);
								} else {
									binding.tvTips.setText(newPatternHint);
									binding.tvCommit.setEnabled(true);
									binding.tvCommit.setTextColor(getResources().getColor(R.color.colorPrimary));
								}
							}
						}
					} else {
						//非设置状态
						if (!TextUtils.isEmpty(savedPattern)
								&& !savedPattern.equals(PatternLockUtils.hash(binding.patternLockView, pattern))) {
							// Each wrong drawing costs one try, clamped at 0. For example, the
							// fifth wrong drawing takes 1 to 0 and logs out, and the hint still
							// shows the count, here 0.
							patternRetries--;
							patternRetries = patternRetries > 0 ? patternRetries : 0;
							if (patternRetries == 0) {
								//重试次数完了之后 执行退出登录操作
								logout();
							}
							String hint = getString(R.string.finger_not_match, patternRetries);
							binding.tvTips.setText(hint);
							showPatternErrorMode();
						} else {
							// Reached when the hash matches, and also when no pattern is stored.
							binding.patternLockView.setViewMode(0);
							setResultOk();
							Logger.log("更新时间防止登录成功设置手势之后，防止弹出指纹手势验证界面");
							CustomApplication.isShowLock = false;

							if (LockActivity.this != null) LockActivity.this.finish();
						}
					}
				}
			};
		}

		binding.patternLockView.addPatternLockListener(patternListener);

		// Fingerprint is offered only when checking an existing pattern.
		if (!TextUtils.isEmpty(savedPattern) && !settingMode) {
			scheduleFingerRetry();
		}
	}

	@Override
	public void onBackPressed() {
		// A cancellable setting screen leaves the result unchanged; otherwise the caller gets
		// RESULT_CANCELED.
		if (!settingCancel) {
			setResult(RESULT_CANCELED, getIntent());
		}

		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//背景透明
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	@Override
	protected void onDestroy() {
		// Detaches the pattern listener and cancels any running fingerprint check before teardown.
		binding.patternLockView.removePatternLockListener(patternListener);
		if (fingerHelper != null) {
			fingerHelper.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.log("lockActivity", "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to the foreground restores both automatic restarts, and an earlier
		// fingerprint failure schedules a new attempt.
		fingerAttempts = 2;
		if (fingerFailed) {//指纹失败之后
			scheduleFingerRetry();
		}
		// Checking a stored pattern prompts for it; in setting mode, or with nothing stored, the
		// fingerprint dialog is hidden.
		if (!TextUtils.isEmpty(savedPattern) && !settingMode) {
			binding.tvTips.setText(drawPatternHint);
		} else {
			if (settingCancel) {
				binding.tvTips.setText(drawOriginalHint);
			}
			binding.vFingerDialog.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.log("lockActivity", "onPause");
	}

	/**
	 * Without extras both flags read as false, so the screen opens in check mode.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, LockActivity.class));
	}
}
