/*
 * Shows a dialog with no title where the user enters a group name, prefilled from the optional
 * "name" argument. onCreate reads that argument before onCreateView builds the view, and the
 * prefill depends on that order. The cancel button dismisses the dialog, and the submit button
 * reacts only when the typed text has characters other than whitespace.
 */
package com.alleno.prototype.module.contacts.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alleno.prototype.R;

public class GroupCreatedFragment extends DialogFragment {
    private String groupName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Dialog_MinWidth);
        if (getArguments() != null) {
            groupName = getArguments().getString("name");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_create_group, null);
        final EditText editText = v.findViewById(R.id.et_group_name);
        // groupName stays null when there are no arguments or no "name" key, and the field then
        // starts empty.
        if (!TextUtils.isEmpty(groupName)) {
            editText.setText(groupName);
        }
        TextView submit = v.findViewById(R.id.btn_submit);
        TextView cancel = v.findViewById(R.id.btn_cancel);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first check rejects an empty field and the second rejects whitespace only.
                // For example, "   " passes the first test but trims to "", so nothing happens.
                if (!TextUtils.isEmpty(editText.getText()) && !TextUtils.isEmpty(editText.getText().toString().trim())) {
                    getCallback();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

    private GroupCreatedCallback getCallback() {
        return null;
    }

    public interface GroupCreatedCallback {

    }
}
