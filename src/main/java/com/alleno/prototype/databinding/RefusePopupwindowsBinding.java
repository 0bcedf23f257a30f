/*
 * Holds typed references to the three views of the refuse_popupwindows layout: a TextView, an
 * EditText and an ImageView under a LinearLayout root. Callers either go through one of the
 * inflate overloads or call bind on an existing root. On every path, an instance exists only after
 * all three ids were found, so none of its public fields is ever null.
 */
package com.alleno.prototype.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.prototype.R;

public final class RefusePopupwindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etRefuseDialogConfirm;

  @NonNull
  public final EditText etRefuseDialogReason;

  @NonNull
  public final ImageView ivRefuseClose;

  private RefusePopupwindowsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView etRefuseDialogConfirm, @NonNull EditText etRefuseDialogReason,
      @NonNull ImageView ivRefuseClose) {
    this.rootView = rootView;
    this.etRefuseDialogConfirm = etRefuseDialogConfirm;
    this.etRefuseDialogReason = etRefuseDialogReason;
    this.ivRefuseClose = ivRefuseClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefusePopupwindowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefusePopupwindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root. With true, inflate would
    // return parent, and bind would then receive parent as its root.
    View root = inflater.inflate(R.layout.refuse_popupwindows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefusePopupwindowsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the code after the block can still read
    // the last id tried.
    int id;
    missingId: {
      // Checks run in the order confirm, reason, close. For a layout that lacks both the reason
      // and the close views, the break happens at et_refuse_dialog_reason, and the close view is
      // never looked up.
      id = R.id.et_refuse_dialog_confirm;
      TextView etRefuseDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etRefuseDialogConfirm == null) {
        break missingId;
      }

      id = R.id.et_refuse_dialog_reason;
      EditText etRefuseDialogReason = ViewBindings.findChildViewById(rootView, id);
      if (etRefuseDialogReason == null) {
        break missingId;
      }

      id = R.id.iv_refuse_close;
      ImageView ivRefuseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRefuseClose == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null, which matches the @NonNull
      // fields. The root is cast to LinearLayout and fails with ClassCastException for any other
      // type.
      return new RefusePopupwindowsBinding((LinearLayout) rootView, etRefuseDialogConfirm,
          etRefuseDialogReason, ivRefuseClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
