/*
 * Checks, requests and explains Android runtime permissions through a lazily created shared
 * instance plus static dialog helpers. getDeniedPermissions filters a list down to the permissions
 * the context reports as denied. hasDeniedPermissions, checkPermissions and
 * onRequestPermissionsResult build on that filter to choose which PermissionCallback method to
 * call. The static dialogs offer a settings button that calls openAppSettings, which starts the
 * app details screen with result code 1099, the same code onRequestPermissionsResult reacts to.
 */
package permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.alleno.txutils.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    /**
     * Created by the first getInstance call and then kept in this static field for the rest of the
     * process.
     */
    private static PermissionHelper instance;

    private int requestCode;

    public static PermissionHelper getInstance() {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        return instance;
    }

    /**
     * checkSelfPermission reports either PERMISSION_GRANTED or PERMISSION_DENIED, so true means
     * the permission is not currently held.
     */
    private boolean isPermissionDenied(Context context, String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * The cancel button only closes the dialog, while the settings button sends the user to this
     * app's system settings page.
     */
    public static void showHelpDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.XUITheme_AlertDialog);
        builder.setTitle(com.alleno.prototype.R.string.help);
        builder.setMessage(com.alleno.prototype.R.string.string_help_text);
        // The listener can be empty because AlertDialog closes itself on any button click.
        builder.setNegativeButton(com.alleno.prototype.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface di, int i) {
            }
        });
        builder.setPositiveButton(com.alleno.prototype.R.string.settings,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        openAppSettings(activity);
                    }
                });
        builder.show();
    }

    /**
     * Same dialog as showHelpDialog, but the caller's listener handles the cancel button, for
     * example to react when the user declines to open settings.
     */
    public static void showHelpDialogWithListener(Activity activity, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.XUITheme_AlertDialog);
        builder.setTitle(com.alleno.prototype.R.string.help);
        builder.setMessage(com.alleno.prototype.R.string.string_help_text);
        builder.setNegativeButton(com.alleno.prototype.R.string.cancel, listener);
        builder.setPositiveButton(com.alleno.prototype.R.string.settings,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int i) {
                        openAppSettings(activity);
                    }
                });
        builder.show();
    }

    /**
     * The data is a package: URI for the calling activity's own package, e.g.
     * package:com.example.app, and the result code 1099 lets onActivityResult recognize the
     * return.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivityForResult(intent, 1099);
    }

    /**
     * True when at least one entry is denied; an empty array gives false.
     */
    public boolean hasDeniedPermissions(Context context, String[] permissions) {
        return getDeniedPermissions(context, permissions).length > 0;
    }

    /**
     * Checks each permission in order and keeps the denied ones, duplicates included; e.g.
     * {CAMERA, RECORD_AUDIO} with only CAMERA granted yields {RECORD_AUDIO}. Returns an empty
     * array, not null, when none are denied.
     */
    public String[] getDeniedPermissions(Context context, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (isPermissionDenied(context, permissions[i])) {
                deniedPermissions.add(permissions[i]);
            }
        }
        String temp[] = new String[deniedPermissions.size()];
        deniedPermissions.toArray(temp);
        return temp;
    }

    /**
     * Acts only for request code 1099, and any other code leaves the callback uncalled. It
     * re-checks the current state through the context rather than reading grant results.
     */
    public void onRequestPermissionsResult(Context context, int requestCode, @NonNull String[] permissions,
                                           PermissionCallback callback) {
        if (requestCode == 1099) {
            if (hasDeniedPermissions(context, permissions)) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    /**
     * 检查权限，并设置监听事件
     */
    public void checkPermissions(Context context, @NonNull String permissions[], PermissionCallback callback) {
        // Chooses the callback synchronously from the current permission state and never prompts
        // the user.
        if (hasDeniedPermissions(context, permissions)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * The system reports the outcome to the activity's own onRequestPermissionsResult with this
     * instance's requestCode.
     */
    public void requestPermissions(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }
}
