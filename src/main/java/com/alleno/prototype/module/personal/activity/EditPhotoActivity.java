/*
 * Lets the user crop a picture and returns the result as a compressed file. The image source comes
 * from the KEY1 extra, or a gender-based default drawable when that extra is empty. Glide loads
 * the image, fitToScreen scales it, and it is shown in a CropImageView. The KEY2 extra can preset
 * a fixed aspect ratio, and a bottom popup changes the ratio later through onClick. Rotate and
 * reset replace the shown bitmap, and finish compresses the cropped region and hands its path back
 * to the caller of start().
 */
package com.alleno.prototype.module.personal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alleno.txutils.util.DisplayUtils;
import app.common.ImageUtils2;
import app.common.WindowAlphaUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alleno.prototype.R;
import com.alleno.prototype.common.base.BaseActivity;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.txutils.util.ToastHelper2;
import com.edmodo.cropper.CropImageView;

import java.io.File;

import log.LogUtil;

import session.UserSession;

import top.zibin.luban.OnCompressListener;

public class EditPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * KEY1 carries the image source to load, and KEY2 carries a preset crop ratio such as "4-3".
     */
    private static final String KEY1 = "key1";
    private static final String KEY2 = "key2";

    CropImageView cropView;
    TextView closeView;
    ImageView rotateView;
    ImageView resetView;
    ImageView scaleView;
    TextView finishView;

    /**
     * Keeps the bitmap copied from Glide's drawable, and getCurrentBitmap returns it when the crop
     * view holds no BitmapDrawable.
     */
    private Bitmap originalBitmap;
    /**
     * Holds the fitted bitmap as first shown, so reset can undo every rotation made since.
     */
    private Bitmap initialBitmap;

    /**
     * A new popup is built on each showPopupWindow call, and onClick dismisses the latest one.
     */
    private PopupWindow popupWindow;

    @Override
    public void initData() {
        // Relies on initView having already assigned cropView.
        Intent intent = getIntent();
        String key2 = intent.getStringExtra(KEY2);

        // Only "1-1", "3-2", "4-3" and "16-9" fix the ratio; an empty or any other value keeps the
        // free ratio set in initView.
        if (!TextUtils.isEmpty(key2)) {

            switch (key2) {
                case "1-1":
                    cropView.setFixedAspectRatio(true);
                    cropView.setAspectRatio(1, 1);
                    break;
                case "3-2":
                    cropView.setFixedAspectRatio(true);
                    cropView.setAspectRatio(3, 2);
                    break;
                case "4-3":
                    cropView.setFixedAspectRatio(true);
                    cropView.setAspectRatio(4, 3);
                    break;
                case "16-9":
                    cropView.setFixedAspectRatio(true);
                    cropView.setAspectRatio(16, 9);
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public int getViewByXml() {
        return R.layout.activity_edit_photo;
    }

    @Override
    public void initView() {
        cropView = findViewById(R.id.cropImageView);
        closeView = findViewById(R.id.tv_edit_photo_close);
        rotateView = findViewById(R.id.iv_edit_phone_rotate);
        resetView = findViewById(R.id.iv_edit_phone_reset);
        scaleView = findViewById(R.id.iv_edit_phone_scale);
        finishView = findViewById(R.id.tv_edit_photo_finish);

        cropView.setGuidelines(1);
        cropView.setFixedAspectRatio(false);
        // 加载默认头像
        int defaultAvatar = -1;

        Intent intent = getIntent();
        String avatar = intent.getStringExtra(KEY1);

        if (TextUtils.isEmpty(avatar)) {
            // TextUtils.equals also accepts a null gender, so only "0" picks the female default
            // and anything else picks the male one.
            if (TextUtils.equals("0", UserSession.getUserAs(User.class).getGender())) {
                defaultAvatar = R.mipmap.ic_female;
            } else {
                defaultAvatar = R.mipmap.ic_male;
            }
        }
        LogUtil.logInfo("avatar： " + avatar);

        // Being offline only raises a toast and loading still goes ahead, so a default drawable
        // still appears.
        if (!NetworkUtils.isConnected()) {
            ToastHelper2.showShortToast("请检查网络连接");
        }

        // The boxed Integer lets one expression hand Glide either the drawable resource id or the
        // source string.
        Glide.with(this).load(TextUtils.isEmpty(avatar) ? Integer.valueOf(defaultAvatar) : avatar).transition(DrawableTransitionOptions.withCrossFade()).into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The cast expects Glide to deliver a BitmapDrawable.
                originalBitmap = Bitmap.createBitmap(((BitmapDrawable) resource).getBitmap());
                cropView.setImageBitmap(fitToScreen(originalBitmap));
                // Read back from the view after fitting, so it is the scaled image rather than the
                // raw copy.
                initialBitmap = getCurrentBitmap();

            }

        });
    }

    /**
     * Scales uniformly to fit within the screen width less 40dp and the full screen height, and
     * may enlarge small images. For example, a 2000×1000 image on a 1080×1920 screen where 40dp is
     * 120px gives min(960/2000, 1920/1000) = 0.48, which yields 960×480. A null source returns
     * null.
     */
    public Bitmap fitToScreen(Bitmap source) {
        if (source == null) return null;

        int w = source.getWidth();
        int h = source.getHeight();
        WindowManager wm = (WindowManager) this.getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE);

        Matrix matrix = new Matrix();
        float scale = Math.min(((float) (wm.getDefaultDisplay().getWidth() - DisplayUtils.dpToPx(this, 40.0f))) / w,
                ((float) wm.getDefaultDisplay().getHeight()) / h);
        matrix.postScale(scale, scale);

        Bitmap target = Bitmap.createBitmap(source, 0, 0, w, h, matrix, true);
        // Bitmap.createBitmap can return the source itself when nothing changes, so the source is
        // recycled only when a distinct bitmap was produced.
        if (!source.equals(target) && !source.isRecycled()) {
            source.recycle();
        }
        return target;
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.tv_edit_photo_close).setOnClickListener((view) -> {
            alphaAnim(view);
            finish();
        });

        findViewById(R.id.iv_edit_phone_rotate).setOnClickListener((view) -> {
            alphaAnim(view);
            // Reads back whatever is shown now, so repeated presses add up in steps of -90
            // degrees.
            cropView.setImageBitmap(ImageUtils2.rotateBitmap(getCurrentBitmap(), -90));
        });

        findViewById(R.id.iv_edit_phone_reset).setOnClickListener((view) -> {
            alphaAnim(view);
            // Also drops any fixed ratio, returning the cropper to free mode.
            cropView.setFixedAspectRatio(false);
            cropView.setImageBitmap(initialBitmap);
        });

        findViewById(R.id.iv_edit_phone_scale).setOnClickListener((view) -> {
            alphaAnim(view);
            // 弹出popupwindow选择裁剪模式
            showPopupWindow();
        });

        findViewById(R.id.tv_edit_photo_finish).setOnClickListener((view) -> {
            alphaAnim(view);
            // Ignores the tap until the image has loaded.
            if (originalBitmap == null) {
                return;
            }
            if (getCurrentBitmap() == null) {
                return;
            }
            Bitmap cropBitmap = cropView.getCroppedImage();
            if (cropBitmap == null) {
                LogUtil.logInfo("cropBitmap==null");
            } else {
                LogUtil.logInfo("cropBitmap!=null");
            }
            // Compression completes through the listener; on error the screen stays open so the
            // user can try again.
            ImageUtils2.compressBitmap(EditPhotoActivity.this, cropBitmap, new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // The cropped bitmap is only needed until the file exists.
                    if (!cropBitmap.isRecycled()) {
                        cropBitmap.recycle();
                    }
                    // Callers read the compressed file's path from the "fileName" extra.
                    setResult(RESULT_OK, new Intent().putExtra("fileName", file.toString()));
                    finish();

                }

                @Override
                public void onError(Throwable e) {
                    LogUtil.logInfo("compress error: " + e);
                    ToastHelper2.showShortToast("图片处理失败，请重试");
                }
            });
        });
    }

    /**
     * Every option shares this activity as its click listener, and onClick tells them apart by
     * view id.
     */
    private View createPopupView() {
        View view = LayoutInflater.from(this).inflate(R.layout.edit_photo_popupwindows, null);
        TextView originalView = view.findViewById(R.id.tv_edit_photo_pop_orginal);
        TextView squareView = view.findViewById(R.id.tv_edit_photo_pop_square);
        TextView scale1View = view.findViewById(R.id.tv_edit_photo_pop_scale1);
        TextView scale2View = view.findViewById(R.id.tv_edit_photo_pop_scale2);
        TextView scale3View = view.findViewById(R.id.tv_edit_photo_pop_scale3);
        TextView closeView = view.findViewById(R.id.tv_edit_photo_pop_close);

        originalView.setOnClickListener(this);
        squareView.setOnClickListener(this);
        scale1View.setOnClickListener(this);
        scale2View.setOnClickListener(this);
        scale3View.setOnClickListener(this);
        closeView.setOnClickListener(this);
        return view;
    }

    private void showPopupWindow() {
        // Slightly dims the scale button while the popup is open; onClick sets it back to 1.0.
        scaleView.setAlpha(0.99f);
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // An empty background together with outside touch lets a tap outside close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Dims the window to 0.6; the dismiss listener restores 1.0 however the popup closes.
        WindowAlphaUtils.setWindowAlpha(this, 0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowAlphaUtils.setWindowAlpha(EditPhotoActivity.this, 1.0f);
            }
        });
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setContentView(createPopupView());
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    @Override
    public int getTransBarId() {
        return R.id.ll_edit_photo_content;
    }

    /**
     * 透明度动画
     */
    public void alphaAnim(View mView) {
        mView.setVisibility(View.GONE);
        mView.setVisibility(View.VISIBLE);
        // Fades the tapped view from half to full opacity over 250 ms.
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
        aa.setDuration(250);
        mView.startAnimation(aa);
    }

    public static void start(Activity mContext, String key1, String key2) {
        Intent intent = new Intent(mContext, EditPhotoActivity.class);
        intent.putExtra(KEY1, key1);
        intent.putExtra(KEY2, key2);
        // Launched for a result with request code 102.
        mContext.startActivityForResult(intent, 102);
    }

    @Override
    public void finish() {
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.isRecycled();
        }
        super.finish();
    }

    @Override
    public void onClick(View view) {
        // Dismissing first restores the window alpha through the listener; the close option only
        // dismisses. The ratio options mirror the KEY2 presets.
        popupWindow.dismiss();
        switch (view.getId()) {

            case R.id.tv_edit_photo_pop_orginal:
                cropView.setFixedAspectRatio(false);
                break;
            case R.id.tv_edit_photo_pop_square:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(1, 1);
                break;
            case R.id.tv_edit_photo_pop_scale1:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(3, 2);
                break;
            case R.id.tv_edit_photo_pop_scale2:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 3);
                break;
            case R.id.tv_edit_photo_pop_scale3:
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16, 9);
                break;

        }
        scaleView.setAlpha(1.0f);

    }

    private Bitmap getCurrentBitmap() {
        // The cropper shows the picture in its own ImageView.
        Drawable drawable = ((ImageView) cropView.findViewById(com.edmodo.cropper.R.id.ImageView_image)).getDrawable();
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            return originalBitmap;
        }
    }
}
