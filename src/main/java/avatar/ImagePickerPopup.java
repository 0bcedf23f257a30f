/*
 * Shows a bottom popup for choosing an avatar image and drives the whole pick, crop and return
 * flow. A tap on a popup row reaches onClick, which dismisses the popup and then opens the gallery
 * with ACTION_PICK or starts a camera capture once the storage and camera permissions are granted.
 * The host Activity must forward its onActivityResult here. That method sends a gallery Uri, or an
 * existing cameraFile, to EditPhotoActivity under editPhotoCode. When that edit returns RESULT_OK,
 * its "fileName" extra becomes the File handed to the callback set through setResultCallback. The
 * window is dimmed to 0.7 while the popup shows and set back to 1 on every dismiss.
 */
package avatar;


import com.blankj.utilcode.util.UriUtils;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import log.LogUtil;

import com.alleno.prototype.R;
import com.alleno.prototype.module.personal.activity.EditPhotoActivity;
import com.alleno.prototype.module.personal.model.User;
import com.alleno.txutils.network.callback.SimpleCallback2;
import com.alleno.txutils.network.model.SessionResult;
import com.alleno.txutils.util.PermissionRequester;
import com.alleno.txutils.util.TakePhotoHelper;
import com.alleno.txutils.util.ToastHelper2;

import java.io.File;
import java.util.List;

import permission.PermissionCallback;
import permission.PermissionHelper;

import session.UserSession;

/**
 * Implements OnClickListener so that every row in the popup layout reports to the single onClick
 * switch.
 */
public class ImagePickerPopup implements View.OnClickListener {
    private Activity activity;
    private PopupWindow popupWindow;
    private SimpleCallback2<File> resultCallback;
    /**
     * These are final fields with constant initializers, so they count as constant variables and
     * can serve as case labels in onActivityResult.
     */
    public final int takePhotoCode = 100;
    public final int pickImageCode = 101;
    public final int editPhotoCode = 102;
    /**
     * Read only by hasCameraFile; while it is null, the camera branch of onActivityResult does
     * nothing.
     */
    private File cameraFile;
    /**
     * The same two permissions are checked in showPopup, requestPermissions and onActivityResult.
     */
    public final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    public ImagePickerPopup(Activity activity) {
        this.activity = activity;
        initPopup();
    }

    /**
     * Package-level static accessor that lets TakePhotoCallback reach the host Activity.
     */
    static Activity getActivity(ImagePickerPopup popup) {
        return popup.activity;
    }

    /**
     * 初始化PopupWindow
     */
    private void initPopup() {
        // Inflated with a null root, so the layout params of the XML root are dropped; the
        // PopupWindow below sets MATCH_PARENT by WRAP_CONTENT instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_choose_image, null);

        TextView tvEditPhoto = view.findViewById(R.id.tvEditPhoto);
        TextView tvTakePhoto = view.findViewById(com.netease.nim.uikit.R.id.tvTakePhoto);
        TextView tvPickFromGallery = view.findViewById(com.netease.nim.uikit.R.id.tvPickFromGallery);
        TextView tvCancel = view.findViewById(com.netease.nim.uikit.R.id.tvCancel);
        TextView tvTitle = view.findViewById(com.netease.nim.uikit.R.id.tv_title);
        tvTitle.setText("");
        // The edit row starts hidden, so its branch in onClick runs only if something makes the
        // row visible again.
        tvEditPhoto.setVisibility(View.GONE);
        tvEditPhoto.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        tvPickFromGallery.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The last argument, true, makes the popup focusable, so it takes input focus while it is
        // showing.
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 这两个是为了点击popwind外区域，popwindow会消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹出动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);

