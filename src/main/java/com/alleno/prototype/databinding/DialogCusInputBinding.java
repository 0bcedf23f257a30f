/*
 * Wraps a dialog layout with one text input, a title and cancel and confirm text views, rooted in
 * a LinearLayout. inflate builds the layout and passes its root to bind. bind looks up each of the
 * four children by id in order and returns a binding only when all are present; otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class DialogCusInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etBackReason;

  @NonNull
  public final TextView tvCustomDialogCancel;

  @NonNull
  public final TextView tvCustomDialogConfirm;

  @NonNull
  public final TextView tvCustomDialogTitle;

  private DialogCusInputBinding(@NonNull LinearLayout rootView, @NonNull EditText etBackReason,
      @NonNull TextView tvCustomDialogCancel, @NonNull TextView tvCustomDialogConfirm,
      @NonNull TextView tvCustomDialogTitle) {
    this.rootView = rootView;
    this.etBackReason = etBackReason;
    this.tvCustomDialogCancel = tvCustomDialogCancel;
    this.tvCustomDialogConfirm = tvCustomDialogConfirm;
    this.tvCustomDialogTitle = tvCustomDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCusInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCusInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. addView runs when attachToParent is true, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_cus_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCusInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Setting id before each search lets the code after the block report exactly which lookup
    // failed. With tv_custom_dialog_confirm missing, tv_custom_dialog_title is never searched.
    missingId: {
      id = R.id.et_back_reason;
      EditText etBackReason = ViewBindings.findChildViewById(rootView, id);
      if (etBackReason == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_cancel;
      TextView tvCustomDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogCancel == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_confirm;
      TextView tvCustomDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_title;
      TextView tvCustomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogTitle == null) {
        break missingId;
      }

      return new DialogCusInputBinding((LinearLayout) rootView, etBackReason, tvCustomDialogCancel,
          tvCustomDialogConfirm, tvCustomDialogTitle);
    }
    // getResourceName returns the package:type/entry form, so a missing input gives the message
    // "Missing required view with ID: package:id/et_back_reason".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
