/*
 * Runs a lock-screen verification and reports its outcome through a callback. verify stores the
 * callback statically and starts a transparent UtilsTransActivity. Its delegate opens LockActivity
 * for a result with code 20000, or finishes at once if a LockActivity is already in the stack. On
 * the result, it closes the transparent host and calls onSuccess for RESULT_OK or onCanceled for
 * RESULT_CANCELED.
 */
package com.alleno.prototype.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.alleno.prototype.module.security_verify.LockActivity;

public class SecurityVerifyHelper {
    private static VerifyCallback resultCallback;

    private final static class LockActivityImpl extends UtilsTransActivity.TransActivityDelegate {

        private static LockActivityImpl INSTANCE = new LockActivityImpl();

        static void launch() {
            startTrans();
        }

        private static void startTrans() {
            UtilsTransActivity.start(INSTANCE);
        }

        @Override
        public void onCreated(@NonNull UtilsTransActivity activity, @Nullable Bundle savedInstanceState) {
            super.onCreated(activity, savedInstanceState);
            // If a LockActivity already exists, this call opens nothing and never calls its
            // callback back.
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(LockActivity.class)) {
                Intent i = new Intent(activity, LockActivity.class);
                activity.startActivityForResult(i, 20000);
            } else {
                activity.finish();
            }
        }

        @Override
        public void onActivityResult(@NonNull final UtilsTransActivity activity, final int requestCode, final int resultCode, final Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);
            // The host finishes before dispatch, so the callbacks run after the transparent
            // activity is closed.
            activity.finish();
            if (requestCode != 20000) {
                return;
            }
            // Any result code other than OK or CANCELED triggers neither callback.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    getResultCallback().onSuccess();
                    break;
                case Activity.RESULT_CANCELED:
                    getResultCallback().onCanceled();
                    break;
            }
        }
    }


    static VerifyCallback getResultCallback() {
        return resultCallback;
    }

    public static void verify(VerifyCallback callback) {
        // Calling verify again before a result arrives replaces the callback, so only the latest
        // caller hears the outcome.
        resultCallback = callback;
        LockActivityImpl.launch();
    }

    public interface VerifyCallback {
        void onSuccess();
        void onCanceled();
    }
}
