/*
 * Binds layout_dialog_decrypt: a LinearLayout root with a VerifyCodeEditText, four TextViews and a
 * plain divider View, all required. The text and divider ids are the same ones
 * CustomDialogLayoutBinding binds, with et_verify checked first. inflate builds the tree and calls
 * bind. bind stops at the first missing id and throws, naming it. Callers use the public final
 * fields for typed access to each child.
 */
package com.alleno.txutils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alleno.txutils.R;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public final class LayoutDialogDecryptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the xuexiang XUI library, and a view under et_verify of any other class fails with
   * a ClassCastException at assignment in bind.
   */
  @NonNull
  public final VerifyCodeEditText etVerify;

  @NonNull
  public final TextView tvCustomDialogCancel;

  @NonNull
  public final TextView tvCustomDialogConfirm;

  @NonNull
  public final TextView tvCustomDialogContent;

  @NonNull
  public final TextView tvCustomDialogTitle;

  /**
   * Declared as a plain View, so the lookup only checks that v_divider_cancel exists.
   */
  @NonNull
  public final View vDividerCancel;

  private LayoutDialogDecryptBinding(@NonNull LinearLayout rootView,
      @NonNull VerifyCodeEditText etVerify, @NonNull TextView tvCustomDialogCancel,
      @NonNull TextView tvCustomDialogConfirm, @NonNull TextView tvCustomDialogContent,
      @NonNull TextView tvCustomDialogTitle, @NonNull View vDividerCancel) {
    this.rootView = rootView;
    this.etVerify = etVerify;
    this.tvCustomDialogCancel = tvCustomDialogCancel;
    this.tvCustomDialogConfirm = tvCustomDialogConfirm;
    this.tvCustomDialogContent = tvCustomDialogContent;
    this.tvCustomDialogTitle = tvCustomDialogTitle;
    this.vDividerCancel = vDividerCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDecryptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDecryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's LinearLayout. parent only
    // contributes its layout params.
    View root = inflater.inflate(R.layout.layout_dialog_decrypt, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDecryptBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    // The order of checks decides which id is reported. If both et_verify and
    // tv_custom_dialog_title are absent, only et_verify is named, because the block is left at the
    // first lookup. A layout missing only v_divider_cancel gets through all five earlier lookups
    // before failing.
    missingId: {
      id = R.id.et_verify;
      VerifyCodeEditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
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

      id = R.id.tv_custom_dialog_content;
      TextView tvCustomDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_custom_dialog_title;
      TextView tvCustomDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomDialogTitle == null) {
        break missingId;
      }

      id = R.id.v_divider_cancel;
      View vDividerCancel = ViewBindings.findChildViewById(rootView, id);
      if (vDividerCancel == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a LinearLayout.
      return new LayoutDialogDecryptBinding((LinearLayout) rootView, etVerify, tvCustomDialogCancel,
          tvCustomDialogConfirm, tvCustomDialogContent, tvCustomDialogTitle, vDividerCancel);
    }
    // The resource name has package:type/entry form, so the message shows a readable id such as
    // one ending in id/et_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
