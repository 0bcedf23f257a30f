/*
 * Opens a contact picker for one department and hands the chosen doctors back through a callback.
 * startSelect stores its arguments and callback in static fields, then starts a transparent
 * UtilsTransActivity. Its delegate reads those fields to open ContactDeptListActivity for a result
 * with request code 19193. When that result arrives, the delegate closes the transparent activity
 * and passes the selected list, or null on cancel, to the stored callback. A second startSelect
 * before the first result arrives overwrites both the arguments and the callback.
 */
package com.alleno.prototype.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.alleno.prototype.module.contacts.activity.ContactDeptListActivity;
import com.alleno.prototype.module.contacts.helper.ContactSelectMultiDeptHelper;
import com.alleno.prototype.module.contacts.model.ContactDoctor;

import java.util.ArrayList;

public class ContactSelectHelper {
    /**
     * These six fields hold the arguments of the latest startSelect call, and onCreated reads them
     * when the transparent activity starts, so they must be set before launch.
     */
    private static int selectMode;
    private static String deptId;
    private static ArrayList<String> selectedIds;
    private static boolean singleSelect;
    private static ArrayList<String> enabledIds;
    private static SelectCallback resultCallback;

    /**
     * onSelected gets the selection on RESULT_OK and null on RESULT_CANCELED.
     */
    public interface SelectCallback {
        void onSelected(ArrayList<ContactDoctor> selectDoctors);
    }

    private static final class LockActivityImpl extends UtilsTransActivity.TransActivityDelegate {
        /**
         * One shared delegate serves every launch, so all per-call data lives in the outer class's
         * static fields.
         */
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
            // The request code must match the check in onActivityResult, or no result reaches the
            // callback.
            ContactDeptListActivity.contactDeptListForResult(activity, 19193, deptId, selectedIds, singleSelect, selectMode, enabledIds);

        }

        @Override
        public void onActivityResult(@NonNull UtilsTransActivity activity, final int requestCode, final int resultCode, final Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);
            // The transparent host closes before any code checks, so it never stays on screen,
            // even for an unrelated result.
            activity.finish();
            if (requestCode != 19193) {
                return;
            }
            // Result codes other than OK and CANCELED call no callback.
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // The selection comes from the "select_contact" extra as a parcelable list.
                    ArrayList<ContactDoctor> selectContact = data.getParcelableArrayListExtra("select_contact");
                    ContactSelectHelper.getResultCallback().onSelected(selectContact);
                    break;
                case Activity.RESULT_CANCELED:
                    // A cancel reports null rather than an empty list, so callers must treat null
                    // as "nothing chosen".
                    ContactSelectHelper.getResultCallback().onSelected(null);
                    break;
            }
        }
    }

    /**
     * These package-level accessors expose the stored arguments; the delegate reads the fields
     * directly.
     */
    static int getSelectMode() {
        return selectMode;
    }

    static String getDeptId() {
        return deptId;
    }

    static ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    static boolean isSingleSelect() {
        return singleSelect;
    }

    static ArrayList getEnabledIds() {
        return enabledIds;
    }

    static SelectCallback getResultCallback() {
        return resultCallback;
    }


    /**
     * On the flag path, callback::onSelected is evaluated at once, so a null callback throws
     * there.
     */
    public static void startSelect(String deptId, ArrayList<String> selectedIds, boolean singleSelect, int selectMode, ArrayList<String> enabledIds, SelectCallback callback) {
        // When the flag is set, the multi-department picker handles the selection instead
        if (session.BooleanConstants.MULTI_DEPT_PICKER) {
            // This path leaves the static fields untouched and passes singleSelect only as maxNumber == 1.
            ContactSelectMultiDeptHelper.INSTANCE.launchPicker(deptId, selectedIds, enabledIds, selectMode, callback::onSelected);
            return;
        }

        // All six fields are assigned before launch, because the delegate's onCreated reads them
        // once the transparent activity exists.
        ContactSelectHelper.deptId = deptId;
        ContactSelectHelper.selectedIds = selectedIds;
        ContactSelectHelper.singleSelect = singleSelect;
        ContactSelectHelper.selectMode = selectMode;
        ContactSelectHelper.enabledIds = enabledIds;
        ContactSelectHelper.resultCallback = callback;
        // This returns immediately; the selection arrives later on the callback.
        LockActivityImpl.launch();

    }
}