        // Any touch on the popup's content view dismisses it. Returning false leaves the event
        // unconsumed, so the row click listeners still fire.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.7 dimming from showPopup no matter which path closed the popup.
                setWindowAlpha(1.f);
            }
        });
    }

    /**
     * Used as the PermissionRequester listener, and only isAllAgree is read. If both permissions
     * are granted, capture starts with a TakePhotoCallback bound to this popup; otherwise a long
     * toast asks the user to enable storage and camera access in settings.
     */
    private void handlePermissionResult(boolean isAllAgree, List<String> allAllowPermission, List<String> allDeniedPermission, List<String> neverAskAgainPermission) {
        if (isAllAgree) {
            TakePhotoHelper.takePhoto(new TakePhotoCallback(this));
        } else {
            ToastHelper2.showLongToast("需前往设置开启存储/相机权限");
        }
    }

    /**
     * 调用系统相册
     */
    public void pickImageFromGallery() {
        // The picked image returns through onActivityResult under pickImageCode.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, pickImageCode);
    }

    /**
     * True only when cameraFile is set and the file exists on disk; a null field gives false.
     */
    public boolean hasCameraFile() {
        if (cameraFile != null) {
            return cameraFile.exists();
        } else {
            return false;
        }
    }

    /**
     * Chains the request codes: pick or capture leads to the edit screen, and the edit result
     * leads to the callback. Unknown codes fall through to the permission step below.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case pickImageCode:
                // Gated only on a non-null Intent. Its Uri string goes to EditPhotoActivity as the
                // "key1" extra.
                if (data != null) {
                    Uri uri = data.getData();
                    activity.startActivityForResult(new Intent(activity, EditPhotoActivity.class).putExtra("key1", uri.toString()), editPhotoCode);
                    LogUtil.logInfo(uri.toString() + "");
                }
                break;
            case takePhotoCode:
                new StringBuilder().append(hasCameraFile()).append("");
                if (hasCameraFile()) {
                    // UriUtils.file2Uri turns the camera file into a Uri string for the same
                    // "key1" extra.
                    activity.startActivityForResult(new Intent(activity, EditPhotoActivity.class).putExtra("key1", UriUtils.file2Uri(cameraFile).toString()), editPhotoCode);
                }
                break;
            case editPhotoCode:
                // Only RESULT_OK is handled. The "fileName" extra is read as a file path and
                // wrapped in a File.
                if (resultCode == Activity.RESULT_OK) {
                    String fileName = data.getStringExtra("fileName");
                    LogUtil.logInfo(fileName);
                    File file = new File(fileName);
                    new StringBuilder().append(file.length() / 1024).append("");//KB

                    notifyFileReady(new File(fileName));
                }
                break;
            default:
                break;
        }

        //处理权限请求结果
        PermissionHelper.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                Toast.makeText(activity, "请先开启相关权限后使用头像修改功能！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDenied() {
                showPopup();
            }
        });
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        // Its onDenied branch opens the popup through showPopup, and its onGranted branch shows
        // PermissionHelper's help dialog.
        PermissionHelper.getInstance()
                .checkPermissions(activity, permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PermissionHelper.showHelpDialog(activity);
                    }

                    @Override
                    public void onDenied() {
                        showPopup();
                    }
                });
    }

    /**
     * 通知图片选择完成
     */
    public void notifyFileReady(File imageFile) {
        // With no callback set, the finished file is dropped without notice.
        if (resultCallback != null) {
            resultCallback.onSuccess(imageFile);
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // The alpha applies to the whole Activity window, which is how the area behind the popup
        // is dimmed.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setResultCallback(SimpleCallback2<File> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * 显示PopupWindow
     */
    public void showPopup() {
        // If any of the permissions is still denied, they are requested and the popup is not
        // shown, so it appears only when none is denied.
        if (PermissionHelper.getInstance().hasDeniedPermissions(activity, permissions)) {
            PermissionHelper.getInstance().requestPermissions(activity, permissions);
        } else {
            setWindowAlpha(0.7f);
            // Anchored to the Activity's content root at the bottom centre with zero offsets.
            popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // Asks for storage and camera at runtime and routes the outcome to handlePermissionResult.
        PermissionRequester.with(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .setResultListener(this::handlePermissionResult)
                .request();
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses the popup before acting, which also restores the window alpha.
        switch (v.getId()) {
            case com.netease.nim.uikit.R.id.tvTakePhoto:
                popupWindow.dismiss();
                takePhoto();
                break;
            case com.netease.nim.uikit.R.id.tvPickFromGallery:
                popupWindow.dismiss();
                pickImageFromGallery();
                break;
            case com.netease.nim.uikit.R.id.tvCancel:
                popupWindow.dismiss();
                break;
            case R.id.tvEditPhoto:
                popupWindow.dismiss();
                // Sends the current user's avatar value as "key1" under editPhotoCode, so the
                // edited file comes back through onActivityResult.
                SessionResult.UserBean user = UserSession.getUserAs(User.class);
                activity.startActivityForResult(new Intent(activity, EditPhotoActivity.class).putExtra("key1", user.getAvatar()), editPhotoCode);
            default:
                break;
        }
    }
}
